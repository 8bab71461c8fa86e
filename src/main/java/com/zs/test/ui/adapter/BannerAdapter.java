/*
 * Backs a ViewPager banner with one full-size ImageView for each image URL. instantiateItem builds
 * the page, loads the image with Glide and adds the view to the container. The view itself is
 * returned as the page key, so isViewFromObject compares by identity and destroyItem removes that
 * same object. Tapping a page hands the link at the same index to MyUriHandler.handle and records
 * a banner-click event.
 */
package com.zs.test.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selberen.library_business.helper.UMengHelper;
import com.zs.test.R;
import com.zs.test.common.EventKey;
import com.zs.test.handle.MyUriHandler;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;
    private List<String> imageLinks;

    /**
     * The lists are kept by reference, not copied. imageLinks needs an entry for every index of
     * imageUrls, since a tap at a position reads imageLinks.get(position).
     */
    public BannerAdapter(Context context, List<String> imageUrls, List<String> imageLinks) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageLinks = imageLinks;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The placeholder shows while loading and again if the load fails. DiskCacheStrategy.ALL
        // keeps both the source and the decoded result in the disk cache.
        Glide.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.mipmap.ic_home_banner_place)
                .error(R.mipmap.ic_home_banner_place)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);

        imageView.setOnClickListener(v -> {
            // 处理点击事件
            // 获取图片对应的链接并跳转
            MyUriHandler.handle(imageLinks.get(position));
            UMengHelper.onUMEvent(v.getContext(), EventKey.CLICK_BANNER, null);
        });

        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
