/*
 * Searches with typed keywords, filtered by the hangye and zhuanye values stored in "Login_Token"
 * preferences. On start, a background request loads every known keyword into key_search as one
 * "&"-joined string. Each later edit filters that string into a suggestion list of at most ten
 * entries. button1 posts the typed text, and the reply's "章数量" rows fill listview_t. Tapping a row
 * opens Find_InAll_1 with that row's entry from "章细节". button_word instead opens FindResultWord
 * with the last submitted text. Network calls run on plain threads, and search results come back
 * to the UI thread through a Handler.
 */
package com.example.guizhang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.guizhang.LoginPackage.WrongMes;
import com.example.guizhang.Tools.TanChuang;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Find_InAll extends AppCompatActivity {
    private Button button1;
    private EditText editTextname;
    /**
     * Set only when button1 is pressed; button_word and the row-click extras reuse it, so they
     * carry the last submitted text rather than whatever is in the field now.
     */
    private String data = "";
    private LinearLayout biaoti;
    private Button button_word;
    private TextView tishi;
    private ListView suggestionsList;
    /**
     * Stays empty until the startup request finishes, and while empty the text watcher shows no
     * suggestions.
     */
    private String key_search = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_in_all);
        // Both values are read once per onCreate and default to "" when absent; the empty value is
        // then sent to the server as it is.
        SharedPreferences sp = getSharedPreferences("Login_Token", Context.MODE_PRIVATE);
        String hangye = sp.getString("hangye", "");
        String zhuanye = sp.getString("zhuanye", "");
        button1 = findViewById(R.id.button1);
        button_word = findViewById(R.id.button_word);
        editTextname = findViewById(R.id.key_seek);
        biaoti = findViewById(R.id.biaoti);
        tishi = findViewById(R.id.tishi);
        suggestionsList = findViewById(R.id.suggestions_list);
        // Everything but the input starts hidden: button1 appears after the first edit, and the
        // header and button_word appear after a non-empty search result.
        biaoti.setVisibility(View.GONE);
        suggestionsList.setVisibility(View.GONE);
        button1.setVisibility(View.GONE);
        button_word.setVisibility(View.GONE);
        // On focus the hint is cleared and tishi explains the separators in red; on leaving focus
        // the hint comes back only if the field is still empty.
        editTextname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获得焦点时的逻辑
                    ((EditText) v).setHint("");
                    tishi.setText("多个关键词,用逗号或空格隔开");
                    tishi.setTextColor(Color.RED);
                } else {
                    // 失去焦点时的逻辑
                    EditText editText = (EditText) v;
                    if (editText.getText().length() == 0) {
                        editText.setHint("请输入搜索内容");
                    }
                }
            }
        });
        editTextname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only "" or a single space hides the list; any other text, including longer runs
                // of spaces, goes through matching.
                if ("".equals(s.toString()) || " ".equals(s.toString())) {
                    suggestionsList.setVisibility(View.GONE);
                } else {
                    tishi.setVisibility(View.GONE);

                    String input = s.toString();//获取编辑框内容
                    // 各种分隔符统一替换为逗号
                    String[] strings = {".", " ", "。", "，", "　"};
                    for (String separator : strings) {
                        if (input.contains(separator)) {
                            input = input.replace(separator, ",");
                        }
                    }
                    // Without the loaded keyword list there is nothing to match, so the suggestion
                    // list is left as it was.
                    if (!"".equals(key_search)) {
                        String[] key = key_search.split("&");//全部关键词
                        String[] suggestions = {};
                        String[] partial = {};
                        // count1 starts at 1 and rises once for each keyword that matches exactly
                        // or partly. After the tenth match it is 11, and the next keyword ends the
                        // loop. Non-matching keywords are skipped without counting.
                        int count1 = 1;
                        for (String word : key) {
                            if (count1 <= 10) {
                                if (word.equals(input)) {
                                    // The array grows by one slot for each hit; exact matches go
                                    // into suggestions at once so that they come first.
                                    suggestions = Arrays.copyOf(suggestions, suggestions.length + 1);
                                    suggestions[suggestions.length - 1] = word;
                                } else if (word.contains(input)) {
                                    partial = Arrays.copyOf(partial, partial.length + 1);
                                    partial[partial.length - 1] = word;
                                } else continue;
                                count1++;
                            } else break;
                        }
                        // Partial matches are appended after the exact ones, each group in
                        // key_search order. For key_search "ab&b&cb" and input "b", the list
                        // becomes b, ab, cb.
                        for (String word : partial) {
                            suggestions = Arrays.copyOf(suggestions, suggestions.length + 1);
                            suggestions[suggestions.length - 1] = word;
                        }
                        // A new adapter is built on every qualifying edit, and the list is shown
                        // even when no keyword matched, in which case it is empty.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(Find_InAll.this, R.layout.simple_list_item_new, suggestions);
                        suggestionsList.setAdapter(adapter);
                        suggestionsList.setVisibility(View.VISIBLE);
                        suggestionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String selectedItem = (String) parent.getItemAtPosition(position);
                                // setText fires onTextChanged again at once, which rebuilds and
                                // shows the list for the chosen word, so it must be hidden after
                                // setText, not before.
                                editTextname.setText(selectedItem);
                                suggestionsList.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even one that clears the field, reveals button1.
                button1.setVisibility(View.VISIBLE);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read here on the main thread, so the worker below reads it from data
                // instead of touching the EditText.
                data = editTextname.getText().toString();
                if ("".equals(data)) {
                    tishi.setVisibility(View.VISIBLE);
                    TanChuang.MesWrong("注意:", "您没有录入任何查询条件!!", Find_InAll.this);
                } else {
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 1) {
                                String res = (String) msg.obj;
                                //将JSON字符串解析为Map
                                Gson gson = new Gson();
                                Type type = new TypeToken<Map<String, Object>>() {
                                }.getType();
                                Map<String, Object> answer = gson.fromJson(res, type);
                                // The reply must be a JSON object: "章数量" holds a list of maps with
                                // "zhang" and "num" keys, and "章细节" is a map keyed by those
                                // "zhang" values.
                                List name_num = (List) answer.get("章数量");
                                Map zhang_xj = (Map) answer.get("章细节");
                                // An empty result shows only the help dialog; results from an
                                // earlier search stay on screen.
                                if (name_num.isEmpty()) {
                                    TanChuang.MesWrong("注意:", "没有查询到任何内容,请检查确认条件是否准确\n" +
                                            "1.条件必须是准确的;\n" +
                                            "2.尽量字数要少,这样会减少出错的可能;\n" +
                                            "3.精确查询多个条件时,如果没有把握,可以先查询一个条件,根据结果再增加条件进行精确查询", Find_InAll.this);
                                } else {
                                    biaoti.setVisibility(View.VISIBLE);
                                    tishi.setVisibility(View.GONE);
                                    suggestionsList.setVisibility(View.GONE);
                                    button_word.setVisibility(View.VISIBLE);
                                    ListView listview_t = findViewById(R.id.listview_t);
                                    // SimpleAdapter puts each row map's "zhang" and "num" values
                                    // into the R.id.zhang and R.id.num views of list_guizhangall.
                                    SimpleAdapter sim_adapter = new SimpleAdapter(Find_InAll.this, name_num,
                                            R.layout.list_guizhangall, new String[]{"zhang", "num"}, new int[]{R.id.zhang, R.id.num});
                                    // 数据源 与控件映射关系
                                    listview_t.setAdapter(sim_adapter);
                                    listview_t.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            Intent intent = new Intent(Find_InAll.this, Find_InAll_1.class);
                                            // position indexes name_num directly because the
                                            // adapter shows that same list; the row's "zhang"
                                            // value picks its entry from zhang_xj, and is also
                                            // passed on as "name_gz".
                                            intent.putExtra("rr", (Serializable) zhang_xj.get(((Map) name_num.get(position)).get("zhang")));
                                            intent.putExtra("keys", data);
                                            intent.putExtra("name_gz", (String) ((Map) name_num.get(position)).get("zhang"));
                                            startActivity(intent);
                                        }
                                    });

                                }
                            }
                        }
                    };

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // name_gz is always sent empty, and key carries the raw typed text;
                            // the separator normalization done for suggestions does not apply
                            // here.
                            OkHttpClient okHttpClient = new OkHttpClient();
                            RequestBody formBody = new FormBody.Builder()
                                    .add("name_gz", "")
                                    .add("key", data)
                                    .add("hangye", hangye)
                                    .add("zhuanye", zhuanye)
                                    .build();
                            final Request request = new Request.Builder()
                                    .url("http://app-server.example/Find_InAll_Q_New/")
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
                                    startActivity(new Intent(Find_InAll.this, WrongMes.class));
                                }
                                Message message = Message.obtain();
                                if (res != null) {
                                    message.what = 1;
                                    message.obj = res;
                                    handler.sendMessage(message);
                                } else message.what = 0;
                            } catch (IOException e) {
                                Intent intent = new Intent(Find_InAll.this, WrongMes.class);
                                startActivity(intent);
                            }
                            // Closed only if execute() returned; the client's pool and threads are
                            // released next, just as in the other requests.
                            if (response != null) {
                                response.close();
                            }
                            okHttpClient.dispatcher().executorService().shutdown();//线程池关闭
                            okHttpClient.connectionPool().evictAll();
                        }
                    }).start();
                }
            }
        });
        button_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(data+"##");
                // Only ASCII spaces become commas here, so "a b，c" is sent as "a,b，c".
                String key=data.replace(" ",",");
                System.out.println(key+"##");
                Intent intent= new Intent(Find_InAll.this, FindResultWord.class);
                intent.putExtra("zhuanye",zhuanye);
                intent.putExtra("hangye",hangye);
                intent.putExtra("key",key);
                startActivity(intent);
            }
        });

        // Runs once per onCreate, alongside the user's typing; key_search is written from this
        // worker thread when the reply arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                // Only hangye filters the keyword list; zhuanye is not sent.
                RequestBody formBody = new FormBody.Builder()
                        .add("name_gz", "")
                        .add("hangye", hangye)
                        .build();
                final Request request = new Request.Builder()
                        .url("http://app-server.example/Find_InAll_QGJ/")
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
                        startActivity(new Intent(Find_InAll.this, WrongMes.class));
                    }
                    if (res != null) {
                        Gson gson = new Gson();
                        // The reply is read as one JSON string holding the keywords joined by "&",
                        // which the text watcher later splits.
                        Type type = new TypeToken<String>() {
                        }.getType();
                        key_search = gson.fromJson(res, type);
                    }
                } catch (IOException e) {
                    Intent intent = new Intent(Find_InAll.this, WrongMes.class);
                    startActivity(intent);
                }
                if (response != null) {
                    response.close();
                }
                // Frees the threads and connections of this one-off client after its single call.
                okHttpClient.dispatcher().executorService().shutdown();//线程池关闭
                okHttpClient.connectionPool().evictAll();
            }
        }).start();


    }


}
