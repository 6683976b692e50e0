/*
 * Tests the start screen end to end against RulesServer. It covers the tab titles and stored user,
 * the forced upgrade, first-run policy acceptance, the vip reminder, an unreachable server and
 * opening a regulation's articles. Each step waits on the app's background requests rather than
 * assuming an order.
 */
package com.example.guizhang;

import static com.example.guizhang.stub.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.guizhang.LoginPackage.WrongMes;
import com.example.guizhang.Tools.APK_DOWNLOAD_WAP;
import com.example.guizhang.YiJian.Yinsizhengce;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainScreenTest extends AppBase {
    @Test
    public void startShowsTheIndustrysTabsAndStoresTheUser() throws Exception {
        // Gives the user row a passwd so the test can check that it is not copied into the
        // preferences.
        server.db.createStatement().execute("update user set passwd='secret'");
        MainActivity activity = launch();
        assertEquals(List.of("安全规程", "运行管理", "我的设置"), tabs(activity));
        waitFor(() -> activity.findViewById(101) != null);
        assertEquals("电力安全工作规程", ((TextView) activity.findViewById(101)).getText().toString());
        SharedPreferences sp = activity.getSharedPreferences("Login_Token", Context.MODE_PRIVATE);
        assertEquals("张三", sp.getString("name", null));
        assertEquals("变电运维", sp.getString("zhuanye", null));
        assertFalse(sp.contains("passwd"));
        // Launching a second time checks that button2 on a new MainActivity also shows the hangye.
        assertEquals("电力", ((Button) launch().findViewById(R.id.button2)).getText().toString());
        // Back on the start screen finishes it instead of leading anywhere else.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpgradeOpensTheDownloadPageOrCloses() throws Exception {
        // Every apk row is marked required, so each launch shows the upgrade dialog.
        server.db.createStatement().execute("update apk set required=true");
        MainActivity activity = launch();
        // The negative button closes the app, so the activity must finish.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        launch();
        AlertDialog dialog = dialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("强制升级"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        open(APK_DOWNLOAD_WAP.class);
        // APK_DOWNLOAD_WAP starts its own VIEW Intent, and that page is fetched to check the
        // version it offers.
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(fetch(browser.getDataString()).contains("最新版本 1.1"));
    }

    @Test
    public void newDeviceAgreesToThePrivacyPolicyFirst() throws Exception {
        // With this id, launch must hand over to Yinsizhengce and finish MainActivity before
        // showing tabs.
        device("device-new");
        MainActivity activity = launch();
        Yinsizhengce yinsizhengce = open(Yinsizhengce.class);
        assertTrue(activity.isFinishing());
        yinsizhengce.findViewById(R.id.button1).performClick();
        MainActivity main = open(MainActivity.class);
        // Accepting sets isYS on the server row for this id, after which the new MainActivity
        // shows the usual tabs.
        assertEquals("是", query("select isYS from user where ip_ad=?", "device-new"));
        assertEquals(List.of("安全规程", "运行管理", "我的设置"), tabs(main));
    }

    @Test
    public void yearlyVipNearItsEndIsReminded() throws Exception {
        // The end date is three days ahead, at 86400000 ms per day, formatted as yyyy-MM-dd, so it
        // falls inside the 7-day reminder.
        String soon = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        // These values are stored before launch so the check at start already sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login_Token", Context.MODE_PRIVATE).edit()
                .putString("isvip", "年").putString("date_z", soon).commit();
        launch();
        assertTrue(dialogMessage().contains("VIP期限不足7天"));
    }

    @Test
    public void unreachableServerShowsWrongMes() throws Exception {
        // With the proxy port set to 1, the launch request is expected to fail and WrongMes to
        // open.
        System.setProperty("http.proxyPort", "1");
        launch();
        open(WrongMes.class);
    }

    @Test
    public void tappingARegulationShowsItsArticles() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> activity.findViewById(102) != null);
        activity.findViewById(102).performClick();
        List_Zhang list_zhang = open(List_Zhang.class);
        assertEquals("电力设备检修规定", ((TextView) list_zhang.findViewById(R.id.name_gz)).getText().toString());
        ListView articles = list_zhang.findViewById(R.id.listview_r);
        waitFor(() -> articles.getAdapter() != null);
        assertEquals(2, articles.getAdapter().getCount());
        // Item 1 is the second article, built by showTiao as tiao and nr joined by a newline.
        assertTrue(articles.getAdapter().getItem(1).toString().startsWith("第二条\n检修完毕应清理现场"));
    }
}
