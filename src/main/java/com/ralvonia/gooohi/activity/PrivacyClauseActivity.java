/*
 * Shows the privacy clause. It fills in the title bar, makes the back arrow visible and loads a
 * remote HTML page into the WebView, so what the page shows depends on network access. The back
 * arrow and the back text both close the screen through the shared AppManager.
 */
package com.ralvonia.gooohi.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;

public class PrivacyClauseActivity extends BaseActivity implements View.OnClickListener{
	private ImageView iv_title_back;
	private TextView tv_empty_notice, tv_title_name, tv_title_back;
	private WebView webview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_clause_activity);
		iniView();
	}
	
	/**
	 * Must run after setContentView in onCreate, because each findViewById here looks in that
	 * layout and would return null before it.
	 */
	private void iniView() {
		tv_empty_notice = (TextView)findViewById(R.id.tv_empty_notice);
		tv_title_name = (TextView)findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView)findViewById(R.id.iv_title_back);
		tv_title_back = (TextView)findViewById(R.id.tv_title_back);
		webview = (WebView)findViewById(R.id.webview);

		tv_title_name.setText("隐私条款");
		tv_title_back.setText("返回");
		iv_title_back.setVisibility(View.VISIBLE);
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		webview.loadUrl("https://api.clause-host.example/html/law.html");
	}
	
	@Override
	public void onClick(View v) {
		// The back arrow and the back text do the same thing, so either click closes this screen
		// through AppManager.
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
