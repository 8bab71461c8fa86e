/*
 * Drives the daily benefits screen under Robolectric against the test backend and reads its state
 * back from views. days() folds the seven day icons and gift slots into a short string, text() and
 * shown() read single views by id, and backendGold() asks the backend for the user's gold. Each
 * test logs in first and sets token before backendGold() is used. open() builds a new activity and
 * replaces screen, so every helper reads the most recently opened one.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zs.test.dialog.ShareDialog;
import com.zs.test.httpUtil.api;
import com.zs.test.ui.activity.DailyBenefitsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.LocalDate;

import stubs.backend.BackendServer;

/** Daily benefits: rewards, sign-in with its count, icons and progress, daily tasks, gold. */
public class DailyBenefitsTest extends AppTestBase {

    /**
     * The activity under test, replaced on each call to open(); all helpers read views through it.
     */
    private DailyBenefitsActivity screen;
    /**
     * Token of the logged-in user, set by each test before opening the screen; backendGold() sends
     * it to read the balance.
     */
    private String token;

    /** Opens the screen and waits until the sign-in count has been drawn (one gift left showing). */
    private DailyBenefitsActivity open() {
        screen = Robolectric.buildActivity(DailyBenefitsActivity.class).setup().get();
        // The gift marker is the readiness signal: days() answers "not drawn" unless exactly one
        // gift slot is visible, and that text holds no '*', so this waits for the sign-in data to
        // be applied.
        waitUntil("sign-in count", () -> days().contains("*"));
        return screen;
    }

