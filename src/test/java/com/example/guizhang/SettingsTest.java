/*
 * Tests the settings screens against RulesServer. It covers changing hangye and the new tabs, Back
 * from SettingHY, that every entry on the last tab opens its activity, feedback reaching the
 * yijian table, and the Deekseek1 answer. Each click is followed by open, which checks the class
 * of the next started activity.
 */
package com.example.guizhang;

import static com.example.guizhang.stub.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.guizhang.LoginPackage.Manuals;
import com.example.guizhang.LoginPackage.SettingAll;
import com.example.guizhang.LoginPackage.SettingHY;
import com.example.guizhang.LoginPackage.VerMes;
import com.example.guizhang.YiJian.YijianJianyi;
import com.example.guizhang.YiJian.Yinsi3APK;
import com.example.guizhang.YiJian.Yinsizhengce;
import com.example.guizhang.YiJian.YonghuFuwu;
import com.example.guizhang.YiJian.ZhanghaoGuifan;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsTest extends AppBase {
    @Test
    public void changingTheIndustryShowsItsTabs() throws Exception {
        MainActivity activity = launch();
        tabs(activity);
        // button2 on the start screen leads to SettingHY and finishes MainActivity.
        activity.findViewById(R.id.button2).performClick();
        assertTrue(activity.isFinishing());
        SettingHY settingHY = open(SettingHY.class);
        ListView industries = settingHY.findViewById(R.id.list1);
        waitFor(() -> industries.getAdapter() != null);
        assertEquals("建筑", industries.getAdapter().getItem(1));
        // Position 1 picks the second hangye in the list the server sent.
        industries.performItemClick(null, 1, 1);
        MainActivity main = open(MainActivity.class);
        // The choice reaches device-demo's user row through HttpPost.update.
        assertEquals("建筑", query("select hangye from user where ip_ad=?", "device-demo"));
        assertEquals("建筑", ((Button) main.findViewById(R.id.button2)).getText().toString());
        // The new hangye's tabs replace the old ones, and the settings tab stays last.
        assertEquals(List.of("施工安全", "工程质量", "我的设置"), tabs(main));
    }

    @Test
    public void backFromSettingHYReturnsToMainActivity() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.button2).performClick();
        // Back is sent straight to onKeyDown, so SettingHY's override must start MainActivity.
        open(SettingHY.class).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        open(MainActivity.class);
    }

    @Test
    public void everySettingsEntryOpensItsPage() throws Exception {
        MainActivity activity = settingsTab();
        // Map.of guarantees no iteration order, so the loop must not depend on which page opens
        // first; every page is opened from the same MainActivity.
        Map<Integer, Class<? extends Activity>> pages = Map.of(R.id.setting, SettingAll.class, R.id.shuoming, Manuals.class,
                R.id.yinsi, Yinsizhengce.class, R.id.banben, VerMes.class, R.id.yijian, YijianJianyi.class,
                R.id.yinsi_APK3, Yinsi3APK.class, R.id.zhanghao, ZhanghaoGuifan.class, R.id.yonghu, YonghuFuwu.class,
                R.id.new_guizhang, Deekseek1.class);
        Map<Class<?>, Activity> opened = new HashMap<>();
        for (Map.Entry<Integer, Class<? extends Activity>> page : pages.entrySet()) {
            activity.findViewById(page.getKey()).performClick();
            // open consumes each started Intent, so the pages are checked one at a time and kept
            // by class.
            opened.put(page.getValue(), open(page.getValue()));
        }
        Activity settingAll = opened.get(SettingAll.class);
        String account = ((TextView) settingAll.findViewById(R.id.textView)).getText().toString();
        // SettingAll shows only what launch stored in the preferences.
        assertTrue(account.contains("张三") && account.contains("行业: 电力") && account.contains("专业: 变电运维"));
        settingAll.findViewById(R.id.button1).performClick();
        open(SettingHY.class);
        // The version name checked here is the one the test build carries.
        assertEquals("当前版本: 1.0", ((TextView) opened.get(VerMes.class).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void feedbackReachesTheServerAndEmptyWarns() throws Exception {
        settingsTab().findViewById(R.id.yijian).performClick();
        YijianJianyi yijian = open(YijianJianyi.class);
        // With an empty message, only the dialog appears and nothing is sent.
        yijian.findViewById(R.id.button1).performClick();
        assertTrue(dialogMessage().contains("请录入您的意见或建议"));
        ((EditText) yijian.findViewById(R.id.message)).setText("希望增加消防规章");
        yijian.findViewById(R.id.button1).performClick();
        // The row is polled from the database because the insert arrives through a background
        // request.
        waitFor(() -> "希望增加消防规章".equals(query("select nr from yijian where ip_ad=?", "device-demo")));
        // The toast appears only after the server has answered.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已发送"));
    }

    @Test
    public void assistantAnswersFromTheArticles() throws Exception {
        settingsTab().findViewById(R.id.new_guizhang).performClick();
        Deekseek1 deekseek1 = open(Deekseek1.class);
        deekseek1.findViewById(R.id.button1).performClick();
        // An empty query is refused with a dialog before any request is made.
        assertTrue(dialogMessage().contains("请给出您的查询内容"));
        ((EditText) deekseek1.findViewById(R.id.message)).setText("检修前要注意什么?");
        deekseek1.findViewById(R.id.button1).performClick();
        TextView answer = deekseek1.findViewById(R.id.t1);
        // The answer arrives asynchronously, so the test waits until t1 has text, which must quote
        // the article and its regulation.
        waitFor(() -> answer.getText().length() > 0);
        assertTrue(answer.getText().toString().contains("《电力设备检修规定》第一条: 设备检修应编制检修计划"));
    }
}
