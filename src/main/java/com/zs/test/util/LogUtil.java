package com.zs.test.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";
    /**
     * Logcat cuts one entry at about 4 KB, so longer text is printed in pieces.
     */
    private static final int MAX_LENGTH = 3000;

    public static void printLog(String msg) {
        String text = String.valueOf(msg);
        int i = 0;
        do {
            Log.d(TAG, text.substring(i, Math.min(text.length(), i + MAX_LENGTH)));
            i += MAX_LENGTH;
        } while (i < text.length());
    }
}
