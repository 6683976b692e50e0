/*
 * Tests the Find_InAll search screen against RulesServer. It covers suggestions while typing, the
 * warnings for empty and fruitless searches, per-regulation results with words marked red in
 * Find_InAll_1, and export to the browser. find and search open the screen from MainActivity's
 * button1 and fill key_seek.
 */
package com.example.guizhang;

import static com.example.guizhang.stub.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchTest extends AppBase {
    private static Find_InAll find() throws InterruptedException {
        MainActivity activity = launch();
        // Waiting for the tabs ensures the start screen's request has answered before button1 is
        // clicked.
        tabs(activity);
        activity.findViewById(R.id.button1).performClick();
        return open(Find_InAll.class);
    }

    private static Find_InAll search(String words) throws InterruptedException {
        Find_InAll find = find();
        ((EditText) find.findViewById(R.id.key_seek)).setText(words);
        find.findViewById(R.id.button1).performClick();
        return find;
    }

    @Test
    public void typingSuggestsTheIndustrysKeywords() throws Exception {
        Find_InAll find = find();
        EditText key = find.findViewById(R.id.key_seek);
        ListView suggestions = find.findViewById(R.id.suggestions_list);
        // The text is set again on each poll until the suggestion list becomes visible.
        waitFor(() -> {
            key.setText("接");
            return suggestions.getVisibility() == View.VISIBLE;
        });
        assertEquals(2, suggestions.getAdapter().getCount());
        assertEquals("接地线", suggestions.getAdapter().getItem(0));
        suggestions.performItemClick(null, 0, 0);
        assertEquals("接地线", key.getText().toString());
    }

    @Test
    public void emptyOrFruitlessSearchWarns() throws Exception {
        Find_InAll find = search("");
        assertTrue(dialogMessage().contains("您没有录入任何查询条件"));
        ((EditText) find.findViewById(R.id.key_seek)).setText("停电 安全帽");
        find.findViewById(R.id.button1).performClick();
        assertTrue(dialogMessage().contains("没有查询到任何内容"));
    }

    @Test
    public void searchListsRegulationsWithCountsAndMarksTheWords() throws Exception {
        Find_InAll find = search("停电 接地");
        ListView results = find.findViewById(R.id.listview_t);
        waitFor(() -> results.getAdapter() != null);
        assertEquals(2, results.getAdapter().getCount());
        Map<?, ?> first = (Map<?, ?>) results.getAdapter().getItem(0);
        assertEquals("电力安全工作规程", first.get("zhang"));
        // num arrives as the string "1", not as a number.
        assertEquals("1", first.get("num"));
        results.performItemClick(null, 0, 0);
        Find_InAll_1 found = open(Find_InAll_1.class);
        Spanned article = (Spanned) ((ListView) found.findViewById(R.id.listview_r)).getAdapter().getItem(0);
        assertTrue(article.toString().startsWith("第二条\n在全部停电"));
        List<String> marked = new ArrayList<>();
        for (ForegroundColorSpan span : article.getSpans(0, article.length(), ForegroundColorSpan.class)) {
            marked.add(article.subSequence(article.getSpanStart(span), article.getSpanEnd(span)).toString());
        }
        // showTiao marks every occurrence separately, so four spans cover only 停电 and 接地, with
        // some words marked more than once.
        assertEquals(4, marked.size());
        assertEquals(Set.of("停电", "接地"), Set.copyOf(marked));
    }

    @Test
    public void exportHandsTheSearchToTheBrowserAsADocument() throws Exception {
        Find_InAll find = search("停电 接地");
        View button_word = find.findViewById(R.id.button_word);
        waitFor(() -> button_word.getVisibility() == View.VISIBLE);
        button_word.performClick();
        open(FindResultWord.class);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Uri.decode undoes the percent-encoding, which shows that the space-separated words are
        // sent comma-joined, along with the stored hangye and zhuanye.
        assertEquals("http://app-server.example/FindResultWord?key=停电,接地&hangye=电力&zhuanye=变电运维", Uri.decode(browser.getDataString()));
        String document = fetch(browser.getDataString());
        // The document must contain the matching passages and leave out text that holds neither
        // word.
        assertTrue(document.contains("在全部停电") && document.contains("可靠接地") && !document.contains("工作票"));
        // checkActivities(true) makes startActivity throw when no activity resolves the Intent, so
        // the second export ends in the no-browser toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        button_word.performClick();
        open(FindResultWord.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有找到可以打开该链接的浏览器"));
    }
}
