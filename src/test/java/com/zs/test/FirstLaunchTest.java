/*
 * Drives the first launch: SplashActivity is built and the test waits for the consent dialog. It
 * then checks the dialog's clickable links and what Agree and Cancel leave behind in
 * SharedPreferences. Agree must store a device token and the shown flag and open MainActivity.
 * Cancel must end the app and leave the flag unset.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zs.test.common.Global;
import com.zs.test.splash.PrivacyWebActivity;
import com.zs.test.splash.SplashPrivacyDialog;
import com.zs.test.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Splash, config, consent dialog with its links, Agree logs the device in; Cancel ends the app. */
public class FirstLaunchTest extends AppTestBase {

    private SplashPrivacyDialog consentDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The dialog is waited for rather than read right after setup, since it may appear later.
        waitUntil("consent dialog", () -> ShadowDialog.getLatestDialog() instanceof SplashPrivacyDialog);
        return (SplashPrivacyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeLogsTheDeviceInAndOpensTheMainScreen() {
        Dialog dialog = consentDialog();
        assertEquals(server.baseUrl() + "/pages/privacy.html", Global.privacyAgreement);
        TextView text = dialog.findViewById(R.id.textView);
        // Both links are ClickableSpans inside the dialog text. Each is clicked directly and must
        // start PrivacyWebActivity with a page URL on the backend.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(text);
            Intent page = follow(PrivacyWebActivity.class).getIntent();
            assertTrue(page.getStringExtra("url").startsWith(server.baseUrl() + "/pages/"));
        }

        // Agree must obtain a device token, recognised by its tk_ prefix, and record that the
        // dialog was shown.
        dialog.findViewById(R.id.confirmButton).performClick();
        follow(MainActivity.class);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        assertTrue(prefs.getString("device_token", "").startsWith("tk_"));
        assertTrue(prefs.getBoolean("privacy_dialog_shown", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSplashRestoredFromSavedStateStillAsksForConsent() {
        // A saved-state bundle makes the splash behave as restored, and it must still show the
        // consent dialog.
        Robolectric.buildActivity(SplashActivity.class).setup(new Bundle());
        waitUntil("consent dialog", () -> ShadowDialog.getLatestDialog() instanceof SplashPrivacyDialog);
    }

    @Test
    public void cancelEndsTheApp() {
        Dialog dialog = consentDialog();
        assertEndsApp(() -> dialog.findViewById(R.id.cancelButton).performClick());
        // The shown flag stays false after Cancel, so consent is asked again on the next launch.
        assertFalse(SharedPreferencesUtils.getInstance(app).getBoolean("privacy_dialog_shown", false));
    }
}
