/*
 * Hosts a map view and a list view as two child tabs, switched by a pair of title-bar buttons
 * whose colors and backgrounds swap to mark the selected one. A FragmentTabHost on the child
 * fragment manager owns the two child fragments. The order of fragmentArray fixes their tab
 * indices, and onClick relies on index 0 being the map and index 1 the list. A search button in
 * the title opens the store search screen.
 */
package com.ralvonia.gooohi.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.SearchStoreInfoActivity;
import com.ralvonia.gooohi.view.ExpandTabView;

/**
 * 约主页面
 */
public class ReserveFragment  extends Fragment implements View.OnClickListener{

    private View root;
    private ImageView search;//搜索
    private ImageView refresh;//刷新
    private Button btn_map;
    private Button btn_list;
    private Context context;

    private FragmentTabHost mTabHost;//tab容器
    private TextView tv_title_active_city;//当前所在城市

    /**
     * 定义数组来存放Fragment界面
     */
    private Class fragmentArray[] = {MapFragment.class, ListFragment.class};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and tabs are set up only on the first call; later calls return the same view
        // without adding tabs again.
        if (root == null) {
            root = inflater.inflate(R.layout.reserve_fragment, container, false);
            context = getActivity();
            initView();
        }
        // the kept view still sits in the wrapper the fragment manager put it in last time
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        return root;
    }

    private void initView() {

        search = (ImageView) root.findViewById(R.id.iv_search);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(this);
        refresh = (ImageView) root.findViewById(R.id.iv_refresh);
        refresh.setOnClickListener(this);
        btn_map = (Button) root.findViewById(R.id.btn_map);
        btn_map.setOnClickListener(this);
        btn_map.setTextColor(getResources().getColor(R.color.btn_bg_normal));
        btn_map.setBackground(getResources().getDrawable(R.drawable.mapbtn_shape2));
        btn_list = (Button) root.findViewById(R.id.btn_list);
        mTabHost = (FragmentTabHost)root.findViewById(android.R.id.tabhost);
        tv_title_active_city = (TextView) root.findViewById(R.id.tv_title_active_city);
        btn_list.setOnClickListener(this);
        tv_title_active_city.setOnClickListener(this);
        // Must run before any addTab; the child fragment manager scopes the tab fragments to this
        // fragment, and R.id.realtabcontent is where they are shown.
        mTabHost.setup(getActivity(),getChildFragmentManager(),R.id.realtabcontent);
        //得到fragment的个数
        int count = fragmentArray.length;
        // The loop index serves as both the tab's tag and its indicator text, so tab "0" holds
        // MapFragment and tab "1" holds ListFragment.
        for(int i = 0; i <count; i++){
            //为每一个Tab按钮设置标签和文字
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i+"").setIndicator(i+"");
            //将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        // Tab 0, the map, is shown first, which matches the selected style given to the map button
        // above.
        mTabHost.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_search:
                Intent it =new Intent(context,SearchStoreInfoActivity.class);
                startActivity(it);
                break;
            case R.id.btn_map:
                // ExpandTabView keeps its popup and selected button in static fields; an open
                // popup is closed and its button unchecked before switching to the map tab.
                if(ExpandTabView.popupWindow!=null&&ExpandTabView.popupWindow.isShowing()){
                    ExpandTabView.selectedButton.setChecked(false);
                    ExpandTabView.popupWindow.dismiss();
                }
                btn_map.setTextColor(getResources().getColor(R.color.btn_bg_normal));
                btn_map.setBackground(getResources().getDrawable(R.drawable.mapbtn_shape2));
                btn_list.setTextColor(getResources().getColor(R.color.white));
                btn_list.setBackground(getResources().getDrawable(R.drawable.listbtn_shape));
                mTabHost.setCurrentTab(0);
                break;
            case R.id.btn_list:
                // These styles mirror the map case, and no popup check is made on this path.
                btn_map.setTextColor(getResources().getColor(R.color.white));
                btn_map.setBackground(getResources().getDrawable(R.drawable.mapbtn_shape));
                btn_list.setTextColor(getResources().getColor(R.color.btn_bg_normal));
                btn_list.setBackground(getResources().getDrawable(R.drawable.listbtn_shape2));
                mTabHost.setCurrentTab(1);
                break;
        }
    }
}
