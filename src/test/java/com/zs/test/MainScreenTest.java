/*
 * Checks MainActivity's bottom navigation, the hidden device-info dialog, the double Back exit,
 * the start-up requests and events posted from other threads. Tabs are found on screen by their
 * label and tapped, then the main looper is idled so the fragment transaction runs. Which fragment
 * shows is read from the FragmentManager under the tag main_fragment_tag_ plus the tab index.
 * Start-up checks compare app state with the backend's own answers, fetched through backend.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.test.common.Global;
import com.zs.test.dialog.DeviceInfoDialog;
import com.zs.test.dialog.RedEnvelopeDialog;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen's tabs, hidden device info, Back to leave, start-up requests and dialogs. */
public class MainScreenTest extends AppTestBase {

    /** The bottom tab with this name, as laid out on screen. */
    private static View tab(MainActivity main, String name) {
        // Only the bar's attached children are searched, so the tabs must be laid out; an unknown
        // label fails the test instead of returning null.
        RecyclerView bar = main.findViewById(R.id.rv_navigation);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.tv_name)).getText())) {
                return item;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    private static void tap(MainActivity main, String name) {
        tab(main, name).performClick();
        // Idling runs the transaction the click posted, so shown() sees the new state straight
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(MainActivity main, int index) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_" + index);
        // A tab counts as shown only when its fragment exists, is added and is not hidden.
        return f != null && f.isAdded() && !f.isHidden();
    }

    /**
     * Turns assertEndsApp into a boolean: true if the action ended the app, false if assertEndsApp
     * failed with an AssertionError.
     */
    private static boolean ends(Runnable action) {
        try {
            assertEndsApp(action);
            return true;
        } catch (AssertionError notEnded) {
            return false;
        }
    }

    @Test
    public void tabsSwitchFragmentsAndFiveTapsOpenTheDeviceInfo() throws Exception {
        MainActivity main = mainScreen();
        assertTrue(shown(main, 0));
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_0");

        tap(main, "免费");
        assertTrue(shown(main, 1));
        assertFalse(shown(main, 0));
        tap(main, "我的");
        assertTrue(shown(main, 2));
        assertFalse(shown(main, 1));
        tap(main, "趣测");
        assertTrue(shown(main, 0));
        assertFalse(shown(main, 2));
        // The home fragment must be the same instance after switching back, so switching tabs
        // keeps fragments instead of recreating them.
        assertTrue(home == main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_0"));

        // Counting from here, four taps on the selected tab must not open the device-info dialog,
        // and the fifth must.
        for (int i = 0; i < 4; i++) {
            tap(main, "趣测");
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof DeviceInfoDialog);
        tap(main, "趣测");
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof DeviceInfoDialog && info.isShowing());
        assertEquals("设备ID" + DEVICE_ID, ((TextView) info.findViewById(R.id.tv_device_id)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() throws Exception {
        MainActivity main = mainScreen();
        assertFalse(ends(main::onBackPressed));
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        // Moving the looper clock on by 2.1 s passes the two-second window, so the next press
        // starts over and shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse("a press after two seconds counts as the first", ends(main::onBackPressed));
        // Two toasts, one for each press that did not end the app.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEndsApp(main::onBackPressed);
    }

    @Test
    public void startUpFetchesTasksUserAndIpAndShowsTheRedEnvelopeOnce() throws Exception {
        // The task ids and wxApi are static and outlive a single test, so they are cleared to make
        // the waits below depend on this start-up alone.
        Global.taskTypeSignId = Global.taskTypeTestId = Global.taskTypeShareId = 0;
        MainActivity.wxApi = null;
        MainActivity main = mainScreen();
        String token = SharedPreferencesUtils.getInstance(app).getString("device_token", "");
        // The expected user id is taken from the backend for the stored token, not from a fixed
        // value.
        int userId = backend("/api/token/getUserInfoByToken", token).get("id").getAsInt();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        waitUntil("tasks and user", () -> Global.taskTypeSignId == 11 && Global.taskTypeTestId == 13
                && Global.taskTypeShareId == 12 && prefs.getInt("user_id", 0) == userId);
        assertEquals("用户" + userId, prefs.getString("user_name", ""));
        assertTrue(server.requestLog().contains("GET /api/token/updateClientIp"));
        assertNotNull(MainActivity.wxApi);

        Dialog envelope = ShadowDialog.getLatestDialog();
        assertTrue(envelope instanceof RedEnvelopeDialog && envelope.isShowing());
        envelope.findViewById(R.id.iv_red_envelop_close).performClick();
        assertFalse(envelope.isShowing());
        // A second MainActivity must not show the red envelope again: across all dialogs shown in
        // this test, only one may be a RedEnvelopeDialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(200);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RedEnvelopeDialog).count());
    }

    @Test
    public void bottomShowEventFromAnotherThreadHidesAndShowsTheBar() throws Exception {
        MainActivity main = mainScreen();
        View bar = main.findViewById(R.id.rv_navigation);
        for (boolean show : new boolean[] {false, true}) {
            // The event is posted from a thread other than the main one, and join makes sure it
            // has been posted before the wait on the bar's visibility begins.
            Thread bridge = new Thread(() -> EventBus.post(new Event.MainBottomShow(show)));
            bridge.start();
            bridge.join();
            int wanted = show ? View.VISIBLE : View.GONE;
            waitUntil("bar visibility " + show, () -> bar.getVisibility() == wanted);
        }
    }
}
