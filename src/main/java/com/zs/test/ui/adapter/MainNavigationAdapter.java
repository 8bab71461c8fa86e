/*
 * Drives a navigation bar: a single-row grid of icon-and-label items in which one position is
 * selected. Tapping an item calls select, which repaints the old and new items and notifies the
 * OnCheckedChangeListener. Tapping the item that is already selected instead counts repeat taps
 * for that position and opens DeviceInfoDialog on the fifth. setData replaces the items and, once
 * attachToRecyclerView has run, attaches again so the column count follows the new item count.
 */
package com.zs.test.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.test.R;
import com.zs.test.base.BaseAdapter;
import com.zs.test.base.BaseHolder;
import com.zs.test.bean.MainNavigation;
import com.zs.test.dialog.DeviceInfoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainNavigationAdapter extends BaseAdapter {
    private Context context;
    private final List<MainNavigation> mData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * -1 means nothing is selected yet, so neither the repaint in select nor the listener fires
     * for it.
     */
    private int mSelect = -1;

    private final Map<Integer, Integer> clickCountMap = new HashMap<>(); // 记录各个位置的点击次数的映射表

    public void setData(List<MainNavigation> data, Context context) {
        this.context = context;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        if (mRecyclerView != null) {
            attachToRecyclerView(mRecyclerView);
        }
    }

    public void select(int position) {

        // Repeat taps: once an item is selected its count starts at 0, so the dialog appears on
        // the fifth extra tap, six taps in all from unselected, and the count then returns to 0.
        // Any exception in this branch is only logged.
        if (mSelect == position) {
            try {
                int clickCount = clickCountMap.getOrDefault(position, 0) + 1;
                clickCountMap.put(position, clickCount);

                // 在点击五次时弹出隐藏弹框
                if (clickCount == 5) {
                    DeviceInfoDialog deviceInfoDialog = new DeviceInfoDialog(context);
                    deviceInfoDialog.show();
                    Log.d("显示弹窗","点击了五下");
                    clickCountMap.put(position, 0); // 重置点击次数
                }
            }catch (Exception e){
                Log.d("显示弹窗",e+"");
            }

            return;
        }
        int lastSelect = mSelect;
        mSelect = position;
        // The bounds checks skip repaints for the initial -1 and for positions beyond the current
        // data.
        if (lastSelect >= 0 && lastSelect < mData.size()) {
            notifyItemChanged(lastSelect);
        }
        if (mSelect >= 0 && mSelect < mData.size()) {
            notifyItemChanged(mSelect);
        }
        if (mOnCheckedChangeListener != null && mSelect >= 0) {
            mOnCheckedChangeListener.onCheckedChanged(this, mSelect);
        }

        clickCountMap.put(position, 0); // 重置点击次数
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
        // A listener set after a selection already exists is told about that selection at once.
        if (mOnCheckedChangeListener != null && mSelect >= 0) {
            mOnCheckedChangeListener.onCheckedChanged(this, mSelect);
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder(R.layout.item_main_navigation, parent);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        MainNavigation data = mData.get(position);
        holder.setImageResource(R.id.iv_icon, position == mSelect ?
                data.getDrawableSelect() : data.getDrawableNormal());
        TextView tvName = holder.findViewById(R.id.tv_name);
        tvName.setText(data.getButtonName());
        tvName.setTextColor(Color.parseColor(position == mSelect ? "#2C62F6" : "#CCCCCC"));
        // The lambda keeps the position it was bound with. The rebind that follows
        // notifyDataSetChanged in setData refreshes it.
        holder.itemView.setOnClickListener(v -> select(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // One column per item keeps every item on a single row. An empty list still gets a span
        // count of 1, since GridLayoutManager rejects fewer.
        int dataSize = Math.max(mData.size(), 1);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),
                dataSize, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this);
        mRecyclerView = recyclerView;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MainNavigationAdapter adapter, int pos);
    }
}
