/*
 * Shows the articles of one regulation with the search words marked in red. onCreate reads the
 * title, the rows and the key string from the starting Intent and passes them to showTiao, which
 * builds one styled list item per row. List_Zhang also calls showTiao, passing an empty key string
 * so that nothing is marked.
 */
package com.example.guizhang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Find_InAll_1 extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_in_all1);
        Intent intent = getIntent();
        TextView name_gz = findViewById(R.id.name_gz);
        name_gz.setText(intent.getStringExtra("name_gz"));
        // The "rr" extra is cast to a list of string maps, and each map must hold both "tiao" and
        // "nr".
        showTiao(this, (List<Map<String, String>>) intent.getSerializableExtra("rr"), intent.getStringExtra("keys"));
    }

    /** Lists the articles (tiao, nr) in listview_r, each of the words in keys marked in red. */
    static void showTiao(Activity activity, List<Map<String, String>> rr, String keys) {
        List<CharSequence> items = new ArrayList<>();
        for (Map<String, String> tiao : rr) {
            SpannableStringBuilder item = new SpannableStringBuilder(tiao.get("tiao") + "\n" + tiao.get("nr"));
            // Bold covers only the tiao part, from 0 up to the newline, so nr stays plain.
            item.setSpan(new StyleSpan(Typeface.BOLD), 0, tiao.get("tiao").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Keys are split on spaces, ideographic spaces, commas and full stops in both widths.
            // For example, "停电 接地" gives two words, and so does "停电，接地".
            for (String word : keys.split("[, 。，.　]")) {
                // The text is read again for each word, but spans never change it, so the offsets
                // stay valid.
                String text = item.toString();
                // An empty word, from doubled separators or an empty key, starts at -1 and so is
                // skipped. Otherwise each match is marked and the next search starts past its end,
                // so matches never overlap.
                for (int i = word.isEmpty() ? -1 : text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                    item.setSpan(new ForegroundColorSpan(Color.RED), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            items.add(item);
        }
        ListView listview_r = activity.findViewById(R.id.listview_r);
        listview_r.setAdapter(new ArrayAdapter<>(activity, R.layout.simple_list_item_new, items));
    }
}
