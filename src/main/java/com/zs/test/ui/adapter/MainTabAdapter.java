/*
 * Lists test entries in a RecyclerView, each item showing a title, an explanation, a rounded image
 * and an optional price. onBindViewHolder fills a cached ViewHolder from the DataBean at the
 * position. It takes the price from the shared Global.testH5Url list by matching version, and it
 * forwards taps on the item's frame to OnItemClickListener with that position.
 */
package com.zs.test.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zs.test.R;
import com.zs.test.common.Global;
import com.zs.test.model.GetTestModel;

import java.util.List;

public class MainTabAdapter extends RecyclerView.Adapter<MainTabAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied.
     */
    private final List<GetTestModel.DataBean> data;
    private final OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MainTabAdapter(List<GetTestModel.DataBean> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_test_title;
        public TextView tv_test_describe;
        public ImageView iv_test_img;

        public FrameLayout fl_item_tab;
        public TextView tv_price;


        /**
         * Views are looked up once per holder here, so binding makes no findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_test_title = itemView.findViewById(R.id.tv_test_title);
            tv_test_describe = itemView.findViewById(R.id.tv_test_describe);
            iv_test_img = itemView.findViewById(R.id.iv_test_img);
            fl_item_tab = itemView.findViewById(R.id.fl_item_tab);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout for the ViewHolder
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_recycle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Bind data to the ViewHolder's views
        holder.tv_test_title.setText(data.get(position).getDescription());
        holder.tv_test_describe.setText(data.get(position).getDescriptionExplain());


        // Price text is set only when a Global.testH5Url entry has the same version and a non-zero
        // price. A later match overwrites an earlier one. getVersion() on the item must not be
        // null. Without a match the text is empty, so a recycled holder shows no earlier price.
        holder.tv_price.setText("");
        for (int i = 0; i < Global.testH5Url.size(); i++) {

            if (data.get(position).getVersion().equals(Global.testH5Url.get(i).getVersion())) {
                if (Global.testH5Url.get(i).getPrice() != 0) {
                    holder.tv_price.setText("￥" + Global.testH5Url.get(i).getPrice());
                }
            }
        }

        // Glide ties the load to the target view, so a recycled holder shows the new item's image
        // instead of the old one. Corners are rounded with a 20-pixel radius.
        Glide.with(holder.itemView.getContext())
                .load(data.get(position).getImg())
                .transform(new RoundedCorners(20))
                .into(holder.iv_test_img);


        // The listener keeps the bind-time position and does nothing if no OnItemClickListener was
        // passed.
        holder.fl_item_tab.setOnClickListener(v -> {
            if(this.onItemClickListener!=null){
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
