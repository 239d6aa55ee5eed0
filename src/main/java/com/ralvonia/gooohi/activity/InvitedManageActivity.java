/*
 * Shows one table-share invitation, picked by the "nid" extra, and lets the invitee answer it.
 * onCreate binds the views, then loadData shows a loading dialog and runs InviteInfoRunnable on a
 * worker thread. Its reply reaches the handler, which parses the JSON into InvitedInfoBean, fills
 * the views, keeps the inviter's uid and the user_logic state, and calls stateData to choose which
 * answer panel shows. The approve and reject buttons post runnables that carry the same nid and
 * handler. Their replies switch panels directly, without loading the invitation again.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.InvitedInfoBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.InviteAgreedRunnable;
import com.ralvonia.gooohi.runnable.InviteInfoRunnable;
import com.ralvonia.gooohi.runnable.InviteRejectRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * @see 被邀请人的处理页面
 * 
 */
public class InvitedManageActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Invitation id read from the intent in initView; every runnable this screen starts is keyed
	 * by it.
	 */
	private String nid;
	/**
	 * Uid of the inviting user, set only by the info reply; it stays null until then.
	 */
	private String uid;
	private TextView tv_title_name;
	private ImageView iv_title_back;
	private TextView tv_commstore_name;
	private TextView tv_commstore_addr;
	private TextView tv_commstore_time;
	private TextView tv_inviting_num;
	private TextView tv_commsuer_name;
	private TextView tv_notic_fee1;
	private TextView tv_notic_condition1;
	private TextView tv_othernotic1;
	private TextView tv_title_back;

	private ImageView commsuer_head;
	private ImageView iv_male;
	private String gender;
	private Button btn_approve;
	private Button btn_reject;
	private Button btn_stood_up;
	private Button btn_judge;

	private Intent it;
	private RelativeLayout rl_confirm;
	private RelativeLayout rl_confirm_OK;
	private RelativeLayout rl_reject;
	private ImageView iv_female;
	private ImageView iv_ll_bird;
	private ImageView iv_ll_talk;
	private TextView tv_ll_reject;
	/**
	 * Server state of the invitation from the info reply; stateData handles 0, 1 and 2, and any
	 * other value leaves the panels as the layout set them.
	 */
	private int user_logic;
	private String user_logic_label;
	// 用于提示的AlertDialog
	private RemindInfoDialog remind_dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinvited_manage_activity);
		initView();
		loadData();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		nid = getIntent().getStringExtra("nid");
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);

		tv_commstore_name = (TextView) findViewById(R.id.tv_commstore_name);
		tv_commstore_addr = (TextView) findViewById(R.id.tv_commstore_addr);
		tv_commstore_time = (TextView) findViewById(R.id.tv_commstore_time);
		tv_inviting_num = (TextView) findViewById(R.id.tv_inviting_num);
		tv_commsuer_name = (TextView) findViewById(R.id.tv_commsuer_name);
		tv_notic_fee1 = (TextView) findViewById(R.id.tv_notic_fee1);
		tv_notic_condition1 = (TextView) findViewById(R.id.tv_notic_condition1);
		tv_othernotic1 = (TextView) findViewById(R.id.tv_othernotic1);
		tv_ll_reject = (TextView) findViewById(R.id.tv_ll_reject);

		btn_approve = (Button) findViewById(R.id.btn_approve);
		btn_reject = (Button) findViewById(R.id.btn_reject);
		btn_stood_up = (Button) findViewById(R.id.btn_stood_up);
		btn_judge = (Button) findViewById(R.id.btn_judge);

		iv_female = (ImageView) findViewById(R.id.iv_female);
		iv_male = (ImageView) findViewById(R.id.iv_male);
		commsuer_head = (ImageView) findViewById(R.id.commsuer_head);

		rl_confirm_OK = (RelativeLayout) findViewById(R.id.rl_confirm_OK);
		rl_confirm = (RelativeLayout) findViewById(R.id.rl_confirm);
		rl_reject = (RelativeLayout) findViewById(R.id.rl_reject);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);

		tv_title_name.setText("拼桌邀请");
		tv_title_back.setText("返回");
		iv_title_back.setVisibility(View.VISIBLE);
		// add for event
		tv_title_back.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		rl_confirm_OK.setOnClickListener(this);
		rl_confirm.setOnClickListener(this);
		btn_judge.setOnClickListener(this);
		btn_stood_up.setOnClickListener(this);
		btn_approve.setOnClickListener(this);
		btn_reject.setOnClickListener(this);
		commsuer_head.setOnClickListener(this);

	}

	@SuppressWarnings("deprecation")
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.commsuer_head:
			// uid comes with the info reply; a tap before it does nothing.
			if (uid == null) break;
			// Comparing with the logged-in user decides the target: your own head opens the edit
			// screen with no extra, and anyone else's opens their profile with the uid.
			String useruid = AppConfig.user.getUser().getUid();
			if (uid.equals(useruid)) {

				it = new Intent(this, UserEditActivity.class);
				startActivity(it);
			} else {
				it = new Intent(this, OtherUsersInfoActivity.class);
				it.putExtra("uid", uid);
				startActivity(it);

			}
			break;
		// 同意邀请
		case R.id.btn_approve:
			ThreadUtil.execute(new InviteAgreedRunnable(nid, handler));
			break;
		// 拒绝邀请
		case R.id.btn_reject:
			// Plain reject and the stood-up button run the same runnable and differ only in the
			// second argument, "0" here and "1" below.
			ThreadUtil.execute(new InviteRejectRunnable(nid, "0", handler));
			break;
		// 拒绝邀请
		case R.id.btn_stood_up:
			ThreadUtil.execute(new InviteRejectRunnable(nid, "1", handler));
			break;
		case R.id.btn_judge:
			// Passes the inviter uid as it stands, so a tap before the info reply sends null.
			it = new Intent(this, MyJudgementActivity.class);
			it.putExtra("uid", uid);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	// 不同的用户状况
	private void stateData() {
		// Called only after user_logic and user_logic_label are filled from the info reply, so the
		// panels match the server state.
		if (this.user_logic == 0) {
			rl_confirm.setVisibility(View.GONE);
			rl_confirm_OK.setVisibility(View.GONE);
			rl_reject.setVisibility(View.VISIBLE);
			tv_ll_reject.setText(user_logic_label);

		} else if (this.user_logic == 1) {
			rl_confirm.setVisibility(View.VISIBLE);
			rl_confirm_OK.setVisibility(View.GONE);

		} else if (this.user_logic == 2) {
			rl_confirm.setVisibility(View.GONE);
			rl_confirm_OK.setVisibility(View.VISIBLE);
		}

	}

	// 显示图片的配置
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			// 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.ic_empty)
			// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.ic_error)
			// 设置图片加载或解码过程中发生错误显示的图片
			.cacheInMemory(true).cacheOnDisc(true)
			// 设置下载的图片是否缓存在内存和SD卡中
			.considerExifParams(true)
			// 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.bitmapConfig(Bitmap.Config.RGB_565)
			// 设置图片的解码类型
			.build();// 构建完成

	/**
	 * Offline, only a toast appears: no request runs and the dialog is never built, which is why
	 * the handler checks it for null.
	 */
	private void loadData() {
		if (AppUtil.isNetworkConnected()) {
			// The dialog is built once and kept, so later loads show the same instance again.
			if (remind_dialog == null) {
				remind_dialog = new RemindInfoDialog(this);
				remind_dialog.setContent(R.string.remind_dialog_loading,
						R.string.remind_dialog_load_fail,
						R.string.remind_dialog_load_success);
			}
			remind_dialog.show();
			ThreadUtil.execute(new InviteInfoRunnable(this, nid, handler));
		} else {
			AppUtil.showToast(this, "未连接网络");
		}
	}

	private String imageurl;
	/**
	 * Built in a field initializer, so it binds to the looper of the thread that creates the
	 * activity, and worker runnables can touch views only through it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message closes the loading dialog, including the replies to agree and reject,
			// where the dialog was never shown; offline it was never made.
			if (remind_dialog != null)
			remind_dialog.cancel();
			switch (msg.what) {
			case 0:
				String invitedinfostr = (String) msg.obj;
				// Message 0 carries the invitation JSON as a String; every view below is filled
				// from this one bean.
				InvitedInfoBean invitebean = JsonUtil.Json2T(invitedinfostr,
						InvitedInfoBean.class);
				// name,address,开始时间，人数，距开始,gender
				tv_commstore_name.setText(invitebean.getShare_table()
						.getVenue().getTitle());
				tv_commstore_addr.setText(invitebean.getShare_table().getVenue()
						.getAddress());
				tv_commstore_time
						.setText(ShareTableTimeActivity.convert(invitebean
								.getShare_table().getEnddate().getValue()));
				// With a quota of 4 and an end-date label of X, this reads "邀请人数：4人   距开始X".
				tv_inviting_num
						.setText("邀请人数：" + invitebean.getShare_table().getQuota()
								+ "人   " + "距开始"
								+ invitebean.getShare_table().getEnddate().getLable());
				tv_commsuer_name.setText(invitebean.getForm_user()
						.getUsername());

				// 用餐费用
				tv_notic_fee1.setText(invitebean.getShare_table().getCost());

				/**
				 * user_logic
				 * 1（1同意，2拒绝返回拒绝原因）；user_logic为2（不用操作，只要显示之前操作的情况也就可以了）
				 */

				user_logic = invitebean.getUser_logic().getValue();
				// The label is the text shown in the reject panel when user_logic is 0.
				user_logic_label = invitebean.getUser_logic().getLabel();
				// Stored here so the head and judge taps know whose profile to open.
				uid = invitebean.getForm_user().getUid();
				stateData();
				tv_othernotic1.setText(invitebean.getShare_table().getRemark());
				tv_notic_condition1.setText(invitebean.getShare_table()
						.getCondition());
				// Uses the shared options: a stub while loading, the empty image for an empty url,
				// the error image on failure, and memory and disc caching.
				imageurl = invitebean.getForm_user().getAvatar();
				ImageLoader.getInstance().displayImage(imageurl, commsuer_head,
						options);
				gender = invitebean.getForm_user().getGender();

				// "1" shows only the male icon, "2" only the female icon, and "0" hides both; any
				// other value leaves both as they were.
				if (gender.equals("0")) {
					iv_female.setVisibility(View.GONE);
					iv_male.setVisibility(View.GONE);
				} else if (gender.equals("1")) {
					iv_female.setVisibility(View.GONE);
					iv_male.setVisibility(View.VISIBLE);

				} else if (gender.equals("2")) {
					iv_female.setVisibility(View.VISIBLE);
					iv_male.setVisibility(View.GONE);
				}
				break;
			case 1:
				// Message 1 carries a ready text that is shown as a toast.
				String str = (String) msg.obj;
				AppUtil.showToast(InvitedManageActivity.this, str);

				break;
			case 2:
				// 同意
				rl_confirm.setVisibility(View.GONE);
				rl_confirm_OK.setVisibility(View.VISIBLE);
				break;

			case 3:// 直接拒绝
				// Same panels as user_logic 0, but tv_ll_reject keeps whatever text it had, since
				// no label comes with this message.
				rl_confirm.setVisibility(View.GONE);
				rl_confirm_OK.setVisibility(View.GONE);
				rl_reject.setVisibility(View.VISIBLE);
				break;
			case 4:
				// 拒绝之后
				rl_confirm.setVisibility(View.GONE);
				rl_confirm_OK.setVisibility(View.GONE);
				rl_reject.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};

}
