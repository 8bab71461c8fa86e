package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selberen.library_business.proxy.userinfo.UserInfoManager;
import com.zs.test.common.Global;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.util.SharedPreferencesUtils;

import org.junit.Test;


/** Network back reloads a missing config, an expired token logs in again; both rebuild the tabs. */
public class ConfigAndTokenTest extends AppTestBase {

    /**
     * Counts exact matches of a "METHOD path" entry; tests compare it with a count taken before
     * the action, so requests made during setup do not matter.
     */
    private long count(String request) {
        return server.requestLog().stream().filter(request::equals).count();
    }

    /**
     * Tabs are found by the tag "main_fragment_tag_" plus index 0, 1 or 2.
     */
    private static Fragment tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_" + index);
    }

    /** All three tabs are new fragments, the first shown and the others hidden. */
    private static boolean rebuilt(MainActivity main, Fragment oldHome) {
        // Compared by identity with the home fragment kept before the action, so the same fragment
        // shown again does not count as rebuilt.
        Fragment home = tab(main, 0);
        return home != null && home != oldHome && home.isAdded() && !home.isHidden()
                && tab(main, 1) != null && tab(main, 1).isHidden() && tab(main, 2) != null && tab(main, 2).isHidden();
    }

    @Test
    public void networkBackReloadsAMissingConfigAndRebuildsTheTabs() throws Exception {
        MainActivity main = mainScreen();
        Fragment home = tab(main, 0);
        long configs = count("GET /api/getSystemControl");
        Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

        // With a config present the broadcast must fetch nothing; settle gives a fetch time to
        // appear in the log.
        app.sendBroadcast(connected);
        settle(300);
        assertEquals("config already loaded", configs, count("GET /api/getSystemControl"));

        // Clearing the config is what makes the same broadcast reload it.
        Global.systemControlModel = null;
        app.sendBroadcast(connected);
        waitUntil("tabs rebuilt", () -> Global.systemControlModel != null && rebuilt(main, home));
        assertEquals(configs + 1, count("GET /api/getSystemControl"));
    }

    @Test
    public void expiredTokenLogsInAgainAndTheRequestIsRetriedOnce() throws Exception {
        MainActivity main = mainScreen();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        String token = prefs.getString("device_token", "");
        Fragment home = tab(main, 0);
        // A token the backend never issued, stored both in preferences and in UserInfoManager so
        // every request the app sends carries it.
        String bogus = "tk_00000000000000000000000000000000";
        prefs.putString("device_token", bogus);
        UserInfoManager.saveLogin(bogus, false);
        long logins = count("GET /api/deviceLogin");
        long reports = count("GET /api/token/updateClientIp");

        String[] answer = new String[1];
        HttpUtil.sendGetRequest(main, api.getPostIp, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                answer[0] = "success";
            }

            @Override
            public void onFailure(Exception e) {
                answer[0] = e.getMessage();
            }
        }, null);
        // The test expects the new login to give this device its original token back, so the
        // stored token matching it shows the login happened.
        waitUntil("new login and tabs", () -> answer[0] != null
                && token.equals(prefs.getString("device_token", "")) && rebuilt(main, home));
        // Extra time lets a late extra login or retry reach the log, so the exact counts below
        // would catch it.
        settle(300);
        // one login before the retry, one from the main screen that rebuilds the tabs
        assertEquals(logins + 2, count("GET /api/deviceLogin"));
        // The new token must reach UserInfoManager as well as the preferences.
        assertEquals(token, UserInfoManager.getLoginToken());
        // the retry carries the new token, so the request goes through
        assertEquals(reports + 2, count("GET /api/token/updateClientIp"));
        // The caller sees only the retried request's success, not the first failure.
        assertEquals("success", answer[0]);
    }
}
