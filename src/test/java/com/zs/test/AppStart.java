package com.zs.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.test.httpUtil.api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;

/**
 * The start: does the phone's part and no more. It starts the backend stand-in, points the app at
 * it, and launches the launcher activity of the app that Robolectric created from the manifest
 * (MyApplication first). It then follows each activity the app starts and each dialog it shows,
 * printing each screen's visible text and saving a screenshot under target/screens (screenshots
 * need Robolectric's native graphics, which exist on x86 only). Run: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private int screens;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        api.requestUrl = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // A phone has an Android id; Robolectric's device has none until it is given one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(launch);
        Dialog dialog = null;
        // Follows the app until nothing new has appeared for five seconds.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 5000; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
                quiet = System.currentTimeMillis();
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                show("dialog " + latest.getClass().getSimpleName(), latest.getWindow().getDecorView());
                quiet = System.currentTimeMillis();
            }
        }
        System.out.println("Last screen: " + activity.getClass().getName());
        server.stop();
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("activity " + type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void show(String name, View root) throws Exception {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("=== Screen " + (++screens) + ": " + name + "\n" + text);
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode")) || root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screens + "-" + name.replace(' ', '-') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot " + file.getAbsolutePath() + ")");
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
