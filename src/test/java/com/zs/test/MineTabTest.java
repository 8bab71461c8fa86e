/*
 * Tests the third bottom tab: the user info it loads, the pages its items open, the feedback
 * sheet, the share sheet and a user-info answer that arrives late. mineTab opens the main screen,
 * taps the tab at adapter position 2 and stores its fragment's root view in mine, which text and
 * the tests then read. It must run before either of them is used. gold reads the backend's user
 * info with the token field, so tests that call gold must set token from loggedIn first.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.test.common.Global;
import com.zs.test.dialog.ShareDialog;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.splash.PrivacyWebActivity;
import com.zs.test.ui.activity.AboutMyActivity;
import com.zs.test.ui.activity.DailyBenefitsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The Mine tab (MyFragment): user info, About, agreements, feedback, links, share. */
public class MineTabTest extends AppTestBase {

    /**
     * Set only by the tests that call loggedIn; gold reads it.
     */
    private String token;
    /**
     * Root view of the tab's fragment, filled in by mineTab.
     */
    private View mine;

    /** The main screen with the Mine tab tapped, once the user info is shown. */
    private MainActivity mineTab() throws Exception {
        MainActivity main = mainScreen();
        RecyclerView tabs = main.findViewById(R.id.rv_navigation);
        // The view holder exists only once the navigation list is laid out; the click selects the
        // third tab.
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Both the fragment and its view are awaited, because the tag can be found before the
        // fragment's view has been created.
        waitUntil("mine tab", () -> main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_2") != null
                && main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_2").getView() != null);
        mine = main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_2").getView();
        // The wait ends once tv_id no longer reads ID：0, which the test takes as the user info
        // having been bound.
        waitUntil("user info", () -> !text(R.id.tv_id).equals("ID：0"));
        return main;
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private String tapOpens(View view) {
        view.performClick();
        // Returns the url extra of the PrivacyWebActivity that the click started.
        return follow(PrivacyWebActivity.class).getIntent().getStringExtra("url");
    }

    private int gold() {
        try {
            // IOException is wrapped in AssertionError, so callers such as waitUntil conditions
            // need no throws clause.
            return backend("/api/token/getUserInfoByToken", token).get("gold").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsPages() throws Exception {
        token = loggedIn();
        // One sign-in at the backend before the tab loads; the tab must then show 10 gold.
        backend("/api/token/signin", token);
        mineTab();
        String base = server.baseUrl();
        assertEquals("昵称：用户10001", text(R.id.tv_nickname));
        assertEquals("ID：10001", text(R.id.tv_id));
        assertEquals("10", text(R.id.tv_gold));

        mine.findViewById(R.id.about_my).performClick();
        AboutMyActivity about = follow(AboutMyActivity.class);
        assertEquals("当前版本:1.2.6", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        TextView agreement = about.findViewById(R.id.agreement);
        Spanned spans = (Spanned) agreement.getText();
        // The agreement text carries exactly two clickable spans, and the text each span covers
        // decides which Global URL it must open.
        ClickableSpan[] links = spans.getSpans(0, spans.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String title = spans.subSequence(spans.getSpanStart(link), spans.getSpanEnd(link)).toString();
            link.onClick(agreement);
            String url = follow(PrivacyWebActivity.class).getIntent().getStringExtra("url");
            assertEquals(title.equals("《用户协议》") ? Global.userAgreement : Global.privacyAgreement, url);
        }
        assertEquals(base + "/pages/user-agreement.html", Global.userAgreement);

        assertEquals(base + "/pages/privacy.html", tapOpens(mine.findViewById(R.id.privacy_agreement)));
        assertEquals(base + "/pages/user-agreement.html", tapOpens(mine.findViewById(R.id.user_agreement)));
        assertEquals(base + "/pages/link.html?name=invite-friend", tapOpens(mine.findViewById(R.id.iv_invite_friend)));
        assertEquals(base + "/pages/link.html?name=my-order", tapOpens(mine.findViewById(R.id.ll_my_order)));
        assertEquals(base + "/pages/link.html?name=my-report", tapOpens(mine.findViewById(R.id.ll_my_report)));
        assertEquals(base + "/pages/link.html?name=exchange-mall", tapOpens(mine.findViewById(R.id.ll_my_change_mall)));

        View collectCash = mine.findViewById(R.id.iv_collect_crash);
        assertEquals(View.VISIBLE, collectCash.getVisibility());
        collectCash.performClick();
        follow(DailyBenefitsActivity.class);
    }

    @Test
    public void collectCashIsHiddenWithoutItsLink() throws Exception {
        Global.collectCash = ""; // as in a fresh process: an empty 243 leaves it unset
        // A 243 entry with an empty value: the collect-cash icon must then be hidden while the
        // invite icon stays visible.
        server.addSystemControl(243, "com.zs.test", "", "", "");
        mineTab();
        assertEquals(View.GONE, mine.findViewById(R.id.iv_collect_crash).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_invite_friend).getVisibility());
    }

    @Test
    public void feedbackIsSentOnlyWithText() throws Exception {
        mineTab();
        mine.findViewById(R.id.feedback).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // Sending with the field empty must make no request and leave the sheet open.
        sheet.findViewById(R.id.bt_feed).performClick();
        settle(300);
        assertFalse(server.requestLog().contains("POST /api/token/addFeedback"));
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.et_feedback)).setText("题目很有意思");
        sheet.findViewById(R.id.bt_feed).performClick();
        waitUntil("feedback sent and sheet closed", () -> !sheet.isShowing());
        assertTrue(server.requestLog().contains("POST /api/token/addFeedback"));
    }

    @Test
    public void sharingTheAppToWeChatCompletesTheShareTask() throws Exception {
        token = loggedIn();
        MainActivity main = mineTab();
        // The share reward relies on the share task id, so the test waits for it before sharing.
        waitUntil("daily task ids", () -> Global.taskTypeShareId == 12);
        mine.findViewById(R.id.tv_share_my).performClick();
        // The share sheet is a fragment added under the tag CustomBottomSheet; its Dialog exists
        // only later, hence the second wait.
        waitUntil("share sheet", () -> main.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet") instanceof ShareDialog);
        ShareDialog share = (ShareDialog) main.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet");
        waitUntil("sheet showing", () -> share.getDialog() != null && share.getDialog().isShowing());

        share.getDialog().findViewById(R.id.iv_vx).performClick();
        // Gold reaches 15 at the backend only if the share task was completed there.
        waitUntil("share task's 15 gold at the backend", () -> gold() == 15);
    }

    @Test
    public void userInfoArrivingAfterTheTabsWereRebuiltIsDropped() throws Exception {
        MainActivity main = mainScreen();
        RecyclerView tabs = main.findViewById(R.id.rv_navigation);
        // Counts the user-info requests made so far, so the wait below can detect a new one.
        long asked = server.requestLog().stream().filter("GET /api/token/getUserInfoByToken"::equals).count();
        // The click and the config event both happen inside this block, so the tabs are rebuilt
        // while the new user-info request is still unanswered.
        synchronized (server) { // the stand-in answers under this lock: hold the user info back
            tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
            waitUntil("user info asked", () -> server.requestLog().stream()
                    .filter("GET /api/token/getUserInfoByToken"::equals).count() > asked);
            EventBus.post(new Event.UpdateConfigEvent()); // the tabs are rebuilt meanwhile
        }
        Thread.sleep(500); // the answer arrives before the rebuild has run
        settle(300);
        // After the rebuild the Mine fragment is hidden, and the late user-info answer must not
        // bring it back into view.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_2").isHidden());
    }
}
