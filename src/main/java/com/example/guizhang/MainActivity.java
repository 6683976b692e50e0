/*
 * Main screen. It reads cached login values from the Login_Token preferences, wires the two top
 * buttons and checks the stored VIP expiry date. It then posts the device id and app version to
 * the server on a background thread. The reply reaches a main-thread Handler, which parses it as
 * JSON and may show a forced-update dialog or open the privacy screen; it also rewrites the cached
 * values and builds one FragmentMain tab per listed key, plus a final 我的设置 tab. The Handler has to
 * exist before the request thread starts because that thread posts to it, and network or parsing
 * failures open WrongMes.
 */
package com.example.guizhang;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.example.guizhang.LoginPackage.SettingHY;
import com.example.guizhang.LoginPackage.WrongMes;
import com.example.guizhang.Tools.APK_DOWNLOAD_WAP;
import com.example.guizhang.Tools.TanChuang;
import com.example.guizhang.YiJian.Yinsizhengce;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity {
    private Button button1,button2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ANDROID_ID is a per-device value. It is sent as ipAd to the login endpoint, and wrapped
        // in a JSON array it is sent as key in the update request.
        final String ipAd= Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);

        // These values were cached by an earlier run of the handler below. On a first launch they
        // default to empty strings, so button2 shows no text and, because isvip is not 年, the date
        // checks are skipped.
        SharedPreferences sharedPreferences = getSharedPreferences("Login_Token", MODE_PRIVATE);
        String isvip=sharedPreferences.getString("isvip","");
        String date_vip=sharedPreferences.getString("date_z","");
        String hangye=sharedPreferences.getString("hangye","");
        button1=findViewById(R.id.button1);
        button2=findViewById(R.id.button2);
        button2.setText(hangye);
        // button1 opens Find_InAll, and button2 opens SettingHY after labelling itself with the
        // cached hangye value.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(MainActivity.this, Find_InAll.class);
                startActivity(intent);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this, SettingHY.class);
                // finish() only marks this activity to close, so the next line still starts
                // SettingHY, and the main screen is not left underneath it on the back stack.
                MainActivity.this.finish();
                startActivity(intent);
            }
        });
        // Only a stored isvip of exactly 年 reaches the date checks; 否, empty and any other value
        // skip them.
        if(!"否".equals(isvip)) {
            if ("年".equals(isvip)) {
                final List<String> usnList = new ArrayList<>();
                // Builds a window around today, day D. dateT is D−7, and dateTT adds 10 to that,
                // giving D+3.
                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
                Date CurrentDate=new Date();
                Calendar MonthAfter=new GregorianCalendar();
                MonthAfter.setTime(CurrentDate);
                MonthAfter.add(Calendar.DATE,-7);
                Date dateT= MonthAfter.getTime();
                MonthAfter.add(Calendar.DATE,10);
                Date dateTT=MonthAfter.getTime();
                Date date_VIP = null;
                try {
                    // date_z must be in yyyy-MM-dd form. A parse failure is only logged and leaves
                    // date_VIP null.
                    date_VIP = dateFormat.parse(date_vip);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An expiry after D−7 shows the reminder and returns from onCreate. On that path
                // the handler and the login request below are never set up.
                if(date_VIP.after(dateT)){
                    TanChuang.MesWrong("注意","尊敬的用户,您的VIP期限不足7天,请及时续费.",MainActivity.this);
                    return;
                }
                else if(date_VIP.after(dateTT)) {
                    // Sends the device id, wrapped in a JSON array by Gson, together with an
                    // update statement to the server. The call runs on its own thread because
                    // OkHttp's execute() blocks.
                    usnList.add(ipAd);
                    Gson g=new Gson();
                    final String jsonIp=g.toJson(usnList);
                    sharedPreferences.edit().putString("isvip","否");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpClient client = new OkHttpClient();
                            FormBody body = new FormBody.Builder()
                                    .add("sql","update user set usenum=usenum+1,isvip='否' where ip_ad=%s")
                                    .add("key", jsonIp)
                                    .build();
                            Request request = new Request.Builder()
                                    .url("http://rules-app.example/UpdateOnly/")
                                    .post(body)
                                    .build();
                            // response starts as null, so the close below runs only when execute()
                            // returned a response.
                            Response response = null;
                            try {
                                response = client.newCall(request).execute();
                                try {
                                    // The body is read and discarded, which drains the response
                                    // before it is closed.
                                    response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } catch (IOException e) {
                                // Both network failures and other I/O failures open WrongMes.
                                if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                                    // 发生网络异常的处理代码
                                    Intent intent = new Intent(MainActivity.this, WrongMes.class);
                                    startActivity(intent);
                                } else {
                                    // 发生其他异常的处理代码
                                    Intent intent = new Intent(MainActivity.this, WrongMes.class);
                                    startActivity(intent);
                                }
                            }
                            if (response != null) {
                                response.close();
                            }
                            // A new OkHttpClient is built for this single call. Shutting down its
                            // dispatcher threads and evicting its pooled connections releases what
                            // it held.
                            client.dispatcher().executorService().shutdown();
                            client.connectionPool().evictAll();
                        }
                    }).start();
                }
            }
        }
        // The no-argument Handler binds to the Looper of the thread that creates it, which is the
        // main thread in onCreate, so the UI work below runs there. what == 1 carries the response
        // body in obj, and any other value opens WrongMes.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //用于处理主线程的UI操作
                if (msg.what == 1) {
                    final String result = (String) msg.obj;
                    Gson g=new Gson();
                    try {
                        // The reply is parsed into a generic map, so nested objects arrive as maps
                        // and lists. A missing key or a wrong type throws inside this try, and the
                        // catch opens WrongMes.
                        Map<String, Object> gsonMap= g.fromJson(result, new TypeToken<Map<String, Object>>(){}.getType());
                        String qiangzhi = (String) gsonMap.get("qiangzhi");
                        // A qiangzhi of YES shows a dialog. Confirming opens APK_DOWNLOAD_WAP, and
                        // cancelling finishes this activity. The code after the dialog still runs,
                        // so the tabs are built behind it.
                        if ("YES".equals(qiangzhi)) {
                            final AlertDialog.Builder talkdialog = new AlertDialog.Builder(MainActivity.this);
                            talkdialog.setTitle("升级警告:");
                            talkdialog.setMessage("当前软件处于强制升级阶段,请您下载最新版本;否则不能使用.");
                            //设置positive按钮
                            talkdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent=new Intent(MainActivity.this, APK_DOWNLOAD_WAP.class);
                                    // NEW_TASK with CLEAR_TASK removes the task's existing
                                    // activities, so back cannot return to the main screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                            //设置negative按钮
                            talkdialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    //退出
                                    dialog.dismiss();
                                    MainActivity.this.finish();
                                }
                            });
                            // Dismissing the dialog by back or by touching outside also finishes
                            // the activity, the same as pressing the negative button.
                            talkdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    MainActivity.this.finish();
                                }
                            });
                            //生成dialog
                            AlertDialog alertDialog = talkdialog.create();
                            Window alertDialogWindow = alertDialog.getWindow();
                            if (alertDialogWindow != null) {
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                // The size is fixed in pixels, 600 wide by 800 high, whatever the
                                // density.
                                lp.width = 600;
                                lp.height = 800;
                                alertDialogWindow.setAttributes(lp);
                            }
                            alertDialog.show();

                        }
                        Map<String,String> jg_data = (Map<String,String>) gsonMap.get("jg_data");
                        // An isYS of 否 finishes this screen and opens Yinsizhengce. The preference
                        // writes and tab setup below still run.
                        if("否".equals(jg_data.get("isYS"))) {
                            Intent intent = new Intent(MainActivity.this, Yinsizhengce.class);
                            MainActivity.this.finish();
                            startActivity(intent);
                        }
                        // Overwrites the cached login values read at the start of onCreate.
                        // commit() writes synchronously on the main thread, and removing passwd
                        // leaves no password under that key.
                        SharedPreferences.Editor editor = getSharedPreferences("Login_Token", MODE_PRIVATE).edit();
                        editor.putString("name",jg_data.get("name"));
                        editor.putString("id",jg_data.get("id"));
                        editor.putString("ip_ad",jg_data.get("ip_ad"));
                        editor.putString("isvip",jg_data.get("isvip"));
                        editor.putString("zhuanye",jg_data.get("zhuanye"));
                        editor.putString("date_z",jg_data.get("date_z"));
                        editor.putString("hangye",jg_data.get("hangye"));
                        editor.putString("user_name",jg_data.get("user_name"));
                        editor.remove("passwd");
                        editor.putString("isYS",jg_data.get("isYS"));
                        editor.commit();
                        Map<String,List<String> > jg_list_gz = (Map<String,List<String> >) gsonMap.get("jg_list_gz");
                        String kkeys=(String) gsonMap.get("kkeys");
                        // kkeys is a comma-separated list of tab names, and appending 我的设置 keeps
                        // the settings tab last. For example, "A,B" becomes keys A, B and 我的设置,
                        // which gives three tabs.
                        kkeys=kkeys+","+"我的设置";
                        String[] keys=kkeys.split(",");
                        List<Fragment> fragmentList = new ArrayList<>();
                        for(String key:keys){
                            ArrayList<String> message=new ArrayList<String>();
                            // FragmentMain's settings branch never reads its list, so a single
                            // placeholder entry is enough.
                            if("我的设置".equals(key)){
                                message.add("设置");
                            }
                            else {
                                // Every other key must exist in jg_list_gz. A missing key returns
                                // null, the size() call throws, and the catch opens WrongMes.
                                List<String> mes = jg_list_gz.get(key);
                                for (int i = 0; i < mes.size(); i++) {
                                    message.add(mes.get(i));
                                }
                            }
                            fragmentList.add(FragmentMain.newInstance(key,message));
                        }
                        // The adapter returns the prebuilt fragments by position. keys and
                        // fragmentList share indexes, so tab i shows keys[i] over fragment i.
                        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), MainActivity.this.getLifecycle()) {
                            @Override
                            public Fragment createFragment(int position) {
                                return fragmentList.get(position);
                            }

                            @Override
                            public int getItemCount() {
                                return fragmentList.size();
                            }
                        };
                        ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
                        viewPager2.setAdapter(adapter);
                        TabLayout tabLayout = findViewById(R.id.tabLayout);
                        // autoRefresh and smoothScroll are both false, so tabs are not rebuilt
                        // when the adapter changes and tab clicks switch pages without animation.
                        // Each title is wrapped in a span that applies TabLayoutTextStyle.
                        new TabLayoutMediator(tabLayout, viewPager2, false, false, (tab, position) -> {
                            String title = keys[position];
                            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(MainActivity.this, R.style.TabLayoutTextStyle);
                            SpannableString spannableString = new SpannableString(title);
                            spannableString.setSpan(textAppearanceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tab.setText(spannableString);
                        }).attach();
                    }
                    catch (Exception e) {
                        Intent intent = new Intent(MainActivity.this, WrongMes.class);
                        startActivity(intent);
                    }
                } else {//条件访问失败
                    Intent intent=new Intent(MainActivity.this, WrongMes.class);
                    startActivity(intent);
                }
            }
        };
        // The version name is read on the main thread before the request thread starts, and the
        // thread captures it as a final value.
        final String versionName=APKVersionCodeUtils.getVerName(this);
        // The login request runs off the main thread because execute() blocks. Its result reaches
        // the UI only through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("ipAd", ipAd)
                        .add("versionName",versionName)
                        .build();
                Request request = new Request.Builder()
                        .url("http://rules-app.example/loginFirst/")
                        .post(body)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    try {
                        String result = response.body().string();
                        Message msg = Message.obtain();
                        // A non-null body is sent to handler with what = 1, and then the response
                        // and this single-use client are released.
                        if (result != null) {
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                            response.close();
                            client.dispatcher().executorService().shutdown();
                            client.connectionPool().evictAll();
                        } else {
                            msg.what = 0;
                        }
                    } catch (IOException e) {
                        Intent intent=new Intent(MainActivity.this, WrongMes.class);
                        startActivity(intent);
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                        // 发生网络异常的处理代码
                        Intent intent=new Intent(MainActivity.this, WrongMes.class);
                        startActivity(intent);
                    } else {
                        // 发生其他异常的处理代码
                        Intent intent=new Intent(MainActivity.this, WrongMes.class);
                        startActivity(intent);
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the activity's content frame, the parent of the inflated activity_main layout.
     */
    private ViewGroup getRootView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key finishes the activity directly. Returning true stops the default handling
        // from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true; // 表示消息已经被处理
        }
        return super.onKeyDown(keyCode, event);
    }


}
