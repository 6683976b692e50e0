/*
 * Sends the text typed into the message field to the server as a form POST on a background thread
 * and shows the reply in t1. The worker thread reads the reply body and passes it to a Handler as
 * a message with what == 1, and only the Handler touches t1. An empty field stops the request and
 * shows a TanChuang.MesWrong dialog instead. A failed call or body read opens WrongMes.
 */
package com.example.guizhang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.LoginPackage.WrongMes;
import com.example.guizhang.Tools.TanChuang;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class  Deekseek1 extends AppCompatActivity {
    private EditText message;
    private Button button1;
    private TextView t1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deekseek1);
        message = findViewById(R.id.message);
        button1 = findViewById(R.id.button1);
        t1 = findViewById(R.id.t1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; text made only of spaces is still sent.
                if ("".equals(message.getText().toString())) {
                    TanChuang.MesWrong("注意:", "请给出您的查询内容.", Deekseek1.this);
                } else {
                    // The Handler is created inside the click callback, which runs on the main
                    // thread, so handleMessage also runs there and may safely update t1.
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 1) {
                                String res = (String) msg.obj;
                                Gson gson = new Gson();
                                // TypeToken<String> makes Gson read the reply as one JSON string,
                                // so a body like "\"abc\"" becomes abc, with its quotes and
                                // escapes removed.
                                Type type = new TypeToken<String>() {
                                }.getType();
                                String answer = gson.fromJson(res, type);
                                t1.setText(answer);
                            }
                        }
                    };

                    // execute() blocks until the server answers, so the request runs on its own
                    // thread rather than the UI thread; each click builds a new client.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpClient okHttpClient = new OkHttpClient();
                            RequestBody formBody = new FormBody.Builder()
                                    .add("message", message.getText().toString())
                                    .build();
                            final Request request = new Request.Builder()
                                    .url("http://app-server.example/Deekseek1/")
                                    .post(formBody)
                                    .build();
                            Response response = null;
                            String res = null;
                            try {
                                response = okHttpClient.newCall(request).execute();
                                try {
                                    res = response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    startActivity(new Intent(Deekseek1.this, WrongMes.class));
                                }
                                Message message = Message.obtain();
                                // The reply is handed to the Handler only when a body was read;
                                // otherwise nothing reaches the Handler and t1 keeps its previous
                                // text.
                                if (res != null) {
                                    message.what = 1;
                                    message.obj = res;
                                    handler.sendMessage(message);
                                } else message.what = 0;
                            } catch (IOException e) {
                                Intent intent = new Intent(Deekseek1.this, WrongMes.class);
                                startActivity(intent);
                            }
                            // response stays null when execute() threw, so it is closed only after
                            // a call that returned.
                            if (response != null) {
                                response.close();
                            }
                            // Shutting down the dispatcher's executor and evicting pooled
                            // connections frees the threads and sockets of this one-off client
                            // once its single call is finished.
                            okHttpClient.dispatcher().executorService().shutdown();//线程池关闭
                            okHttpClient.connectionPool().evictAll();
                        }
                    }).start();
                }
            }
        });
    }
}
