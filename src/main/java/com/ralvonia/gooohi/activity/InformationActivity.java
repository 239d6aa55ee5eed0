/*
 * Shows a list of InformationAdapter rows under the shared title bar. The layout is set before
 * initView so that the view lookups resolve. The back text gets a different label from the other
 * list screens, but clicking it or the back icon still just closes this screen through AppManager.
 */
package com.ralvonia.gooohi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.InformationAdapter;

public class InformationActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_name;
	private TextView tv_title_back;
	private ImageView iv_title_back;
	private RelativeLayout rl_more;

	private ListView lv_information_list;
	private InformationAdapter informationadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_activity);
		initView();
	}

	private void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		lv_information_list = (ListView) findViewById(R.id.lv_information_list);
		// The adapter is created with this activity as its context and bound right away, so the
		// list takes its rows from it when first drawn.
		informationadapter = new InformationAdapter(this);
		lv_information_list.setAdapter(informationadapter);

		tv_title_name.setText("消息");
		tv_title_back.setText("我的");
		iv_title_back.setVisibility(View.VISIBLE);

		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The two back ids share one action, and other ids reach default and do nothing.
		switch (v.getId()) {
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;

		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;

		default:
			break;
		}
	}

}
