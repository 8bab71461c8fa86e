package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zs.test.common.Global;
import com.zs.test.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;


/**
 * The choice among system-control entries of one type: generic < package < package+channel <
 * package+version < package+version+channel; entries for another package, version or channel are
 * ignored; the later entry of a tier wins; no entry leaves the setting alone. The splash and the
 * config helper each make this choice with their own code.
 */
public class ConfigTiersTest extends AppTestBase {

    private static final String PKG = "com.zs.test";
    private static final String VERSION = "1.2.6";
    private static final String CHANNEL = "j360";

    /** Entries on top of the stand-in's generic ones (100, 101, 244 and 245 have one; 232 has none). */
    private void addTierEntries() {
        server.addSystemControl(100, PKG, VERSION, CHANNEL, "version+channel, first");
        server.addSystemControl(100, PKG, VERSION, "", "version");
        server.addSystemControl(100, PKG, "", CHANNEL, "channel");
        server.addSystemControl(100, PKG, "", "", "package");
        server.addSystemControl(100, PKG, VERSION, CHANNEL, "version+channel, last");

        server.addSystemControl(101, PKG, "", CHANNEL, "channel");
        server.addSystemControl(101, PKG, VERSION, "", "version");
        server.addSystemControl(101, PKG, "", "", "package");

        server.addSystemControl(244, PKG, "", CHANNEL, "channel");
        server.addSystemControl(244, PKG, "", "", "package");

        server.addSystemControl(245, PKG, "", "", "package");
        server.addSystemControl(245, "com.other.app", "", "", "other package");
        server.addSystemControl(245, PKG, "9.9.9", "", "other version");
        server.addSystemControl(245, PKG, "", "other", "other channel");
        server.addSystemControl(245, PKG, VERSION, "other", "other channel of this version");
        server.addSystemControl(245, PKG, "9.9.9", CHANNEL, "this channel of another version");

        server.addSystemControl(232, "com.other.app", "", "", "other package");
        server.addSystemControl(232, PKG, "9.9.9", "", "other version");

        Global.privacyAgreement = Global.userAgreement = Global.inviteFriend = Global.myOrder = "";
    }

    private void assertTiers() {
        assertEquals("version+channel, last", Global.privacyAgreement);
        assertEquals("version", Global.userAgreement);
        assertEquals("channel", Global.inviteFriend);
        assertEquals("package", Global.myOrder);
        assertEquals("no entry of its own", "unset",
                SharedPreferencesUtils.getInstance(app).getString("main_web_url", "unset"));
    }

    @Test
    public void configHelperPicksTheMostSpecificEntry() {
        addTierEntries();
        configLoaded();
        assertTiers();
    }

    @Test
    public void splashPicksTheMostSpecificEntry() throws Exception {
        loggedIn();
        addTierEntries();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil("config applied", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTiers();
    }
}
