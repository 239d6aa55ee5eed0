/*
 * Runs the screen for rating another user, whose id comes from the intent extra "uid". The good
 * and bad rows set the rating and swap their icons, and the four preset rows copy their text into
 * the edit box and mark that row with its pin. Confirm sends the trimmed text, the rating and the
 * uid on a worker thread through JudgeUsersAddRunnable. Results come back through the handler:
 * what 1 closes the screen, and 2 and 10 show the string carried in msg.obj.
 */
package com.ralvonia.gooohi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.JudgeAdapter;
import com.ralvonia.gooohi.runnable.JudgeUsersAddRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.ThreadUtil;

public class MyJudgementActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_title_name, tv_register,tv_title_back;
	private ImageView iv_title_back,iv_good,iv_bad,iv_good_pink,iv_bad_pink;
	private RelativeLayout rl_good,rl_bad,rl_text_view1,rl_text_view2,rl_text_view3,rl_text_view4;
	private TextView text_view1,text_view2,text_view3,text_view4;
	private ImageView iv_pin_y1,iv_pin_y2,iv_pin_y3,iv_pin_y4;
	private EditText et_my_judge;
	private Button btn_send;
	/**
	 * priase is the rating that gets sent: "0" until a choice is made, "1" after good and "-1"
	 * after bad; uid stays null if the intent had no "uid" extra.
	 */
	private String uid,priase;
	private ListView lv_judge_list;
	private JudgeAdapter judgeadapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_judgement_activity);
		initView();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_register:
			// Text that is only whitespace trims to empty and is refused; the rating is not
			// checked, so a comment can go out with "0".
			String comment = et_my_judge.getText().toString().trim();
			if (TextUtils.isEmpty(comment)) {
				AppUtil.showToast(this, "评价内容不能为空");
				break;
			}else{
				// The text and rating are read at tap time, so later edits are not part of this
				// request; the reply arrives on handler.
				ThreadUtil.execute(new JudgeUsersAddRunnable(this,comment,priase,uid,handler));
			}
			break;
			//点击好
			case R.id.rl_good:
				// Each rating branch shows exactly one icon of each pair, with the pink icon
				// marking the chosen side, so the picture always matches priase.
				priase="1";
				iv_good.setVisibility(View.GONE);
				iv_good_pink.setVisibility(View.VISIBLE);
				iv_bad.setVisibility(View.VISIBLE);
				iv_bad_pink.setVisibility(View.GONE);
				break;
			case R.id.rl_bad:
				priase="-1";
				
				iv_good.setVisibility(View.VISIBLE);
				iv_good_pink.setVisibility(View.GONE);
				iv_bad.setVisibility(View.GONE);
				iv_bad_pink.setVisibility(View.VISIBLE);
				break;
			//点击文本框
			case R.id.rl_text_view1:
				// A preset replaces the whole edit box text rather than appending, and only this
				// row's pin stays visible; the other three preset branches follow the same
				// pattern.
				et_my_judge.setText(text_view1.getText().toString().trim());
				iv_pin_y1.setVisibility(View.VISIBLE);
				iv_pin_y2.setVisibility(View.GONE);
				iv_pin_y3.setVisibility(View.GONE);
				iv_pin_y4.setVisibility(View.GONE);
				
				break;
			case R.id.rl_text_view2:
				et_my_judge.setText(text_view2.getText().toString().trim());
				iv_pin_y2.setVisibility(View.VISIBLE);
				iv_pin_y1.setVisibility(View.GONE);
				iv_pin_y3.setVisibility(View.GONE);
				iv_pin_y4.setVisibility(View.GONE);
				
				break;
			case R.id.rl_text_view3:
				et_my_judge.setText(text_view3.getText().toString().trim());
				iv_pin_y3.setVisibility(View.VISIBLE);
				iv_pin_y2.setVisibility(View.GONE);
				iv_pin_y1.setVisibility(View.GONE);
				iv_pin_y4.setVisibility(View.GONE);
				
				break;
			case R.id.rl_text_view4:
				et_my_judge.setText(text_view4.getText().toString().trim());
				iv_pin_y4.setVisibility(View.VISIBLE);
				iv_pin_y2.setVisibility(View.GONE);
				iv_pin_y3.setVisibility(View.GONE);
				iv_pin_y1.setVisibility(View.GONE);
				break;
				
		default:
			break;
		}
	}

	/**
	 * Runs after setContentView in onCreate, since findViewById searches the layout inflated
	 * there.
	 */
	private void initView() {
		uid=getIntent().getStringExtra("uid");
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		tv_register = (TextView) findViewById(R.id.tv_register);
		et_my_judge=(EditText) findViewById(R.id.et_my_judge);
		rl_good=(RelativeLayout) findViewById(R.id.rl_good);
		rl_bad=(RelativeLayout) findViewById(R.id.rl_bad);
		iv_good=(ImageView) findViewById(R.id.iv_good);
		iv_bad=(ImageView) findViewById(R.id.iv_bad);
		iv_good_pink=(ImageView) findViewById(R.id.iv_good_pink);
		iv_bad_pink=(ImageView) findViewById(R.id.iv_bad_pink);
		rl_text_view1=(RelativeLayout) findViewById(R.id.rl_text_view1);
		rl_text_view2=(RelativeLayout) findViewById(R.id.rl_text_view2);
		rl_text_view3=(RelativeLayout) findViewById(R.id.rl_text_view3);
		rl_text_view4=(RelativeLayout) findViewById(R.id.rl_text_view4);
		text_view1=(TextView) findViewById(R.id.text_view1);
		text_view2=(TextView) findViewById(R.id.text_view2);
		text_view3=(TextView) findViewById(R.id.text_view3);
		text_view4=(TextView) findViewById(R.id.text_view4);
		
		iv_pin_y1=(ImageView) findViewById(R.id.iv_pin_y1);
		iv_pin_y2=(ImageView) findViewById(R.id.iv_pin_y2);
		iv_pin_y3=(ImageView) findViewById(R.id.iv_pin_y3);
		iv_pin_y4=(ImageView) findViewById(R.id.iv_pin_y4);

		// All pins start hidden, so no preset looks selected until one is tapped.
		iv_pin_y1.setVisibility(View.GONE);
		iv_pin_y2.setVisibility(View.GONE);
		iv_pin_y3.setVisibility(View.GONE);
		iv_pin_y4.setVisibility(View.GONE);
		// Starts the rating at neutral so a confirm with no good or bad choice still sends a
		// value.
		priase="0";
		tv_title_back.setText("取消");
		tv_register.setText("确认");
		tv_title_name.setText("评价用户");
		// The back icon is hidden, which leaves the "取消" (cancel) text as the visible way to
		// leave; both still share the same finish branch.
		iv_title_back.setVisibility(View.GONE);
		iv_title_back.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);
		rl_good.setOnClickListener(this);
		rl_bad.setOnClickListener(this);
		rl_text_view1.setOnClickListener(this);
		rl_text_view2.setOnClickListener(this);
		rl_text_view3.setOnClickListener(this);
		rl_text_view4.setOnClickListener(this);

	}
	/**
	 * This field is created while the activity is constructed on the main thread, so the
	 * no-argument Handler binds to the main looper and its toasts and finishes run on the UI
	 * thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					AppUtil.showToast(MyJudgementActivity.this, "查看评价列表成功");
					break;
				case 1:
					AppUtil.showToast(MyJudgementActivity.this, "发表评论成功");
					// Finishes by class through AppManager rather than by this instance.
					AppManager.getInstance().finishActivity(MyJudgementActivity.class);
					break;
				case 2:
					// Cases 2 and 10 cast msg.obj to String, so the runnable must put a String
					// there for these codes.
					String message = (String) msg.obj;
					AppUtil.showToast(MyJudgementActivity.this, message);
					break;
				case 10:
					String tip2 = (String) msg.obj;
					AppUtil.showToast(MyJudgementActivity.this, tip2);
					break;

				default:
					break;
			}
		}
	};
}
