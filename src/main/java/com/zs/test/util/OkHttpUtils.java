/*
 * Fetches an image over HTTP and hands the decoded Bitmap, or the error, to a caller's
 * BitmapCallback. One static OkHttpClient serves every call, so its connection pool and threads
 * are shared. getBitmapFromUrl builds the request and enqueues it, and each outcome (bad url,
 * network failure, non-2xx status, missing body or undecodable bytes) ends in one post to either
 * onSuccess or onError.
 */
package com.zs.test.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onError(Exception e);
    }

    /**
     * Downloads and decodes the image on OkHttp's thread; the callback always runs on the main
     * thread.
     */
    public static void getBitmapFromUrl(String url, BitmapCallback callback) {
        // Made before the url is checked so that even the early error is posted rather than called
        // inline, giving the caller the same asynchronous order in every case.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            // A null or malformed url
            mainHandler.post(() -> callback.onError(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on success and on each throw below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A bad status or missing body is turned into an IOException so it reaches
                        // onError through the same catch as decode failures; a 404 gives the
                        // message "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] bytes = body.bytes();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null for bytes it cannot decode, such as a text
                    // reply sent with status 200.
                    if (bitmap == null) {
                        throw new IOException("Not an image: " + url);
                    }
                    mainHandler.post(() -> callback.onSuccess(bitmap));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }
}
