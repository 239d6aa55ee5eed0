/*
 * Binds a list of JudgementBean records to rows of judge_list_item. Each row shows the author's
 * name, avatar, gender icon, body text and release time. getView reuses recycled rows through the
 * ViewHolder kept in the view tag, then rewrites each field for the current position. The release
 * time is first set from TimeChangeActivity.convert. When that text parses as "yyyy-MM-dd
 * HH:mm:ss", it is replaced by a relative label chosen by comparing it with the current clock.
 * Tapping the avatar opens OtherUsersInfoActivity with the author's uid.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.activity.TimeChangeActivity;
import com.ralvonia.gooohi.bean.JudgementBean;
import com.ralvonia.gooohi.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class JudgeAdapter extends BaseAdapter {

	private List<JudgementBean> jugement;
	private Context context;
	private String imageurl;
	private Intent it;
	/**
	 * Shared by every row: stub, empty and error drawables stand in while the avatar loads, when
	 * its URI is empty, or when loading fails; bitmaps are cached in memory and on disk and
	 * decoded as RGB_565.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * The list is kept by reference, so getCount and getView read whatever it holds at the time of
	 * each call.
	 */
	public JudgeAdapter(Context context, List<JudgementBean> jugement) {
		this.context = context;
		this.jugement = jugement;
	}

	@Override
	public int getCount() {
		return jugement.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Only a freshly inflated row looks up its child views; a recycled row gets them back from
		// the tag set here.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.judge_list_item, null);
			holder.tv_commsuer_name = (TextView) convertView
					.findViewById(R.id.tv_commsuer_name);
			holder.commsuer_head = (CircularImage) convertView
					.findViewById(R.id.commsuer_head);
			holder.tv_judge_name = (TextView) convertView
					.findViewById(R.id.tv_judge_name);
			holder.tv_judge_body = (TextView) convertView
					.findViewById(R.id.tv_judge_body);
			holder.tv_release_time = (TextView) convertView
					.findViewById(R.id.tv_release_time);
			holder.iv_female = (ImageView) convertView
					.findViewById(R.id.iv_female);
			holder.iv_male = (ImageView) convertView.findViewById(R.id.iv_male);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The judge name view is hidden on every bind, so rows from this adapter never show it.
		holder.tv_judge_name.setVisibility(View.GONE);
		holder.tv_commsuer_name.setText(jugement.get(position).getUser()
				.getUsername());
		holder.tv_judge_body.setText(jugement.get(position).getBody());
		holder.tv_release_time.setText(TimeChangeActivity.convert(jugement
				.get(position).getCreated()));
		String gender = jugement.get(position).getUser().getGender();
		// A null or empty gender counts as "0", which hides both icons; a value other than "0",
		// "1" or "2" leaves the icons as the recycled row had them.
		if (TextUtils.isEmpty(gender)) {
			gender = "0";
		}

		if (gender.equals("0")) {
			holder.iv_female.setVisibility(View.GONE);
			holder.iv_male.setVisibility(View.GONE);
		} else if (gender.equals("1")) {
			holder.iv_female.setVisibility(View.GONE);
			holder.iv_male.setVisibility(View.VISIBLE);
		} else if (gender.equals("2")) {
			holder.iv_female.setVisibility(View.VISIBLE);
			holder.iv_male.setVisibility(View.GONE);
		}

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String strs = df.format(curDate); // 将当前日期按照上面格式进行转换
		// The fixed substrings below expect this text in the yyyy-MM-dd HH:mm:ss layout; a string
		// shorter than 16 characters makes substring throw.
		String strdate =  TimeChangeActivity.convert(jugement.get(position).getCreated());
		// 获取上个月最后一天的日期：
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cale = Calendar.getInstance();

		// Day 0 of the current month rolls the calendar back to the last day of the previous
		// month, so lastday holds that month's length, such as "28" or "31".
		cale.set(Calendar.DATE, 0);
		String lastmonthday = format1.format(cale.getTime());
		String lastday = lastmonthday.substring(8, 10);

		String nowyear = strs.substring(0, 4); // 当前年份
		String nowmonth = strs.substring(5, 7); // 当前月份
		String nowday = strs.substring(8, 10); // 当前日
		String sendyear = strdate.substring(0, 4); // 发表年份
		String sendmonth = strdate.substring(5, 7); // 发表月份
		String sendday = strdate.substring(8, 10); // 发帖日
		String senddetail = strdate.substring(5, 10); // 年内月日，如：05-20
		String time = strdate.substring(11, 16); // 时间，如：09:12
		// A ParseException leaves the convert text set above as the release time.
		try {
			Date sendDare = df.parse(strdate);
			// temp is the day gap within one month; temp1 adds the previous month's length so the
			// gap holds across a month boundary, e.g. sent on the 27th of a 28-day month and now
			// the 1st gives 1 - 27 + 28 = 2, shown as 前天.
			int temp = (Integer.parseInt(nowday) - Integer.parseInt(sendday));
			int temp1 = (Integer.parseInt(nowday) - Integer.parseInt(sendday) + Integer
					.parseInt(lastday));
			int tempmonth = (Integer.parseInt(nowmonth) - Integer
					.parseInt(sendmonth));
			int tempyear = (Integer.parseInt(nowyear) - Integer
					.parseInt(sendyear));
			// diff splits into whole days plus leftover hours and minutes; hours and minutes are
			// read only when the post falls on today's date.
			long diff = curDate.getTime() - sendDare.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24))
					/ (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
					* (1000 * 60 * 60))
					/ (1000 * 60);
			// Labels run from coarse to fine. A different year shows the year, month-day and time.
			// Two or more months, or three or more days, show month-day and time. Next come 前天 and
			// 昨天. For today, 今天 with the time is shown once five hours have passed; otherwise
			// hours or minutes ago, or 刚刚 under one minute. For example, sent at 09:12 and now
			// 11:40 on the same day gives hours 2, so the label is "2小时前".
			if (tempyear >= 1) {
				holder.tv_release_time.setText(sendyear + "年" + senddetail + time);
			} else {
				if (tempmonth >= 1) {
					if (tempmonth >= 2 || temp1 >= 3) {
						holder.tv_release_time.setText(senddetail + time);
					} else if (temp1 >= 2) {
						holder.tv_release_time.setText("前天" + time);
					} else if (temp1 >= 1) {
						holder.tv_release_time.setText("昨天" + time);
					}
				} else {
					if (temp >= 3) {
						holder.tv_release_time.setText(senddetail + time);
					} else if (temp >= 2) {
						holder.tv_release_time.setText("前天" + time);
					} else if (temp >= 1) {
						holder.tv_release_time.setText("昨天" + time);
					} else {
						if (hours >= 5) {
							holder.tv_release_time.setText("今天" + time);
						} else if (hours >= 1) {
							holder.tv_release_time.setText(hours + "小时前");
						} else if (minutes >= 1) {
							holder.tv_release_time.setText(minutes + "分钟前");
						} else {
							holder.tv_release_time.setText("刚刚");
						}
					}
				}
			}
		} catch (ParseException e1) {
		}
		
		// imageurl is overwritten on every bind and only passed straight on to the loader.
		imageurl = jugement.get(position).getUser()
				.getAvatar();
		ImageLoader.getInstance()
				.displayImage(imageurl, holder.commsuer_head, options);
		// The listener is replaced on every bind and reads the list when clicked, so a recycled
		// avatar opens the user at the row's current position.
		holder.commsuer_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String uid = jugement.get(position).getUser().getUid();
				Intent it = new Intent(context,OtherUsersInfoActivity.class);
				it.putExtra("uid", uid);
				context.startActivity(it); 
				
			}
		});
		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row so that rebinding skips findViewById.
	 */
	class ViewHolder {
		private TextView tv_commsuer_name;
		private CircularImage commsuer_head;
		private TextView tv_judge_name;
		private TextView tv_judge_body;
		private TextView tv_release_time;
		private ImageView iv_female;
		private ImageView iv_male;
	}

}
