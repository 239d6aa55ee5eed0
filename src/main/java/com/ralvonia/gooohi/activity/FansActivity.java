/*
 * Shows a list of FansAdapter rows under the shared title bar. onCreate sets the layout before
 * initView, since every view lookup depends on it. Clicks on the back icon or back text close the
 * screen through AppManager. Apart from the title text, the layout id and the adapter, the setup
 * matches the other list screens.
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
import com.ralvonia.gooohi.adapter.FansAdapter;

public class FansActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_name;
	private TextView tv_title_back;
	private ImageView iv_title_back;
	private RelativeLayout rl_more;

	private ListView lv_fans_list;
	private FansAdapter fansadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fans_activity);
		initView();
	}

	private void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);

		lv_fans_list = (ListView) findViewById(R.id.lv_fans_list);
		// The adapter gets this activity as its context and is bound right away, so rows appear as
		// soon as the list is laid out.
		fansadapter = new FansAdapter(this);
		lv_fans_list.setAdapter(fansadapter);

		tv_title_name.setText("粉丝");
		tv_title_back.setText("返回");
		iv_title_back.setVisibility(View.VISIBLE);

		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the two back controls are handled, and ids not listed hit default and are ignored.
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
