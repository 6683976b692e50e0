/*
 * Shared setup and helpers for the Robolectric tests. Each test starts RulesServer and sets the
 * device id, and launch starts MainActivity. The other helpers poll with waitFor until background
 * answers, started activities or dialogs appear. query reads the server's database and fetch
 * downloads a page, so tests can check both the app side and the server side.
 */
package com.example.guizhang;

import static com.example.guizhang.stub.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.example.guizhang.stub.RulesServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Runs each test against a fresh stand-in server, on the device that its data knows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppBase {
    /**
     * A new server is assigned before every test and stopped after it, so no rows carry over
     * between tests.
     */
    RulesServer server;

    @Before
    public void startServer() throws Exception {
        server = RulesServer.start();
        // Each test starts as device-demo. A test may switch ids with device before launching, as
        // newDeviceAgreesToThePrivacyPolicyFirst does.
        device("device-demo");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    static void device(String id) {
        // Sets the value that the activities read as ANDROID_ID and send to the server as ip_ad.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs the activity through create, start, resume and visible, so its first requests
        // are already under way when launch returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** The tab titles, once the server has answered. */
    static List<String> tabs(MainActivity activity) throws InterruptedException {
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        // Tabs appear only after the background answer, so this polls until at least one exists.
        waitFor(() -> tabLayout.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** Launches MainActivity and turns to its last tab, 我的设置. */
    static MainActivity settingsTab() throws InterruptedException {
        MainActivity activity = launch();
        ViewPager2 viewPager2 = activity.findViewById(R.id.viewPager2);
        // The last index is the count minus one, for example 2 when there are three tabs. false
        // skips the scroll animation.
        viewPager2.setCurrentItem(tabs(activity).size() - 1, false);
        // The settings page exists only after ViewPager2 has built it.
        waitFor(() -> activity.findViewById(R.id.setting) != null);
        return activity;
    }

    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the Intent it took. getNextStartedActivity
        // removes that Intent from the queue, so each Intent is returned only once.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates the activity that the app started next, which must be of the given class. */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Intent intent = nextStarted();
        // Comparing class names makes the test fail at once if the app started a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static AlertDialog dialog() throws InterruptedException {
        // Waits until the latest dialog is actually showing, not merely created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog shown, which is then closed. */
    static String dialogMessage() throws InterruptedException {
        Dialog dialog = dialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The dialog is dismissed so that a later dialog() call cannot take the same one as still
        // showing.
        dialog.dismiss();
        return message;
    }

    String query(String sql, String... values) {
        try (PreparedStatement statement = server.db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            ResultSet rs = statement.executeQuery();
            // Reads only the first column of the first row, and gives null when no row matches.
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    static String fetch(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
