/*
 * Shows the user agreement page in a WebView below a title bar. The back arrow and the back text
 * both close the screen through AppManager.
 */
package com.ralvonia.gooohi.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;

public class UseAgreementActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_empty_notice;
	private TextView tv_title_name;
	private ImageView iv_title_back;
	private TextView tv_title_back;
	private WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_agreement_activity);
		iniView();
	}
	private void iniView() {
		tv_empty_notice=(TextView)findViewById(R.id.tv_empty_notice);
		tv_title_name=(TextView)findViewById(R.id.tv_title_name);
		iv_title_back=(ImageView)findViewById(R.id.iv_title_back);
		tv_title_back=(TextView)findViewById(R.id.tv_title_back);
		webview=(WebView)findViewById(R.id.webview);
		tv_title_back.setText("返回");
		tv_title_name.setText("用户使用协议");
		iv_title_back.setVisibility(View.VISIBLE);
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		// The page is requested once, when the views are set up; nothing reloads it later.
		webview.loadUrl("https://api.app-service.example/html/agreement.html");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
		// Both back controls share one case; any other id does nothing.
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;

		default:
			break;
		}
		
	}

}
