/*
 * Feeds strings to MyUriHandler.handle and uses Robolectric's record of started activities to
 * check which strings open PrivacyWebActivity and with what extras. A tqa link carries the page
 * URL, encoded, in its url query parameter.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zs.test.handle.MyUriHandler;
import com.zs.test.splash.PrivacyWebActivity;

import org.junit.Test;

/** MyUriHandler opens http(s) links and tqa://…?url= in PrivacyWebActivity and ignores the rest. */
public class LinksTest extends AppTestBase {

    @Test
    public void webAndTqaLinksOpenThePage() {
        String page = server.baseUrl() + "/pages/test.html";
        MyUriHandler.handle(page);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(page, started.getStringExtra("url"));
        assertEquals(3, started.getIntExtra("type", -1));
        // The handler adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
        // started from a context that is not an Activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Uri.encode escapes the page URL so that its own ':', '/' and '?' stay inside the url
        // parameter.
        MyUriHandler.handle("tqa://web?url=" + android.net.Uri.encode(page));
        PrivacyWebActivity opened = follow(PrivacyWebActivity.class);
        assertEquals(page, opened.getIntent().getStringExtra("url"));
        FrameLayout fl = opened.findViewById(R.id.fl);
        // The WebView is taken as the last child added to fl.
        WebView web = (WebView) fl.getChildAt(fl.getChildCount() - 1);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void otherTextStartsNothing() {
        // A tqa link with no url, one with an empty url, an empty string and a non-http scheme
        // must each start nothing; settle gives a delayed start time to happen before the check.
        for (String text : new String[] {"tqa://web", "tqa://web?url=", "", "ftp://example.org/f"}) {
            MyUriHandler.handle(text);
            settle(50);
            assertNull(text, shadowOf(app).getNextStartedActivity());
        }
    }
}
