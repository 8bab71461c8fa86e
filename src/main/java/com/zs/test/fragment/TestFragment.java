/*
 * Builds a home screen fragment from data held in static Global fields: an auto-advancing image
 * banner, a two-line text marquee, two floating images that open links, a list filled from a
 * network request, and a bottom share button. onAttach must create the Handler before onCreateView
 * runs, because setBanner schedules the first auto-scroll message on it. Each handled message
 * schedules the next one, and the view and fragment teardown callbacks remove pending ones. Click
 * handlers send links to MyUriHandler and record analytics events carrying a position or version
 * value.
 */
package com.zs.test.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selberen.library_business.helper.UMengHelper;
import com.zs.test.R;
import com.zs.test.common.EventKey;
import com.zs.test.common.Global;
import com.zs.test.dialog.ShareDialog;
import com.zs.test.handle.MyUriHandler;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.model.GetTestModel;
import com.zs.test.ui.adapter.BannerAdapter;
import com.zs.test.ui.adapter.MainTabAdapter;
import com.zs.test.ui.customView.TwoLineMarqueeView;
import com.zs.test.util.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestFragment extends Fragment {
    private TabLayout bannerIndicator;
    private ViewPager bannerViewPager;
    private Handler handler;
    /**
     * Banner image URLs, rebuilt by setBanner; the list's size is the modulus for auto-scroll, and
     * an empty list stops the cycle.
     */
    private List<String> imageUrls = new ArrayList<>();
    TextView tv_share;
    /**
     * Link for each banner image, kept at the same index as its URL in imageUrls.
     */
    private List<String> imageLinks = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Message code for banner auto-scroll; SCROLL_INTERVAL is the delay in milliseconds between
     * page moves.
     */
    private static final int AUTO_SCROLL = 1;
    private static final int SCROLL_INTERVAL = 3000;
    TwoLineMarqueeView marqueeView;
    /**
     * Targets opened by the left and right floating images; each stays empty when
     * Global.testFloatImageList has no matching entry.
     */
    String floatUrlLeft = "";
    String floatUrlRight = "";
    ImageView iv_float_left;
    ImageView iv_float_right;
    private FrameLayout fl_list_share;
    private NestedScrollView ns_main_test;
    public TestFragment() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 创建 Handler 以处理自动滚动
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // When the list is empty no new message is posted, so the cycle ends until
                // setBanner sends another.
                if (!imageUrls.isEmpty() && msg.what == AUTO_SCROLL) {
                    int nextItem = (bannerViewPager.getCurrentItem() + 1) % imageUrls.size();
                    bannerViewPager.setCurrentItem(nextItem, true);
                    sendEmptyMessageDelayed(AUTO_SCROLL, SCROLL_INTERVAL);
                }
            }
        };
    }

        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
            View view = inflater.inflate(R.layout.fragment_no_fold_tab, container, false);
            bannerViewPager = view.findViewById(R.id.bannerViewPager);
            marqueeView = view.findViewById(R.id.marqueeView);
            iv_float_left = view.findViewById(R.id.iv_float_left);
            iv_float_right = view.findViewById(R.id.iv_float_right);
            recyclerView = view.findViewById(R.id.recyclerView);
            // 设置纵向布局
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            // The list sits inside the NestedScrollView, so its own nested scrolling is off and
            // the outer view does the scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            ns_main_test = view.findViewById(R.id.ns_main_test);
            fl_list_share = view.findViewById(R.id.fl_list_share);
            tv_share = view.findViewById(R.id.tv_share);
            // Must run after the views are found, and also needs the Handler created in onAttach.
            setBanner();
            setMarqueeText();
            setFloatImage();
            iv_float_left.setOnClickListener(view1 -> {
                MyUriHandler.handle(floatUrlLeft);
                // Analytics only; sent after the link has been handled.
                postKey("left");
            });
            iv_float_right.setOnClickListener(view1 -> {
                MyUriHandler.handle(floatUrlRight);
                postKey("right");
            });
            fl_list_share.setOnClickListener(view1 -> {
                // The launcher icon is the fallback share image, used when no image URL is set or
                // its download fails.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
                if (Global.bottomShareModel.getImage() != null && !Global.bottomShareModel.getImage().isEmpty()) {
                    // The download is asynchronous, so the dialog opens only when one of the
                    // callbacks fires, possibly after the fragment has left; setShareDialog guards
                    // that case.
                    OkHttpUtils.getBitmapFromUrl(Global.bottomShareModel.getImage(), new OkHttpUtils.BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            setShareDialog(bitmap);
                        }
                        @Override
                        public void onError(Exception e) {
                            setShareDialog(bitmap);
                        }
                    });
                } else {
                    setShareDialog(bitmap);
                }
            });
            // Starts the list request; the list has no adapter until the response arrives.
            getHttpData();
            canShowShareButton();
            return view;
        }
    private void setShareDialog(Bitmap bitmap) {
        // Showing a dialog commits a fragment transaction, which throws IllegalStateException once
        // state is saved. getParentFragmentManager throws when the fragment is not added, so
        // isAdded is checked first.
        if (!isAdded()||getParentFragmentManager().isStateSaved()) { // 如果Fragment未附加到Activity或已经保存状态，则不执行
            return;
        }
        String text = Global.bottomShareModel.getTitle();
        String desc = Global.bottomShareModel.getDesc();
        String url = Global.bottomShareModel.getUrl();
        ShareDialog bottomSheet = new ShareDialog();
        bottomSheet.setShareContent(bitmap,text,desc,url);
        bottomSheet.show(getParentFragmentManager(), "CustomBottomSheet");
    }

    private void postKey(String position) {
        // Skips the event when the fragment is detached, since the helper needs a Context.
        if (getContext()!=null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("position", position);
            UMengHelper.onUMEvent(getContext(), EventKey.CLICK_HOME_FLOAT, map);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending scroll messages would otherwise move a ViewPager whose view is gone.
        handler.removeMessages(AUTO_SCROLL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any scroll message still queued when the fragment itself ends.
        handler.removeMessages(AUTO_SCROLL);
    }

    private void setBanner() {
        // New lists replace the old ones, so the adapter and the Handler's modulus see only the
        // current Global.mainBannerList.
        imageUrls = new ArrayList<>();
        imageLinks = new ArrayList<>();
        for (int i = 0; i < Global.mainBannerList.size(); i++) {
            imageUrls.add(Global.mainBannerList.get(i).getImage());
            imageLinks.add(Global.mainBannerList.get(i).getUri());
        }
        BannerAdapter adapter = new BannerAdapter(getActivity(), imageUrls, imageLinks);
        bannerViewPager.setAdapter(adapter);
        // Sent even when the list is empty; the Handler then ignores it and the cycle does not
        // start.
        handler.sendEmptyMessageDelayed(AUTO_SCROLL, SCROLL_INTERVAL);
    }

    private void setMarqueeText() {
        List<String> testTexts = new ArrayList<>();
        // With no texts the marquee is left unconfigured.
        if (!Global.textRollModelList.isEmpty()) {
            for (int i = 0; i < Global.textRollModelList.size(); i++) {
                testTexts.add(Global.textRollModelList.get(i).getText());
            }
            marqueeView.setTexts(testTexts);
            marqueeView.setSpeed(1.5f); // 滚动速度（可选）
        }
    }

    private void setTabList() {

    }

    private void setFloatImage() {
        // Glide.with needs a live Activity, so nothing loads once the fragment is detached.
        if (getActivity()==null)return;
        if (!Global.testFloatImageList.isEmpty()) {
            // A non-null Global.testLeft overrides the list image, but the click target still
            // comes from entry 0.
            if (Global.testLeft!=null){
                Glide.with(getActivity()).load(Global.testLeft).into(iv_float_left);
            }else {
                Glide.with(getActivity()).load(Global.testFloatImageList.get(0).getImage())
                        .placeholder(R.mipmap.ic_float_left)
                        .into(iv_float_left);
            }
            floatUrlLeft = Global.testFloatImageList.get(0).getUri();
        }
        // The right image needs a second entry; with only one entry just the left image is set and
        // floatUrlRight stays empty.
        if (Global.testFloatImageList.size()>1) {
            if (Global.testRight!=null){
                Glide.with(getActivity()).load(Global.testRight).into(iv_float_right);
            }else {
                Glide.with(getActivity()).load(Global.testFloatImageList.get(1).getImage())
                        .placeholder(R.mipmap.ic_float_right)
                        .into(iv_float_right);
            }
            floatUrlRight = Global.testFloatImageList.get(1).getUri();
        }
    }

    private void getHttpData() {
        HashMap<String, String> params = new HashMap<>();
        // The callback may run off the main thread, so parsing and adapter setup are moved onto
        // the UI thread.
        HttpUtil.sendGetRequest(getContext(), api.getMbttMoney, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Drops the response if the fragment has detached in the meantime.
                if (getActivity()==null) return;
                getActivity().runOnUiThread(() -> {
                            Log.d("测试列表", response);
                            Gson gson = new Gson();
                            List<GetTestModel.DataBean> finalData = new ArrayList<>();
                            GetTestModel getTestModel = gson.fromJson(response, GetTestModel.class);
                            // A response without a data list leaves the list empty.
                            if (getTestModel.getData() == null) return;
                            // Output order follows Global.testH5Url first, then response order.
                            // Example: config entries A (sort 1) and B (sort 0), and response
                            // items A and B both with sign "0" and stage 3; only A is kept,
                            // because B's config sort is 0.
                            for (int i = 0; i < Global.testH5Url.size(); i++) {
                                for (int j = 0; j < getTestModel.getData().size(); j++) {
                                    //版本号一致、sort不为0、sign为"0"且stage为3时才显示
                                    if (Global.testH5Url.get(i).getVersion().equals(getTestModel.getData().get(j).getVersion())&&Global.testH5Url.get(i).getSort()!=0&&getTestModel.getData().get(j).getSign().equals("0")&&getTestModel.getData().get(j).getStage()==3) {
                                        finalData.add(getTestModel.getData().get(j));
                                    }
                                }
                            }
                            Log.d("", finalData + "");
                            MainTabAdapter adapter = new MainTabAdapter(finalData, new MainTabAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    // index is a position in finalData, the same list the adapter
                                    // shows.
                                    GetTestModel.DataBean dataBean = finalData.get(index);
                                    //根据点击项的版本号找到对应的链接并跳转
                                    for (int i = 0; i < Global.testH5Url.size(); i++) {
                                        if (dataBean.getVersion().equals(Global.testH5Url.get(i).getVersion())) {
                                            MyUriHandler.handle(Global.testH5Url.get(i).getUri());
                                        }
                                    }

                                    // The event is sent only while the fragment has a Context.
                                    if (getContext()!=null){
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("version", dataBean.getVersion());
                                        UMengHelper.onUMEvent(getContext(), EventKey.CLICK_DAILY_TEST_ITEM, map);
                                    }
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        }
                );
            }

            @Override
            public void onFailure(Exception e) {
                // Failures are only logged, and the list stays empty.
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
            }
        },params);
    }

    /**
     * 底部分享按钮是否显示
     */
    private void canShowShareButton() {
        // Unless both a button text and a share URL are set, the scroll listener is never
        // attached, so the button keeps its layout visibility.
        if (Global.bottomShareModel.getText()==null||Global.bottomShareModel.getText().isEmpty())return;
        if (Global.bottomShareModel.getUrl()==null||Global.bottomShareModel.getUrl().isEmpty())return;
        tv_share.setText(Global.bottomShareModel.getText()); // 设置文字
        // Visibility changes only at the edges. A scrollY of 0 hides the button, and
        // canScrollVertically(1) returning false, meaning there is no more room downward, shows
        // it. Positions in between keep the last state.
        ns_main_test.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 检查NestedScrollView是否滚动到顶部
                if (scrollY == 0) {
                    // 当滚动到顶部时隐藏按钮
                    fl_list_share.setVisibility(View.GONE);
                }

                // 获取滚动状态
                if (!v.canScrollVertically(1)) {
                    // 滚动到底部，显示按钮
                    fl_list_share.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