    /** Days 1..7: 'x' signed icon, '-' unsigned; '*' marks the one gift still showing. */
    private String days() {
        ViewGroup icons = screen.findViewById(R.id.ll_signed);
        ViewGroup gifts = screen.findViewById(R.id.ll_gift_reward);
        StringBuilder row = new StringBuilder();
        int showing = 0;
        for (int i = 0; i < 7; i++) {
            // An icon counts as signed only if Robolectric's shadow records that its drawable was
            // created from the signed mipmap resource.
            boolean signed = shadowOf(((ImageView) icons.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_signed;
            boolean gift = gifts.getChildAt(i).getVisibility() == View.VISIBLE;
            showing += gift ? 1 : 0;
            // Each day adds its sign mark, then '*' if its gift is visible; day 1 signed with day
            // 2's gift showing gives "x-*-----".
            row.append(signed ? 'x' : '-').append(gift ? "*" : "");
        }
        // Zero or several visible gifts mean a half-drawn row, so the result is a text without
        // '*'.
        return showing == 1 ? row.toString() : "not drawn";
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int progress() {
        return ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress();
    }

    private int backendGold() {
        try {
            // Reads the gold field of the user info the backend returns for the current token.
            return backend("/api/token/getUserInfoByToken", token).get("gold").getAsInt();
        } catch (IOException e) {
            // The checked IOException becomes an assertion error, so backendGold() can be called
            // inside a condition lambda without a throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void signingInMarksTheDayAndTheSignTaskIsClaimed() throws Exception {
        token = loggedIn();
        open();
        // Reward labels and task rows fill in separately, so the test waits for the last reward
        // and the share row before asserting on either.
        waitUntil("rewards and tasks", () -> text(R.id.tv_gift_num_day7).equals("+100") && shown(R.id.ll_share_task));
        assertEquals("+10", text(R.id.tv_gift_num_day1));
        assertEquals("+60", text(R.id.tv_gift_num_day6));
        assertEquals("每日签到 +5金币", text(R.id.tv_sign_task) + " " + text(R.id.tv_sign_reward));
        assertEquals("完成一次测试 +20金币", text(R.id.tv_test_task) + " " + text(R.id.tv_test_reward));
        assertEquals("分享给好友 +15金币", text(R.id.tv_share_task) + " " + text(R.id.tv_share_reward));
        // Nothing is signed yet, and the gift sits on day 1, the day the next sign-in would fill.
        assertEquals("-*------", days());
        waitUntil("accumulated gold from the backend", () -> text(R.id.tv_gold_sign).equals("累计金币：0"));

        // Signing in should hide has_no_sign, show has_sign, set the count to 1 and move the gift
        // on to day 2.
        screen.findViewById(R.id.has_no_sign).performClick();
        waitUntil("signed", () -> shown(R.id.has_sign));
        assertEquals("1", text(R.id.tv_complete_day));
        assertEquals("x-*-----", days());
        assertEquals(View.GONE, screen.findViewById(R.id.has_no_sign).getVisibility());
        assertEquals("领取", text(R.id.tv_sign_not_complete));
        // 15 is the day-1 reward of 10 plus the sign task's 5. The backend holds it before the
        // task is claimed on screen, while the accumulated label still shows 0.
        waitUntil("day-1 reward and sign task at the backend", () -> backendGold() == 15);

        // Claiming shows the completed view at once, and the accumulated label then catches up
        // with the backend's 15.
        screen.findViewById(R.id.tv_sign_not_complete).performClick();
        assertTrue(shown(R.id.tv_sign_complete));
        waitUntil("accumulated gold", () -> text(R.id.tv_gold_sign).equals("累计金币：15"));
    }

    @Test
    public void theSignInCountFollowsTheStreak() throws Exception {
        // A one-element array, so the clock lambda handed to the backend reads a date the test can
        // move forward.
        LocalDate[] today = {LocalDate.of(2025, 3, 10)};
        // The shared server is replaced by one that runs on the test's clock, so sign-ins land on
        // chosen days. api.requestUrl must then point at the new base URL.
        server.stop();
        server = BackendServer.start(() -> today[0]);
        api.requestUrl = server.baseUrl();
        token = loggedIn();
        // Signs in on two consecutive days, then moves to a third day without signing.
        backend("/api/token/signin", token);
        today[0] = today[0].plusDays(1);
        backend("/api/token/signin", token);
        today[0] = today[0].plusDays(1);

        // Two days signed, today not yet: continuous 2, this 3.
        open();
        assertEquals("xx-*----", days());
        assertEquals(1, progress());
        // Today is still unsigned, so the sign button shows and the signed view stays hidden.
        assertTrue(shown(R.id.has_no_sign));
        assertEquals(View.GONE, screen.findViewById(R.id.has_sign).getVisibility());
    }

    @Test
    public void taskRowsLeadToTheTaskThenClaimOnce() throws Exception {
        token = loggedIn();
        open();
        waitUntil("tasks", () -> shown(R.id.ll_test_task));
        // An unfinished test task sends the user to MainActivity and finishes this screen.
        screen.findViewById(R.id.tv_test_not_complete).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Marks the test task done directly at the backend, so the reopened screen must offer it
        // for claiming.
        backend("/api/token/updateEverydayTask/13", token);
        open();
        waitUntil("test task done", () -> text(R.id.tv_test_not_complete).equals("领取"));
        // Claiming adds the test task's 20 gold to the accumulated label.
        screen.findViewById(R.id.tv_test_not_complete).performClick();
        assertTrue(shown(R.id.tv_test_complete));
        waitUntil("accumulated gold", () -> text(R.id.tv_gold_sign).equals("累计金币：20"));

        // The share task opens the share sheet. Tapping its iv_vx option makes the task claimable,
        // and the backend balance becomes 20 from the test task plus 15 = 35.
        screen.findViewById(R.id.tv_share_not_complete).performClick();
        waitUntil("share sheet", () -> screen.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet") instanceof ShareDialog);
        ShareDialog share = (ShareDialog) screen.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet");
        waitUntil("sheet showing", () -> share.getDialog() != null && share.getDialog().isShowing());
        share.getDialog().findViewById(R.id.iv_vx).performClick();
        assertEquals("领取", text(R.id.tv_share_not_complete));
        waitUntil("share task's 15 gold at the backend", () -> backendGold() == 35);

        // A reopened screen keeps the claimed test task in its completed state, with the
        // not-complete view gone.
        open();
        assertTrue(shown(R.id.tv_test_complete));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_test_not_complete).getVisibility());
    }
}
