/*
 * Builds one page of the tabbed main screen from the name and string list given to newInstance.
 * Both values travel in the arguments Bundle, onCreate copies them into mName and mMessage, and
 * onCreateView reads those fields to choose a layout. When the name equals 我的设置, it inflates the
 * settings layout, and each of its text views opens one fixed activity. Otherwise every string in
 * the list becomes a bold, clickable TextView stacked in a LinearLayout, with two colours
 * alternating, and a click opens List_Zhang with that entry's data.
 */
package com.example.guizhang;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.guizhang.LoginPackage.Manuals;
import com.example.guizhang.LoginPackage.SettingAll;
import com.example.guizhang.LoginPackage.VerMes;
import com.example.guizhang.YiJian.YijianJianyi;
import com.example.guizhang.YiJian.Yinsi3APK;
import com.example.guizhang.YiJian.Yinsizhengce;
import com.example.guizhang.YiJian.YonghuFuwu;
import com.example.guizhang.YiJian.ZhanghaoGuifan;

import java.util.ArrayList;

public class FragmentMain extends Fragment {
    /**
     * These Bundle keys are shared by newInstance, which writes, and onCreate, which reads, so
     * both sides must use the same constants or the values come back null.
     */
    private static final String ARG_NAME="name";
    private static final String ARG_MESSAGE="message";
    /**
     * mName selects the layout branch in onCreateView, while mMessage is read only in the list
     * branch.
     */
    private String mName;
    private ArrayList<String> mMessage;
    private TableRow tab1;
    /**
     * Use this factory instead of the constructor. Keeping name and message in the arguments
     * Bundle rather than only in fields lets the framework restore them when it re-creates the
     * fragment through the no-argument constructor.
     */
    public static FragmentMain newInstance(String name, ArrayList<String> message){
        FragmentMain fragment=new FragmentMain();
        Bundle args=new Bundle();
        args.putString(ARG_NAME,name);
        args.putStringArrayList(ARG_MESSAGE,message);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so the settings check fails and the list branch
        // then needs a non-null mMessage to iterate.
        if(getArguments()!=null){
            mName=getArguments().getString(ARG_NAME);
            mMessage=getArguments().getStringArrayList(ARG_MESSAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Comparing with the constant first gives false for a null mName instead of throwing, so
        // any other name, including null, goes to the list layout.
        if("我的设置".equals(mName)){
            view = inflater.inflate(R.layout.fragment_main_shezhi, container, false);
            TextView shezhi=view.findViewById(R.id.setting);
            TextView yinsi=view.findViewById(R.id.yinsi);
            TextView yijian=view.findViewById(R.id.yijian);
            TextView banben=view.findViewById(R.id.banben);
            TextView shuoming=view.findViewById(R.id.shuoming);
            TextView ysapk3=view.findViewById(R.id.yinsi_APK3);
            TextView zhanghao=view.findViewById(R.id.zhanghao);
            TextView yonghu=view.findViewById(R.id.yonghu);
            TextView new_guizhang=view.findViewById(R.id.new_guizhang);
            // GONE, unlike INVISIBLE, removes the tab1 row from layout so it takes no space.
            tab1=view.findViewById(R.id.tab1);tab1.setVisibility(View.GONE);
            // Every entry below follows the same pattern: make the TextView clickable, then start
            // one activity through an explicit Intent built from getContext(). The entries are
            // independent of each other, so their order does not matter.
            shezhi.setClickable(true);
            shezhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getContext(), SettingAll.class);
                    startActivity(intent);
                }
            });
            shuoming.setClickable(true);
            shuoming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), Manuals.class);
                    startActivity(intent);
                }
            });
            yinsi.setClickable(true);
            yinsi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), Yinsizhengce.class);
                    startActivity(intent);
                }
            });
            banben.setClickable(true);
            banben.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), VerMes.class);
                    startActivity(intent);
                }
            });
            yijian.setClickable(true);
            yijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), YijianJianyi.class);
                    startActivity(intent);
                }
            });
            ysapk3.setClickable(true);
            ysapk3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), Yinsi3APK.class);
                    startActivity(intent);
                }
            });
            zhanghao.setClickable(true);
            zhanghao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), ZhanghaoGuifan.class);
                    startActivity(intent);
                }
            });
            yonghu.setClickable(true);
            yonghu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), YonghuFuwu.class);
                    startActivity(intent);
                }
            });
            new_guizhang.setClickable(true);
            new_guizhang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), Deekseek1.class);
                    startActivity(intent);
                }
            });
        }
        else {
            view = inflater.inflate(R.layout.fragment_main, container, false);
            LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
            // ii toggles between 0 and 1 to alternate colours, so entries 0, 2 and 4 get
            // cornflowerblue and entries 1, 3 and 5 get darkgoldenrod.
            int ii = 0;
            for(String message:mMessage) {
                // Each entry must hold at least three fields separated by ##. Field 0 is the shown
                // title, and field 2 must parse as an int and becomes the view id, so "A##x##12"
                // shows A with id 12. Fewer fields throw ArrayIndexOutOfBoundsException, and a
                // non-numeric third field throws NumberFormatException.
                String[] parts = message.split("##");
                TextView text = new TextView(getActivity());
                text.setText(parts[0]);
                text.setId(Integer.parseInt(parts[2]));
                // The unit is raw pixels, so the visible size changes with screen density.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 72f);
                text.setTypeface(null, Typeface.BOLD);
                if (ii == 0) {
                    text.setTextColor(getResources().getColor(R.color.cornflowerblue));
                    ii += 1;
                } else {
                    text.setTextColor(getResources().getColor(R.color.darkgoldenrod));
                    ii = 0;
                }
                // Adds 10 extra pixels between lines and keeps the multiplier at 1, so spacing is
                // otherwise the default.
                text.setLineSpacing(10f, 1f);
                // The listener captures this iteration's parts and message. Each view therefore
                // sends its own title as name_gz and its whole unsplit entry as mes.
                text.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), List_Zhang.class);
                        intent.putExtra("name_gz", parts[0]);
                        intent.putExtra("mes", message);
                        startActivity(intent);
                    }

                });
                // Full width and wrapped height, with a 25 px top margin separating consecutive
                // entries.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParam.setMargins(0, 25, 0, 0);
                text.setLayoutParams(layoutParam);
                linearLayout.addView(text);
            }
        }
        return view;
    }
}
