/*
 * Shows another user's profile screen. On open it requests that user's info by the uid from the
 * intent, and once the info reply is parsed it requests the first page of that user's posts.
 * Replies from both background runnables, and the like and unlike results, arrive as messages on
 * one handler, which ends the refresh indicator, closes the loading dialog and then switches on
 * the message code. The field pullupcount is the page number shared by the pull listeners,
 * loadData and the handler: 1 means a reply replaces the list, anything higher means it is
 * appended. loadData never requests posts before the user info bean exists; it requests the info
 * instead.
 */
package com.ralvonia.gooohi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.OtherUsersAdapter;
import com.ralvonia.gooohi.bean.NowFindBean;
import com.ralvonia.gooohi.bean.UserCenterInfoBean;
import com.ralvonia.gooohi.blur.FastBlur;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.GetUserInfoRunnable;
import com.ralvonia.gooohi.runnable.UsersNowFindRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.view.CircularImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class OtherUsersInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Row holder last looked up by the like or unlike branch of the handler; being static, it is
	 * shared by every instance of this screen.
	 */
	public static OtherUsersAdapter.ViewHolder holder;
	private TextView tv_title_name;
	private ImageView iv_title_back;
	private TextView tv_title_back;
	private PullToRefreshListView pulltorefreshlistView;
	private PullToRefreshListView refreshlistview;
	private LinearLayout ll_uh_info;
	private OtherUsersAdapter otherusersadapter;
	/**
	 * Current page of posts. The handler reads this field, not the page passed to loadData, to
	 * choose between replacing and appending.
	 */
	private int pullupcount = 1;

	private Context context;

	private RemindInfoDialog remind_dialog = null;
	/**
	 * Raw reply text that means an empty post list; the handler compares the unparsed reply to it
	 * literally.
	 */
	private String NUM = "[]";
	private ListView listView;
	private Intent it;
	private String usersname;
	private String nid;
	private String uid;
	private TextView tv_empty_notice;
	/**
	 * List position of the row whose like or unlike just succeeded; this class only reads it, in
	 * handler codes 2 and 3, to find that row on screen.
	 */
	public static int albumposition = 0;
	// 头布局中的数据
	private TextView tv_uh_name;
	private ImageView iv_uh_male;
	private ImageView iv_uh_female;
	private TextView tv_uh_sign;
	private CircularImage uh_head;
	private ImageView iv_head_bg;
	private String imageurl;
	private String gender;
	// 数据
	private UserCenterInfoBean usercenterinfobean;
	private List<UserCenterInfoBean> usercenterinfo = new ArrayList<UserCenterInfoBean>();
	private List<NowFindBean> nowfindlist = new ArrayList<NowFindBean>();
	private List<NowFindBean> nowfindlistmore = new ArrayList<NowFindBean>();
	/**
	 * Image loader options: stub drawable while loading, empty drawable for an empty URI, error
	 * drawable on failure; images are cached in memory and on disk, and RGB_565 decoding takes 2
	 * bytes per pixel instead of the 4 of ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			// 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.ic_empty)
			// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.ic_error)
			// 设置图片加载或解码过程中发生错误显示的图片
			.cacheInMemory(true)
			// 设置下载的图片是否缓存在内存中
			.cacheOnDisc(true)
			// 设置下载的图片是否缓存在SD卡中
			.considerExifParams(true)
			// 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	// 动画
	private TextView tv_animation;
	private Animation animation;
	/**
	 * Same settings as options except that empty_head is shown both while loading and for an empty
	 * URI.
	 */
	DisplayImageOptions options1 = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_head)
			// 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.empty_head)
			// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.ic_error)
			// 设置图片加载或解码过程中发生错误显示的图片
			.cacheInMemory(true)
			// 设置下载的图片是否缓存在内存中
			.cacheOnDisc(true)
			// 设置下载的图片是否缓存在SD卡中
			.considerExifParams(true)
			// 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.users_center_activity);
		context = this;
		initview();
		// Starts the chain: the handler's code 1 branch parses the info and then asks for the
		// first page of posts.
		loadUserInfoData();
		// The dialog is built after the request is sent, but handleMessage runs on the main thread
		// only after onCreate returns, so remind_dialog is set before the handler cancels it.
		if (remind_dialog == null) {
			remind_dialog = new RemindInfoDialog(context);
			remind_dialog.setContent(R.string.remind_dialog_loading,
					R.string.remind_dialog_load_fail,
					R.string.remind_dialog_load_success);
		}
	}

	private void initview() {
		// uid keys both requests and the detail screen opened from the avatar.
		usersname = getIntent().getStringExtra("usersname");
		nid = getIntent().getStringExtra("nid");
		uid = getIntent().getStringExtra("uid");

		animation = AnimationUtils.loadAnimation(context,
				R.anim.applaud_animation);
		tv_animation = (TextView) findViewById(R.id.tv_animation);
		// 用户详情中的数据
		tv_empty_notice = (TextView) findViewById(R.id.tv_other_emptynotice);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		pulltorefreshlistView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistView);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
		pulltorefreshlistView.setMode(PullToRefreshBase.Mode.BOTH);
		listView = pulltorefreshlistView.getRefreshableView();
		pulltorefreshlistView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Reset before the request so the handler replaces the list instead of
						// appending.
						pullupcount = 1;
						loadData(pullupcount);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Advanced before the request. The handler then sees a value above 1 and
						// appends the reply instead of replacing the list.
						// With no page loaded yet (offline or failed at first), the pull-up loads page 1.
						if (otherusersadapter == null) pullupcount = 0;
						pullupcount++;
						loadData(pullupcount);
					}
				});

		tv_title_name.setText("用户详情");
		tv_title_back.setText("返回");

		iv_title_back.setVisibility(View.VISIBLE);
		iv_title_back.setOnClickListener(this);
		tv_title_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:// 返回
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_title_back:// 返回
			AppManager.getInstance().finishActivity(this);
			break;
		// Opens the detail screen for the same uid.
		case R.id.uh_head:// 查看用户详细信息
			it = new Intent(this, UsersDetailInfoActivity.class);
			it.putExtra("uid", uid);
			startActivity(it);
			break;
		default:
			break;
		}

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			pulltorefreshlistView.onRefreshComplete();
			remind_dialog.cancel();
			switch (msg.what) {
			// 加载用户信息
			case 1:
				usercenterinfo.clear();
				String usercenterstr = (String) msg.obj;
				// Parses the info reply into the bean that each posts adapter receives, then asks
				// for page 1.
				usercenterinfobean = JsonUtil.Json2T(usercenterstr,
						UserCenterInfoBean.class);
				// Passes 1 explicitly; the handler still decides between replacing and appending
				// from the field pullupcount.
				loadData(1);
				break;
			case 0:
				// Page 1 replaces the list: the literal [] reply shows the empty notice, any other
				// reply hides it.
				if (pullupcount == 1) {
					nowfindlist.clear();
					String nowfindliststr = (String) msg.obj;
					if (nowfindliststr.contentEquals(NUM)) {
						tv_empty_notice.setVisibility(View.VISIBLE);
					} else {
						tv_empty_notice.setVisibility(View.GONE);
					}
					nowfindlist = JsonUtil.Json2Lists(nowfindliststr,
							NowFindBean.class);
					// An empty parsed list still gets an adapter, so the old rows are cleared and
					// a later pull-up sees a non-null adapter and asks for page 2.
					if (nowfindlist.size() == 0) {
						otherusersadapter = new OtherUsersAdapter(context,
								nowfindlist, usercenterinfobean, handler);
						listView.setAdapter(otherusersadapter);
						tv_empty_notice.setVisibility(View.VISIBLE);
						AppUtil.showToast(context, "该用户还没有上传嗨照！");
					} else {
						otherusersadapter = new OtherUsersAdapter(context,
								nowfindlist, usercenterinfobean, handler);
						listView.setAdapter(otherusersadapter);
					}
				} else {
					// Later pages are appended into the same list the adapter holds, so
					// notifyDataSetChanged is enough to redraw it.
					String nowfindliststr = (String) msg.obj;
					nowfindlistmore = JsonUtil.Json2Lists(nowfindliststr,
							NowFindBean.class);
					if (nowfindlistmore.size() == 0) {
						AppUtil.showToast(context, "已经是最后一条了");
					} else {
						nowfindlist.addAll(nowfindlistmore);
						otherusersadapter.notifyDataSetChanged();
					}
				}

				break;
			case 2:// 点赞成功
				// Only a row currently on screen has a view to update; the child index is the list
				// position minus the first visible position, e.g. albumposition 5 with first
				// visible 3 gives child 2.
				int index = albumposition;
				int firstVisible = listView.getFirstVisiblePosition();
				int lastVisible = listView.getLastVisiblePosition();
				if ((index >= firstVisible) && (index <= lastVisible)) {
					holder = (OtherUsersAdapter.ViewHolder) listView.getChildAt(
							index - firstVisible).getTag();
					listView.getChildAt(index - firstVisible);
					// Integer.parseInt throws NumberFormatException if the count text is not a
					// plain integer.
					String newNum = holder.tv_praises.getText().toString()
							.trim();

					// Swaps the empty like icon for the filled one.
					holder.iv_praises.setVisibility(View.GONE);
					holder.iv_praises_full.setVisibility(View.VISIBLE);
					holder.tv_praises.setText((Integer.parseInt(newNum)) + "");
					AppUtil.showToast(context, "点赞成功");
					tv_animation.setVisibility(View.VISIBLE);
					tv_animation.startAnimation(animation);
					// The like animation label is hidden again 1000 ms after it starts.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							tv_animation.setVisibility(View.GONE);

						}
					}, 1000);
				}
				break;
			// Same visibility check and child lookup as code 2, then restores the empty like icon.
			case 3:// 取消点赞成功
				int indexcancel = albumposition;
				int firstVisiblecancel = listView.getFirstVisiblePosition();
				int lastVisiblecancel = listView.getLastVisiblePosition();
				if ((indexcancel >= firstVisiblecancel)
						&& (indexcancel <= lastVisiblecancel)) {
					holder = (OtherUsersAdapter.ViewHolder) listView.getChildAt(
							indexcancel - firstVisiblecancel).getTag();
					String newNum = holder.tv_praises.getText().toString()
							.trim();

					holder.iv_praises.setVisibility(View.VISIBLE);
					holder.iv_praises_full.setVisibility(View.GONE);
					holder.tv_praises.setText((Integer.parseInt(newNum)) + "");

					AppUtil.showToast(context, "取消点赞成功");
				}
				break;
			case 403:// 用户没有登录或已过期
				// Opens the login screen on top; this screen stays open underneath.
				AppUtil.showToast(context, "没有登录或登录过期，请重新登录！");
				startActivity(new Intent(context, LoginActivity.class));
				break;
			case 10:
				// Code 10 carries a message string that is shown as is.
				AppUtil.showToast(context, (String) msg.obj);
				break;

			default:
				break;
			}

		};
	};

	private void loadData(int pullupcount) {
		// The parameter is the page to request; it shadows the field, which the handler reads
		// instead.
		if (AppUtil.isNetworkConnected()) {
			// Without the header's user info (the screen opened offline), that is loaded first and
			// its answer loads page 1.
			if (usercenterinfobean == null) {
				loadUserInfoData();
				return;
			}
			ThreadUtil.execute(new UsersNowFindRunnable(context, "", uid,
					pullupcount + "", "1", handler));
		} else {
			// Offline no reply will come, so the refresh indicator is ended here rather than in
			// the handler.
			pulltorefreshlistView.onRefreshComplete();
			AppUtil.showToast(context, "未连接网络");
		}
	}

	private void loadUserInfoData() {
		if (AppUtil.isNetworkConnected()) {
			ThreadUtil.execute(new GetUserInfoRunnable(uid, handler));
		} else {
			// Offline nothing is requested; a later pull-down goes through loadData, which retries
			// this request because the info bean is still null.
			AppUtil.showToast(context, "未连接网络");
		}
	}

	/**
	 * Blurs the header background image into the background of ll_uh_info. The work waits for the
	 * next pre-draw pass, when the views are measured, and the listener removes itself first so
	 * the blur runs only once.
	 */
	private void applyBlur() {
		iv_head_bg.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						iv_head_bg.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						iv_head_bg.buildDrawingCache();

						Bitmap bmp = iv_head_bg.getDrawingCache();
						System.currentTimeMillis();
						float radius = 20;
						float scaleFactor = 1;
						// The overlay takes ll_uh_info's measured size; with scaleFactor 1 it is
						// full size and the canvas scale below has no effect.
						Bitmap overlay = Bitmap
								.createBitmap(
										(int) (ll_uh_info.getMeasuredWidth() / scaleFactor),
										(int) (ll_uh_info.getMeasuredHeight() / scaleFactor),
										Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(overlay);
						canvas.scale(1 / scaleFactor, 1 / scaleFactor);
						Paint paint = new Paint();
						canvas.drawBitmap(bmp, 0, 0, paint);
						// Blurs with a radius of 20 pixels and uses the result as the layout's
						// background.
						overlay = FastBlur.doBlur(overlay, (int) radius, true);
						ll_uh_info
								.setBackground(new BitmapDrawable(
										getResources(), overlay));
						// Returning true lets the current draw pass go ahead.
						return true;
					}
				});
	}

}
