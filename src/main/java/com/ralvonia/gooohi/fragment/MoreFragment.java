/*
 * Shows a menu of five rows: the layout is inflated once and kept, each row gets this fragment as
 * its click listener, and onClick opens InformationActivity for the privacy row while clicks on
 * the other rows pass through with no effect.
 */
package com.ralvonia.gooohi.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.InformationActivity;

/**
 * @ClassName: MoreFragment
 * @Description:更多
 */

public class MoreFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private View root;
    /**
     * Rebuilt on each privacy-row click.
     */
    private Intent it;
    private RelativeLayout rl_praise;//点赞
    private RelativeLayout rl_privace;//隐私
    private RelativeLayout rl_judgement;//意见留言
    private RelativeLayout rl_second_code;//二维码
    private RelativeLayout rl_set;//设置

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls return the same view.
        if (root == null) {
            root = inflater.inflate(R.layout.more_fragment, container, false);
            context = getActivity();
            initView();
        }
        // the kept view still sits in the wrapper the fragment manager put it in last time
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        return root;
    }

    /**
     * Needs root inflated first; looks up the five rows and makes this fragment their click
     * listener.
     */
    private void initView() {
        rl_praise = (RelativeLayout) root.findViewById(R.id.rl_praise);
        rl_privace = (RelativeLayout) root.findViewById(R.id.rl_privace);
        rl_judgement = (RelativeLayout) root.findViewById(R.id.rl_judgement);
        rl_second_code = (RelativeLayout) root.findViewById(R.id.rl_second_code);
        rl_set = (RelativeLayout) root.findViewById(R.id.rl_set);
        rl_praise.setOnClickListener(this);
        rl_privace.setOnClickListener(this);
        rl_judgement.setOnClickListener(this);
        rl_second_code.setOnClickListener(this);
        rl_set.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only rl_privace has a case; the other four rows do nothing when clicked.
        switch (v.getId()) {
            case R.id.rl_privace:
                it = new Intent(context, InformationActivity.class);
                startActivity(it);
                break;
        }
    }
}
