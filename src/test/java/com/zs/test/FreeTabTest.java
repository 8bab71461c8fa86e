/*
 * Opens the main screen, taps the second navigation item and checks the daily test list the Free
 * tab hosts. It covers which tests appear, one row's text and thumbnail, and the page a tapped row
 * opens. R here is the module's own R class; the navigation list id is taken from com.zs.test.R,
 * named in full.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selberen.module_daily_test_content.R;
import com.zs.test.splash.PrivacyWebActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The Free tab's daily test list (FreeFragment with DailyTestListFragment). */
public class FreeTabTest extends AppTestBase {

    /** The main screen with the Free tab tapped, once its list has arrived. */
    private RecyclerView freeList() throws Exception {
        MainActivity main = mainScreen();
        RecyclerView tabs = main.findViewById(com.zs.test.R.id.rv_navigation);
        // Position 1 of the navigation list is the Free tab, whose fragment is then found by the
        // tag ending in the same index.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The fragment and its view only exist after the click is handled, so both are checked
        // before the view is searched.
        waitUntil("free tab", () -> main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_1") != null
                && main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_1").getView() != null);
        View free = main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_1").getView();
        waitUntil("daily test list", () -> free.findViewById(R.id.dtc_rcv) != null);
        RecyclerView list = free.findViewById(R.id.dtc_rcv);
        // Waits for both adapter data and laid-out rows, because view holders are read by position
        // afterwards.
        waitUntil("daily tests", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void freeTabListsTheTestsAndATapOpensOne() throws Exception {
        RecyclerView list = freeList();
        // As on the home list: the draft (stage 2) and the hidden test (sign "1") are absent.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.dtc_tv_title));
        }
        assertEquals(List.of("性格色彩测试", "MBTI 十六型人格", "恋爱观小测"), titles);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Find your type among sixteen.", text(row, R.id.dtc_tv_content));
        // Row 1 is the MBTI test; its summary and taken-count text come from the backend's data.
        assertEquals("8871人测过", text(row, R.id.dtc_tv_test_count));
        ImageView thumb = row.findViewById(R.id.dtc_iv_thumb);
        // The thumbnail is waited for rather than asserted at once, as it may be set after the row
        // is bound.
        waitUntil("thumbnail", () -> thumb.getDrawable() != null);

        row.performClick();
        // The row opens the test page with its id and version as query parameters.
        assertEquals(server.baseUrl() + "/pages/test.html?id=2&version=mbti-v2",
                follow(PrivacyWebActivity.class).getIntent().getStringExtra("url"));
    }
}
