/*
 * Empty RecyclerView adapter base whose rows are all BaseHolder instances.
 */
package com.zs.test.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseHolder> {

}
