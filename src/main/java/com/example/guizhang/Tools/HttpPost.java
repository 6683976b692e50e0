/*
 * update packs a SQL template and its values into a form and passes it to post. post creates a new
 * OkHttpClient for each call and delivers the body through a main-looper Handler, so callbacks may
 * update views.
 */
package com.example.guizhang.Tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.guizhang.LoginPackage.WrongMes;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Posts a form on a thread of its own, as the app's activities do: the answer is handed on on the main thread, a failure opens WrongMes. */
public class HttpPost {
    public static void post(final Activity activity, final String url, final FormBody body, final Consumer<String> onAnswer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(url).post(body).build();
                try (Response response = okHttpClient.newCall(request).execute()) {
                    final String res = response.body().string();
                    new Handler(Looper.getMainLooper()).post(() -> onAnswer.accept(res));
                } catch (IOException e) {
                    // On IOException, onAnswer is never called and WrongMes is started from this
                    // worker thread. A non-2xx answer still reaches onAnswer as its body.
                    activity.startActivity(new Intent(activity, WrongMes.class));
                }
                // Each client serves a single call, so its dispatcher threads and pooled
                // connections are released after every request, whether it failed or not.
                okHttpClient.dispatcher().executorService().shutdown();
                okHttpClient.connectionPool().evictAll();
            }
        }).start();
    }

    /** Runs sql on the server, each %s taking the next of values. */
    public static void update(Activity activity, String sql, Consumer<String> onAnswer, String... values) {
        // The values travel as one JSON array under "key", in %s order. For example, ("是", id)
        // becomes ["是", id].
        FormBody body = new FormBody.Builder().add("sql", sql).add("key", new Gson().toJson(values)).build();
        post(activity, "http://rules-app.example/UpdateOnly/", body, onAnswer);
    }
}
