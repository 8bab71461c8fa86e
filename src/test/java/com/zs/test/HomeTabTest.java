/*
 * Exercises the home tab inside MainActivity against the backend's configuration: banner pages and
 * their links, marquee lines, floating images, the priced test list and the bottom share bar.
 * homeTab() must run first in each test, because it sets main and home, which every other helper
 * reads. Each link check taps a view and reads the url extra of the PrivacyWebActivity that it
 * starts. System controls added to the server before homeTab() change what the list and the
 * marquee show.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zs.test.common.Global;
import com.zs.test.dialog.ShareDialog;
import com.zs.test.splash.PrivacyWebActivity;
import com.zs.test.ui.adapter.MainTabAdapter;
import com.zs.test.ui.customView.TwoLineMarqueeView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The home tab (TestFragment): banner, marquee, float images, test list, bottom share. */
public class HomeTabTest extends AppTestBase {

    /**
     * Set by homeTab(); the helpers and tests below reach views through main and home.
     */
    private MainActivity main;
    private View home;

    private void homeTab() throws Exception {
        main = mainScreen();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_0");
        home = tab.requireView();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Waits until every adapter item has a laid-out row, so rows() and tapRow() can get a view
        // holder for each position.
        waitUntil("test list", () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
    }

    private List<String> rows(int id) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out; this
            // relies on the wait in homeTab().
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The lines the marquee view was given (it draws them itself and keeps them private). */
    private Object marquee() throws ReflectiveOperationException {
        // Reads the private texts field by reflection; if the view's field is renamed, this throws
        // NoSuchFieldException.
        Field texts = TwoLineMarqueeView.class.getDeclaredField("texts");
        texts.setAccessible(true);
        return texts.get(home.findViewById(R.id.marqueeView));
    }

    private String opened() {
        return follow(PrivacyWebActivity.class).getIntent().getStringExtra("url");
    }

    private void tapRow(int position) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_item_tab).performClick();
    }

    @Test
    public void homeShowsConfiguredContentAndOpensItsLinks() throws Exception {
        homeTab();
        String base = server.baseUrl();

        ViewPager banner = home.findViewById(R.id.bannerViewPager);
        // Each attached page view is clicked and its link collected into a set, because the
        // pager's child order need not match page order.
        assertEquals(2, banner.getAdapter().getCount());
        Set<String> bannerLinks = new HashSet<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            bannerLinks.add(opened());
        }
        assertEquals(Set.of(base + "/pages/link.html?name=banner-new", base + "/pages/link.html?name=banner-hot"), bannerLinks);

        assertEquals(List.of("小林 刚刚完成了性格色彩测试", "Amy just finished the MBTI test", "阿杰 解锁了恋爱观测试报告",
                "Today: 1,024 tests done"), marquee());

        home.findViewById(R.id.iv_float_left).performClick();
        assertEquals(base + "/pages/link.html?name=float-left", opened());
        home.findViewById(R.id.iv_float_right).performClick();
        assertEquals(base + "/pages/link.html?name=float-right", opened());

        assertEquals(List.of("性格色彩测试", "MBTI 十六型人格", "恋爱观小测"), rows(R.id.tv_test_title));
        assertEquals(List.of("￥9.9", "￥19.9", "￥6.6"), rows(R.id.tv_price));
        tapRow(0);
        assertEquals(base + "/pages/test.html?id=1&version=color-v1", opened());
    }

    @Test
    public void configuredSortsOrderTheListAndTheMarquee() throws Exception {
        // The sort keys are given out of order. The marquee should come back highest first: a (3),
        // c (2), b (1). The list should show love-v1 (30) before color-v1 (10), with the mbti and
        // career entries absent.
        server.addSystemControl(241, "com.zs.test", "", "",
                "[{\"text\":\"b\",\"sort\":1},{\"text\":\"a\",\"sort\":3},{\"text\":\"c\",\"sort\":2}]");
        server.addSystemControl(239, "com.zs.test", "", "",
                "[{\"version\":\"color-v1\",\"uri\":\"http://x/c\",\"sort\":10,\"price\":1.5},"
                        + "{\"version\":\"mbti-v2\",\"uri\":\"http://x/m\",\"sort\":0,\"price\":2},"
                        + "{\"version\":\"love-v1\",\"uri\":\"http://x/l\",\"sort\":30,\"price\":0},"
                        + "{\"version\":\"career-v1\",\"uri\":\"http://x/k\",\"sort\":20,\"price\":4}]");
        homeTab();
        assertEquals(List.of("a", "c", "b"), marquee());
        assertEquals(List.of("恋爱观小测", "性格色彩测试"), rows(R.id.tv_test_title));
        // A price of 0 leaves the price text empty, while 1.5 gets the currency sign.
        assertEquals(List.of("", "￥1.5"), rows(R.id.tv_price));
        // A configured uri replaces the default test page as the row's target.
        tapRow(1);
        assertEquals("http://x/c", opened());
        RecyclerView list = home.findViewById(R.id.recyclerView);
        MainTabAdapter.ViewHolder priced = (MainTabAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        ((MainTabAdapter) list.getAdapter()).onBindViewHolder(priced, 0);
        assertEquals("a recycled row keeps no price", "", priced.tv_price.getText().toString());
    }

    @Test
    public void bottomShareAppearsAtTheEndAndOpensTheShareSheet() throws Exception {
        homeTab();
        View share = home.findViewById(R.id.fl_list_share);
        assertEquals("分享给好友", ((TextView) home.findViewById(R.id.tv_share)).getText().toString());
        NestedScrollView scroll = home.findViewById(R.id.ns_main_test);
        // Scrolling far past the content lands at the bottom, where the share bar should become
        // visible.
        scroll.scrollTo(0, 100_000);
        waitUntil("share bar at the end", () -> share.getVisibility() == View.VISIBLE);

        share.performClick();
        waitUntil("share sheet", () -> main.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet") instanceof ShareDialog);
        ShareDialog sheet = (ShareDialog) main.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet");
        waitUntil("sheet showing", () -> sheet.getDialog() != null && sheet.getDialog().isShowing());

        // Scrolling back to the top hides the bar again while the sheet stays open.
        scroll.scrollTo(0, 0);
        waitUntil("share bar hidden at the top", () -> share.getVisibility() == View.GONE);

        sheet.dismiss();
        waitUntil("sheet gone", () -> main.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet") == null);
        // Even with an empty share image, the share bar must still open the sheet.
        Global.bottomShareModel.setImage("");
        share.performClick();
        waitUntil("share sheet without an image", () -> main.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet") instanceof ShareDialog);
    }

    @Test
    public void aRecreatedViewScrollsTheBannerOncePerInterval() throws Exception {
        homeTab();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_0");
        // Detach and attach recreate the fragment's view, so the banner is set up a second time on
        // the same fragment.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        int[] scrolls = new int[1];
        ((ViewPager) tab.requireView().findViewById(R.id.bannerViewPager)).addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        scrolls[0]++;
                    }
                });
        // Advances the main looper by 3000 ms, a span in which exactly one page change is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, scrolls[0]);
    }
}
