/*
 * Store events screen: it fills the title bar with its name and a back label, and shows the back
 * icon. Tapping the icon or the label closes the screen through AppManager.
 */
package com.ralvonia.gooohi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;

public class StoreActiveActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView iv_title_back;
	
	private TextView tv_empty_notice;
    private TextView tv_title_name;
    private TextView tv_title_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_active_activity);
		iniView();
	}
	
	private void iniView() {
		tv_empty_notice = (TextView) findViewById(R.id.tv_empty_notice);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        tv_title_back = (TextView) findViewById(R.id.tv_title_back);
       
        tv_title_name.setText("商家活动"); 
        tv_title_back.setText("返回");
        
        // The back icon is shown explicitly here, since the layout's default for it is not set in
        // this code.
        iv_title_back.setVisibility(View.VISIBLE);
        
        iv_title_back.setOnClickListener(this);
        tv_title_back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
        // The icon and the label both close the screen; any other id falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_title_back :
            	AppManager.getInstance().finishActivity(this);
                break;
            case R.id.tv_title_back :
              //返回按钮
            	AppManager.getInstance().finishActivity(this);
                break;
            default :
                break;
            }
        

    }
}
