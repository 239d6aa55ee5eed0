/*
 * Runs the screen for creating a shared-table invitation: the store comes in through intent extras
 * or a store search result, and the user fills in time, invite count, condition, room, fee and
 * other notes. Time, count and condition are picked in bottom-anchored dialogs that write straight
 * into their TextViews, and the time wheels also keep invitetimestr as epoch seconds. Pressing
 * submit runs a chain of checks, then a confirmation dialog hands the values to
 * StartShareTableRunnable on a worker thread. Its reply comes back through handler, which closes
 * this screen and opens ReleaseSTableActivity with the returned id and the entered values.
 */
package com.ralvonia.gooohi.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.runnable.StartShareTableRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.wheeltool.ArrayWheelTimeAdapter;
import com.ralvonia.gooohi.wheeltool.OnWheelTimeChangedListener;
import com.ralvonia.gooohi.wheeltool.WheelTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StartSTableActivity extends BaseActivity implements OnClickListener {

	private ImageView iv_title_back;
	private TextView tv_title_name, tv_play_addr, tv_play_time, tv_play_invitnum, tv_play_condition, tv_title_back;
	private Button btn_start_sharetable, btn_condition_cancel, btn_only_girl, btn_confirm, btn_cancel, btn_only_boy,
			btn_no_limit;
	private EditText et_play_setnum, et_play_other, et_play_fee;
	/**
	 * These wheels are looked up again each time their dialog opens, so they always point at the
	 * most recently shown dialog's views.
	 */
	private WheelTimeView yearWV, monthWV, dayWV, hourWV, minuteWV, invit_num;
	private Calendar calendar;
	/**
	 * condition holds the code "0", "1" or "2" set by genderNum, while condition1 holds the
	 * displayed label; invitetimestr holds the chosen time as epoch seconds in string form.
	 */
	private String storename, storeaddr, storenid, addr, room, condition, limit_num, cost, condition1, other_condition,
			time, num, invitetimestr;// 各种输入框信息
	/**
	 * Used only for parsing; the wheel labels are not zero-padded, and SimpleDateFormat parsing
	 * still accepts one-digit fields such as "2024-3-5 9:7".
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private InputMethodManager keyboardhid;
	private Context context;
	private List<String> nidlist = new ArrayList<String>();
	private String[] yearArrayString, minuteArrayString, dayArrayString, hourArrayString, monthArrayString;
	/**
	 * Entry at index i is i + 1, so the count wheel's position maps directly to a count from 1 to
	 * 20.
	 */
	private String[] number = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13","14", "15", "16", "17", "18", "19", "20" };// 邀请人数上限
	/** 人均费用输入字符长度限制 **/
	private static final int COST_LENGTH = 8;
	private int year; // 当前年
	private int month; // 当前月
	/**
	 * Seconds between the chosen time and the moment submit was pressed; only a positive value
	 * passes validation.
	 */
	private int diffdate;
	private String sstnid;
	/**
	 * ADDR is sent as the request code to the store search, and SRHRLT is the result code that
	 * onActivityResult acts on.
	 */
	private static final int ADDR = 201, SRHRLT = 202;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_table_activity);
		context = this;
		initView();
	}

	/**
	 * Builds the fixed wheel labels once: years 2010 to 2028, months 1 to 12, hours 0 to 23,
	 * minutes 0 to 59. The day labels depend on year and month, so they are rebuilt whenever the
	 * time dialog's year or month changes.
	 */
	private void initView() {
		storename = getIntent().getStringExtra("name");
		storeaddr = getIntent().getStringExtra("addr");
		storenid = getIntent().getStringExtra("nid");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		btn_start_sharetable = (Button) findViewById(R.id.btn_start_sharetable);
		et_play_setnum = (EditText) findViewById(R.id.et_play_setnum);
		et_play_other = (EditText) findViewById(R.id.et_play_other);
		et_play_fee = (EditText) findViewById(R.id.et_play_fee);
		tv_play_condition = (TextView) findViewById(R.id.tv_play_condition);
		tv_play_invitnum = (TextView) findViewById(R.id.tv_play_invitnum);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_play_addr = (TextView) findViewById(R.id.tv_play_addr);
		tv_play_time = (TextView) findViewById(R.id.tv_play_time);
		tv_title_back = (TextView) findViewById(R.id.tv_title_back);
		tv_title_name.setText("发起邀请");
		tv_title_back.setText("返回");
		tv_play_addr.setText(storeaddr);
		iv_title_back.setVisibility(View.VISIBLE);
		tv_title_back.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		btn_start_sharetable.setOnClickListener(this);
		tv_play_condition.setOnClickListener(this);
		tv_play_time.setOnClickListener(this);
		tv_play_invitnum.setOnClickListener(this);
		tv_play_addr.setOnClickListener(this);
		yearArrayString = getYEARArray(2010, 19);
		monthArrayString = getDayArray(12);
		hourArrayString = getHMArray(24);
		minuteArrayString = getHMArray(60);
		// Captured once, so every opening of the time dialog starts from the moment this screen
		// was created, not from the time it is reopened.
		calendar = Calendar.getInstance();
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
		case R.id.tv_play_time:// 发起时间
			keyBoardHid(v);
			timeDailog();
			break;
		case R.id.tv_play_addr:// 商家地址
			Intent it = new Intent(this, SearchStoreActivity.class);
			startActivityForResult(it, ADDR);
			break;
		case R.id.tv_play_invitnum:// 邀请人数
			keyBoardHid(v);
			invitNumDailog();
			break;
		case R.id.btn_start_sharetable:// 发起饭局
			keyBoardHid(v);
			// Must run before submission so that condition holds the code matching the chosen
			// label; if the label matches none of the three, condition keeps its previous value.
			genderNum();
			addr = tv_play_addr.getText().toString().trim();
			room = et_play_setnum.getText().toString().trim();
			limit_num = tv_play_invitnum.getText().toString().trim();
			cost = et_play_fee.getText().toString().trim();
			condition1 = tv_play_condition.getText().toString().trim();
			other_condition = et_play_other.getText().toString().trim();
			time = tv_play_time.getText().toString().trim();
			// Current time in whole seconds, the same unit createDate stores in invitetimestr. For
			// example, a chosen 1700000600 against a current 1700000000 gives diffdate 600, which
			// passes.
			Long tsLong = System.currentTimeMillis() / 1000;
			String ts = tsLong.toString();
			// The pattern also matches an empty string, but an empty cost is rejected earlier in
			// the chain.
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(cost);
			if (TextUtils.isEmpty(time)) {
				AppUtil.showToast(this, "拼桌－发起时间不能为空");
			} else {
				diffdate = Integer.parseInt(invitetimestr) - Integer.parseInt(ts);
				if (diffdate <= 0) {
					AppUtil.showToast(this, "拼桌－发起时间不能小于当前时间");
					// Clearing the time label makes the next submit stop at the empty-time check
					// until a new time is picked.
					tv_play_time.setText("");
				} else {
					if (TextUtils.isEmpty(addr)) {
						AppUtil.showToast(this, "拼桌－商家地址不能为空");
					} else {
						// 人数限制
						if (TextUtils.isEmpty(limit_num)) {
							AppUtil.showToast(this, "拼桌－邀请人数不能为空");
						} else {
							// 人均费用
							if (TextUtils.isEmpty(cost)) {
								AppUtil.showToast(this, "拼桌－人均费用不能为空");
							} else {
								// 人均费用数字输入
								if (cost.length() >= COST_LENGTH) {
									AppUtil.showToast(this, "拼桌－人均费用数字不能大于7位数");
								} else {
									if (TextUtils.isEmpty(condition1)) {
										AppUtil.showToast(this, "拼桌－邀请条件不能为空");
									} else {
										// Checked last, after length, so non-digit input of up to
										// 7 characters reaches this toast.
										if (!m.matches()) {
											AppUtil.showToast(this, "人均费用输入类型错误：请输入数字");
										} else {
											/** 弹出提示确认窗口 **/
											confirmReleaseDailog();
										}
									}
								}
							}
						}
					}
				}
			}
			break;
		case R.id.tv_play_condition:// 邀请条件
			keyBoardHid(v);
			conditionDailog();
			break;
		}
	}

	/**
	 * Hides the soft keyboard via the clicked view's window token so it does not cover the
	 * bottom-anchored dialog that opens next.
	 */
	private void keyBoardHid(View v) {
		keyboardhid = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		keyboardhid.hideSoftInputFromWindow(v.getWindowToken(), 0);// 键盘隐藏
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on the result code, so the store search must finish with SRHRLT for its
		// name, address and nid extras to replace the current store.
		switch (resultCode) {
		case SRHRLT:
			storeaddr = data.getStringExtra("addr");
			storename = data.getStringExtra("name");
			storenid = data.getStringExtra("nid");
			tv_play_addr.setText(storeaddr);
		}

	}

	/* 提示确认弹出框 */
	private void confirmReleaseDailog() {
		// The values used here are the ones captured by the submit click; nothing is read from the
		// views again.
		Dialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("提示")
				.setMessage("请确认所有邀请信息是否OK:\n提交后将不能修改")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Sends the numeric condition code rather than the label; the runnable
						// reports back through handler, where what 200 moves on to the release
						// screen.
						ThreadUtil.execute(new StartShareTableRunnable(condition, cost, limit_num, storenid,
								invitetimestr, other_condition,room, handler));
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();
	}

	/* 邀请人数 */
	private void invitNumDailog() {
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.invitnumdialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog mAlertDialog = builder.create();
		// The dialog is shown before its window content is replaced, and the buttons and wheel are
		// then found through that dialog, not through the activity layout.
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(view);
		mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
		int width = mAlertDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		mAlertDialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		mAlertDialog.getWindow().setLayout(width, 550);
		invit_num = (WheelTimeView) mAlertDialog.findViewById(R.id.invit_num);
		btn_confirm = (Button) mAlertDialog.findViewById(R.id.btn_confirm);
		btn_cancel = (Button) mAlertDialog.findViewById(R.id.btn_cancel);
		invit_num.setVisibleItems(5);
		invit_num.setCyclic(false);
		invit_num.setAdapter(new ArrayWheelTimeAdapter<String>(number));
		// Opening the dialog already fills in 1, so confirming without scrolling keeps a count of
		// 1.
		tv_play_invitnum.setText("1");
		invit_num.addChangingListener(new OnWheelTimeChangedListener() {
			public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {
				// Reads the wheel's current index rather than newValue and maps it through number,
				// so index 4 shows "5".
				num = number[invit_num.getCurrentItem()];
				tv_play_invitnum.setText(num);
			}
		});
		btn_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel clears the count, so submit then stops at the empty invite count check.
				tv_play_invitnum.setText("");
				mAlertDialog.dismiss();
			}
		});
	}

	/* 发起时间 */
	private void timeDailog() {
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.timedialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog mAlertDialog = builder.create();
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(view);
		mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
		int width = mAlertDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		mAlertDialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		mAlertDialog.getWindow().setLayout(width, 550);
		yearWV = (WheelTimeView) mAlertDialog.findViewById(R.id.time_year);
		monthWV = (WheelTimeView) mAlertDialog.findViewById(R.id.time_month);
		dayWV = (WheelTimeView) mAlertDialog.findViewById(R.id.time_day);
		hourWV = (WheelTimeView) mAlertDialog.findViewById(R.id.time_hour);
		minuteWV = (WheelTimeView) mAlertDialog.findViewById(R.id.time_minute);
		btn_confirm = (Button) mAlertDialog.findViewById(R.id.btn_confirm);
		btn_cancel = (Button) mAlertDialog.findViewById(R.id.btn_cancel);
		yearWV.setVisibleItems(5);
		monthWV.setVisibleItems(5);
		dayWV.setVisibleItems(5);
		hourWV.setVisibleItems(5);
		minuteWV.setVisibleItems(5);
		yearWV.setLabel("年");
		monthWV.setLabel("月");
		dayWV.setLabel("日");
		hourWV.setLabel("时");
		minuteWV.setLabel("分");
		yearWV.setCyclic(false);
		monthWV.setCyclic(false);
		dayWV.setCyclic(false);
		hourWV.setCyclic(false);
		minuteWV.setCyclic(false);
		// setData fills the wheels and ends by selecting the current date and time, which also
		// fills tv_play_time straight away.
		setData();
		btn_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label is already updated live by showDate on every wheel change, so confirm
				// only closes the dialog; cancel also leaves the last shown time in place.
				tv_play_time.getText();
				mAlertDialog.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
	}

	/**
	 * Year and month changes rebuild the day wheel because the day count depends on both; all five
	 * listeners end in showDate so the label and invitetimestr track every change.
	 */
	private void setData() {
		yearWV.setAdapter(new ArrayWheelTimeAdapter<String>(yearArrayString));
		monthWV.setAdapter(new ArrayWheelTimeAdapter<String>(monthArrayString));
		hourWV.setAdapter(new ArrayWheelTimeAdapter<String>(hourArrayString));
		minuteWV.setAdapter(new ArrayWheelTimeAdapter<String>(minuteArrayString));
		yearWV.addChangingListener(new OnWheelTimeChangedListener() {
			public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {
				year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
				month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
				dayArrayString = getDayArray(getDay(year, month));
				dayWV.setAdapter(new ArrayWheelTimeAdapter<String>(dayArrayString));
				// Clamps the day when the new month is shorter. For example, day index 30 (the
				// 31st) moving to February 2023 has 28 entries, so it becomes index 27, the 28th.
				int curDay = dayWV.getCurrentItem();
				if (curDay >= dayArrayString.length) {
					dayWV.setCurrentItem(dayArrayString.length - 1);
				}
				showDate();
			}
		});
		monthWV.addChangingListener(new OnWheelTimeChangedListener() {
			public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {
				year = Integer.parseInt(yearArrayString[yearWV.getCurrentItem()]);
				month = Integer.parseInt(monthArrayString[monthWV.getCurrentItem()]);
				dayArrayString = getDayArray(getDay(year, month));
				dayWV.setAdapter(new ArrayWheelTimeAdapter<String>(dayArrayString));
				int curDay = dayWV.getCurrentItem();
				if (curDay >= dayArrayString.length)
					dayWV.setCurrentItem(dayArrayString.length - 1);

				showDate();
			}
		});
		dayWV.addChangingListener(new OnWheelTimeChangedListener() {
			@Override
			public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {
				showDate();
			}
		});
		hourWV.addChangingListener(new OnWheelTimeChangedListener() {
			@Override
			public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {

				showDate();
			}
		});
		minuteWV.addChangingListener(new OnWheelTimeChangedListener() {
			@Override
			public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {

				showDate();
			}
		});

		setOriTime();
	}

	/**
	 * Selects each wheel by looking up the calendar's value among the labels; Calendar.MONTH
	 * counts from 0, hence the + 1.
	 */
	void setOriTime() {
		yearWV.setCurrentItem(getNumData(calendar.get(Calendar.YEAR) + "", yearArrayString));
		monthWV.setCurrentItem(0 + getNumData(calendar.get(Calendar.MONTH) + 1 + "", monthArrayString));
		hourWV.setCurrentItem(getNumData(calendar.get(Calendar.HOUR_OF_DAY) + "", hourArrayString));

		minuteWV.setCurrentItem(getNumData(calendar.get(Calendar.MINUTE) + "", minuteArrayString));
		// Builds the day list from the year and month fields, which only the year and month wheel
		// listeners assign.
		dayArrayString = getDayArray(getDay(year, month));
		dayWV.setAdapter(new ArrayWheelTimeAdapter<String>(dayArrayString));
		dayWV.setCurrentItem(getNumData(calendar.get(Calendar.DAY_OF_MONTH) + "", dayArrayString));
		showDate();
	}

	/**
	 * Reads each wheel's current index into its label array; dayArrayString must already match the
	 * selected month or the day index can fall outside it.
	 */
	void showDate() {
		createDate(yearArrayString[yearWV.getCurrentItem()], monthArrayString[monthWV.getCurrentItem()],
				dayArrayString[dayWV.getCurrentItem()], hourArrayString[hourWV.getCurrentItem()],
				minuteArrayString[minuteWV.getCurrentItem()]);
	}

	void createDate(String year, String month, String day, String hour, String minute) {
		String dateStr = "" + year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分";
		// Example: year "2024", month "3", day "5", hour "9", minute "7" gives "2024-3-5 9:7",
		// parsed in the device's default time zone and divided by 1000 to get seconds.
		String datestr2 = "" + year + "-" + month + "-" + day + " " + hour + ":" + minute;
		try {
			invitetimestr = String.valueOf(sdf.parse(datestr2).getTime() / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		tv_play_time.setText(dateStr);
	}

	/**
	 * Returns the index of the first label equal to s, or 0 when none matches; for example, minute
	 * 7 is found at index 7 because labels are unpadded.
	 */
	int getNumData(String s, String[] Array) {
		int num = 0;
		for (int i = 0; i < Array.length; i++) {
			if (s.equals(Array[i])) {
				num = i;
				break;
			}
		}
		return num;
	}

	/**
	 * A year counts as leap here only when divisible by 4 and not by 100, so February gives 29 for
	 * 2024 and 28 for 2023. Months 4, 6, 9 and 11 and any other value fall to 30.
	 */
	public int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = (year % 100 != 0);
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = 29;
			if (!flag)
				day = 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * Returns "1" up to the given count, used both for the day wheel and for the twelve month
	 * labels.
	 */
	public String[] getDayArray(int day) {
		String[] dayArr = new String[day];
		for (int i = 0; i < day; i++) {
			dayArr[i] = (i + 1) + "";
		}
		return dayArr;
	}

	public String[] getHMArray(int day) {
		String[] dayArr = new String[day];
		for (int i = 0; i < day; i++) {
			dayArr[i] = i + "";
		}
		return dayArr;
	}

	/**
	 * Returns step consecutive year labels from start; step 19 from 2010 ends at 2028.
	 */
	public String[] getYEARArray(int start, int step) {
		String[] dayArr = new String[step];
		for (int i = 0; i < step; i++) {
			dayArr[i] = (start + i) + "";
		}
		return dayArr;
	}

	/* 邀请条件 */
	private void conditionDailog() {
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.conditiondialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog mAlertDialog = builder.create();
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(view);
		mAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
		int width = mAlertDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		mAlertDialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		mAlertDialog.getWindow().setLayout(width, 550);
		btn_no_limit = (Button) mAlertDialog.findViewById(R.id.btn_no_limit);
		btn_only_boy = (Button) mAlertDialog.findViewById(R.id.btn_only_boy);
		btn_only_girl = (Button) mAlertDialog.findViewById(R.id.btn_only_girl);
		btn_condition_cancel = (Button) mAlertDialog.findViewById(R.id.btn_condition_cancel);

		btn_no_limit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label text set here is what genderNum later turns into a condition code, so
				// the three labels must stay in line with it.
				tv_play_condition.setText("无限制");
				mAlertDialog.dismiss();
			}
		});

		btn_only_boy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_play_condition.setText("仅限男士");
				mAlertDialog.dismiss();
			}
		});

		btn_only_girl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_play_condition.setText("仅限女士");
				mAlertDialog.dismiss();
			}
		});

		btn_condition_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
	}

	/**
	 * Runs on the main thread, so it may touch views and start activities; only what 200 is
	 * handled and other messages are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 200:
				// Closes this screen through AppManager before starting the next one, so the
				// release screen replaces it.
				AppManager.getInstance().finishActivity(StartSTableActivity.class);
				String sstnidstr = (String) msg.obj;
				nidlist = JsonUtil.JsonSerial2List(sstnidstr);
				// msg.obj is a JSON string parsed into a list, and its first element is the id
				// passed on as sstnid; the other extras are the values captured at submit time.
				String sstnid=nidlist.get(0);
				Intent it = new Intent(context,ReleaseSTableActivity.class);
				it.putExtra("sstnid",sstnid);
				it.putExtra("storeaddr",storeaddr);
				it.putExtra("storename",storename);
				it.putExtra("room", room);
				it.putExtra("limit_num", limit_num);
				it.putExtra("cost", cost);
				it.putExtra("condition1", condition1);
				it.putExtra("other_condition", other_condition);
				it.putExtra("invitetimestr",invitetimestr);
				startActivity(it);
			}
		}
	};

	/**
	 * Maps the three condition labels to "0" for no limit, "1" for men only and "2" for women
	 * only, comparing the trimmed label text.
	 */
	private void genderNum() {
		if (tv_play_condition.getText().toString().trim().contentEquals("无限制")) {
			condition = "0";
		} else if (tv_play_condition.getText().toString().trim().contentEquals("仅限男士")) {
			condition = "1";
		} else if (tv_play_condition.getText().toString().trim().contentEquals("仅限女士")) {
			condition = "2";
		}
	}

}
