/*
 * Renders each album post as a list row: poster avatar, a relative time label, the post text with
 * an optional clickable venue tag, the first picture, like and comment counts, and up to two
 * comment previews. getView reuses rows through ViewHolder, reads everything from the shared
 * MyAlbumBean list by position, and rebinds every click listener on each call so a recycled row
 * acts on its current post. Like taps change the bean in place, redraw the list through
 * notifyDataSetChanged, then run the server request on ThreadUtil with the supplied Handler. Other
 * taps start activities with the post nid or the related user or venue id.
 */
package com.ralvonia.gooohi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.JudgeActivity;
import com.ralvonia.gooohi.activity.NowGalleryActivity;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.activity.StoreInfoActivity;
import com.ralvonia.gooohi.activity.TimeChangeActivity;
import com.ralvonia.gooohi.bean.MyAlbumBean;
import com.ralvonia.gooohi.fragment.UserAlbumFragment;
import com.ralvonia.gooohi.runnable.LikeDownRunnable;
import com.ralvonia.gooohi.runnable.LikeUpRunnable;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyAlbumAdapter extends BaseAdapter {
	/**
	 * Backing list, held by reference: like taps mutate its beans, so the owner of the list sees
	 * the new like state and count.
	 */
	private List<MyAlbumBean> myalbum;
	private Context context;
	private List<String> userpiclist;
	private String imageurl;
	private WindowManager wm;
	/**
	 * Shared by the gallery and comment-count click listeners; each click overwrites it before
	 * starting its activity.
	 */
	private Intent it;
	/**
	 * Passed to every LikeUpRunnable and LikeDownRunnable started from the like buttons.
	 */
	private Handler handler;

	/**
	 * Posts without an avatar or picture URL show ic_empty and failed loads show ic_error; RGB_565
	 * uses two bytes per pixel instead of four for ARGB_8888, at the cost of transparency.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public MyAlbumAdapter(Context context, List<MyAlbumBean> myalbum,
			Handler handler) {
		super();
		this.context = context;
		this.myalbum = myalbum;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return myalbum.size();
	}

	/**
	 * Returns null and 0, so nothing can be looked up through the adapter; getView reads myalbum
	 * directly.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Only a freshly inflated row looks up its views; a recycled convertView brings its
		// ViewHolder back through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.myalbum_item, null);

			holder.album_head = (ImageView) convertView
					.findViewById(R.id.album_head);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.tv_album_mines = (TextView) convertView
					.findViewById(R.id.tv_album_mines);

			wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			int imagewidth = wm.getDefaultDisplay().getWidth();
			int imageheight = wm.getDefaultDisplay().getHeight();

			holder.iv_album_pic = (ImageView) convertView
					.findViewById(R.id.iv_album_pic);
			// The picture is stretched to the full screen width; only the width is set, so the
			// height stays as the layout defines it.
			holder.iv_album_pic.getLayoutParams().width = imagewidth;
			holder.iv_praise = (ImageView) convertView
					.findViewById(R.id.iv_praise);
			holder.iv_praise_full = (ImageView) convertView
					.findViewById(R.id.iv_praise_full);
			holder.iv_pic_judge = (ImageView) convertView
					.findViewById(R.id.iv_pic_judge);
			holder.tv_all_judge = (TextView) convertView
					.findViewById(R.id.tv_all_judge);
			holder.tv_user_judge = (TextView) convertView
					.findViewById(R.id.tv_user_judge);
			holder.rl_praise = (RelativeLayout) convertView
					.findViewById(R.id.rl_praise);
			holder.tv_praise = (TextView) convertView
					.findViewById(R.id.tv_praise);
			holder.tv_pinglun1 = (TextView) convertView
					.findViewById(R.id.tv_pinglun1);
			holder.tv_pinglun2 = (TextView) convertView
					.findViewById(R.id.tv_pinglun2);
			holder.tv_user_pinglun1 = (TextView) convertView
					.findViewById(R.id.tv_user_pinglun1);
			holder.tv_user_pinglun2 = (TextView) convertView
					.findViewById(R.id.tv_user_pinglun2);

			holder.rl_users_judge = (RelativeLayout) convertView
					.findViewById(R.id.rl_users_judge);
			holder.rl_users_judge1 = (RelativeLayout) convertView
					.findViewById(R.id.rl_users_judge1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final because the like and comment listeners below send it with their requests.
		final String nid = myalbum.get(position).getNid();

		// The current time is formatted in the same pattern as the post time, so both can be cut
		// into year, month and day at fixed substring offsets.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String strs = df.format(curDate);

		// The converted string must follow yyyy-MM-dd HH:mm:ss: the substrings below need at least
		// 16 characters and run outside the try, and df.parse needs the full pattern.
		String strdate = myalbum.get(position).getCreated();
		strdate = TimeChangeActivity.convert(strdate);

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cale = null;
		cale = Calendar.getInstance();
		// Day 0 of the current month rolls back to the last day of the previous month, so lastday
		// is that month's length, e.g. "30" when the previous month is April.
		cale.set(Calendar.DATE, 0);
		String lastmonthday = format.format(cale.getTime());
		String lastday = lastmonthday.substring(8, 10);

		String nowyear = strs.substring(0, 4);
		String nowmonth = strs.substring(5, 7);
		String nowday = strs.substring(8, 10);

		String sendyear = strdate.substring(0, 4);
		String sendmonth = strdate.substring(5, 7);
		String sendday = strdate.substring(8, 10);
		String sendtimes = strdate.substring(5, 10);
		String time = strdate.substring(11, 16);
		// On a ParseException the label is left untouched, so a recycled row keeps the text from
		// its previous post.
		try {
			Date sendDare = df.parse(strdate);

			// temp is the calendar-day gap within one month; temp1 adds the previous month's
			// length for posts from last month, e.g. now May 1, sent April 30: 1 - 30 + 30 = 1,
			// shown as 昨天.
			int temp = Integer.parseInt(nowday) - Integer.parseInt(sendday);
			int temp1 = Integer.parseInt(nowday) - Integer.parseInt(sendday)
					+ Integer.parseInt(lastday);
			int tempmonth = Integer.parseInt(nowmonth)
					- Integer.parseInt(sendmonth);
			int tempyear = Integer.parseInt(nowyear)
					- Integer.parseInt(sendyear);

			// hours and minutes are what remains after whole days; they are read only in the
			// same-day branch, where days is 0, e.g. sent 09:10, now 11:40 gives hours 2 and the
			// label 2小时前.
			long diff = curDate.getTime() - sendDare.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24))
					/ (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
					* (1000 * 60 * 60))
					/ (1000 * 60);
			// A post from an earlier calendar year gets its year prefixed to the server's
			// created_txt; within the year, a month change uses temp1 and the same month uses
			// temp.
			if (tempyear >= 1) {
				holder.tv_album_mines.setText(sendyear + "年"
						+ myalbum.get(position).getCreated_txt());
			} else {
				if (tempmonth >= 1) {
					// Two or more months back, or a gap of three or more days across the month
					// boundary, falls back to created_txt.
					if (tempmonth >= 2 || temp1 >= 3) {
						holder.tv_album_mines.setText(myalbum.get(position)
								.getCreated_txt());
					} else if (temp1 >= 2) {
						holder.tv_album_mines.setText("前天");
					} else if (temp1 >= 1) {
						holder.tv_album_mines.setText("昨天");
					}
				} else {
					if (temp >= 3) {
						holder.tv_album_mines.setText(myalbum.get(position)
								.getCreated_txt());
					} else if (temp >= 2) {
						holder.tv_album_mines.setText("前天");
					} else if (temp >= 1) {
						holder.tv_album_mines.setText("昨天");
					} else {
						// On the same day, five hours or more shows 今天 plus the HH:mm time, then
						// whole hours, then whole minutes, and under one minute 刚刚.
						if (hours >= 5) {
							holder.tv_album_mines.setText("今天" + time);
						} else if (hours >= 1) {
							holder.tv_album_mines.setText(hours + "小时前");
						} else if (minutes >= 1) {
							holder.tv_album_mines.setText(minutes + "分钟前");
						} else {
							holder.tv_album_mines.setText("刚刚");
						}
					}
				}
			}
		} catch (ParseException e) {
		}
		holder.tv_praise.setText(new StringBuilder().append(
				myalbum.get(position).getLike_count()).toString());
		holder.tv_all_judge.setText(new StringBuilder().append(
				myalbum.get(position).getComment_count()).toString());

		// Preview rows follow comment_count, not the size of getComments(): a count of 2 or more
		// reads entries 0 and 1, so the list must hold that many when the count says so.
		if (myalbum.get(position).getComment_count() == 0) {
			holder.rl_users_judge.setVisibility(View.GONE);
			holder.rl_users_judge1.setVisibility(View.GONE);
		} else if (myalbum.get(position).getComment_count() == 1) {
			holder.rl_users_judge.setVisibility(View.VISIBLE);
			holder.rl_users_judge1.setVisibility(View.GONE);

			holder.tv_user_pinglun1.setText(myalbum.get(position)
					.getComments().get(0).getUser().getUsername());
			holder.tv_pinglun1.setText(myalbum.get(position).getComments()
					.get(0).getBody());
		} else {
			holder.rl_users_judge.setVisibility(View.VISIBLE);
			holder.rl_users_judge1.setVisibility(View.VISIBLE);

			holder.tv_user_pinglun1.setText(myalbum.get(position)
					.getComments().get(0).getUser().getUsername());
			holder.tv_user_pinglun2.setText(myalbum.get(position)
					.getComments().get(1).getUser().getUsername());
			holder.tv_pinglun1.setText(myalbum.get(position).getComments()
					.get(0).getBody());
			holder.tv_pinglun2.setText(myalbum.get(position).getComments()
					.get(1).getBody());

		}

		// Exactly one of the two like icons is visible, and which one is visible decides whether a
		// tap likes or unlikes.
		if (myalbum.get(position).getAlready_like()) {
			holder.iv_praise.setVisibility(View.GONE);
			holder.iv_praise_full.setVisibility(View.VISIBLE);
		} else {
			holder.iv_praise.setVisibility(View.VISIBLE);
			holder.iv_praise_full.setVisibility(View.GONE);
		}

		String tempid = myalbum.get(position).getUser().getUid();
		String storenid = myalbum.get(position).getVenue_id();
		String body = myalbum.get(position).getBody();

		if (TextUtils.isEmpty(body)) {
			body = "用户没有发表言论";
		}
		String venue = myalbum.get(position).getVenue();
		StringBuilder actionText = new StringBuilder();
        actionText.append(body);
        // A venue tag is added only when the post has a venue id; its href 'storename' is the
        // marker the click handler below matches.
        if(!TextUtils.isEmpty(storenid)){
        	actionText.append("<a style=\"color:blue;text-decoration:none;\" href='storename'>"+
        	     	   " #"+venue+"#</a>");
        }
        holder.tv_user_judge.setText(Html.fromHtml(actionText.toString()));
        // LinkMovementMethod makes the spans clickable; the Spannable cast below relies on the
        // TextView holding its text as a Spannable once the movement method is set.
        holder.tv_user_judge.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = holder.tv_user_judge.getText();  
        int ends = text.length();  
        Spannable spannable = (Spannable)holder.tv_user_judge.getText();
        URLSpan[] urlspan = spannable.getSpans(0, ends, URLSpan.class);
        // The copy drops every span that fromHtml made, then each URLSpan is re-added at the same
        // range as a pink span without underline that opens StoreInfoActivity with the venue id.
        SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);  
        stylesBuilder.clearSpans(); // should clear old spans 
        for(final URLSpan url : urlspan){
        	 TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL()){
        		@Override
        		public void updateDrawState(TextPaint ds) {  
        		   ds.setColor(context.getResources().getColor(R.color.main_zt_pink));  
        		   ds.setUnderlineText(false);      
        		}  
        		@Override
        		public void onClick(View widget) {
        			if(url.getURL().equals("storename")){
        				Intent it = new Intent(context,StoreInfoActivity.class);
        				it.putExtra("nid", storenid);
        				context.startActivity(it);
        			}
        		}
        	 };
        	 stylesBuilder.setSpan(myURLSpan,spannable.getSpanStart(url),
        			spannable.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
		holder.tv_user_judge.setText(stylesBuilder);

		imageurl = myalbum.get(position).getUser().getAvatar();
		ImageLoader.getInstance().displayImage(imageurl, holder.album_head,
				options);
		// Only the first image of the list is shown and opened in the gallery. An empty, non-null
		// list is treated as no image.
		if (myalbum.get(position).getList_image() != null && !myalbum.get(position).getList_image().isEmpty()) {
			userpiclist = myalbum.get(position).getList_image();
			final String nowpicurl = userpiclist.get(0);
			holder.iv_album_pic.setTag(nowpicurl);
			String tag = (String) holder.iv_album_pic.getTag();
			if (tag != null && tag.equals(nowpicurl)) {
				ImageLoader.getInstance().displayImage(nowpicurl,
						holder.iv_album_pic, options);
			}
			holder.iv_album_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					it = new Intent(context, NowGalleryActivity.class);
					it.putExtra("urlstring", nowpicurl);
					context.startActivity(it);
					// Build.VERSION.SDK is a string and is parsed here; the cast needs context to
					// be an Activity.
					if(Integer.valueOf(Build.VERSION.SDK)>= 5){ 
		 				((Activity)context).overridePendingTransition(R.anim.activityzoomin, 1);
		             }
				}
			});

		} else {
			// A null URI makes the loader show the ic_empty drawable, and clearing the listener
			// stops a recycled row from opening the previous post's picture.
			ImageLoader.getInstance().displayImage(null, holder.iv_album_pic,
					options);
			holder.iv_album_pic.setOnClickListener(null);
		}
		// The like is applied locally first: the bean is flagged, its count raised and the list
		// redrawn before LikeUpRunnable runs on ThreadUtil; the position goes to the static
		// UserAlbumFragment.albumposition.
		holder.iv_praise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myalbum.get(position).setAlready_like(true);
				myalbum.get(position).setLike_count(
						myalbum.get(position).getLike_count() + 1);
				MyAlbumAdapter.this.notifyDataSetChanged();

				ThreadUtil.execute(new LikeUpRunnable(context,nid,handler));
				UserAlbumFragment.albumposition = position;
			}
		});

		// Mirror of the like tap: it clears the flag, lowers the count and sends LikeDownRunnable.
		holder.iv_praise_full.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myalbum.get(position).setAlready_like(false);
				myalbum.get(position).setLike_count(
						myalbum.get(position).getLike_count() - 1);
				MyAlbumAdapter.this.notifyDataSetChanged();

				ThreadUtil.execute(new LikeDownRunnable(context,nid,handler));
				UserAlbumFragment.albumposition = position;
			}
		});

		// 进入评论，点评论人，进入其详细信息
		holder.tv_user_pinglun1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Comment 0 is read when the tap happens, and the post's nid is passed along with
				// the commenter's name and uid.
				String judgeusername = myalbum.get(position).getComments()
						.get(0).getUser().getUsername();
				String uid = myalbum.get(position).getComments().get(0)
						.getUser().getUid();
				Intent it = new Intent(context, OtherUsersInfoActivity.class);
				it.putExtra("usersname", judgeusername);
				it.putExtra("nid", nid);
				it.putExtra("uid", uid);
				context.startActivity(it);
			}
		});

		// Same as the first preview but for comment 1; this row is visible only when comment_count
		// is 2 or more.
		holder.tv_user_pinglun2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String judgeusername = myalbum.get(position).getComments()
						.get(1).getUser().getUsername();
				String uid = myalbum.get(position).getComments().get(1)
						.getUser().getUid();
				Intent it = new Intent(context, OtherUsersInfoActivity.class);
				it.putExtra("usersname", judgeusername);
				it.putExtra("nid", nid);
				it.putExtra("uid", uid);
				context.startActivity(it);
			}
		});

		// The comment count and the comment icon both open JudgeActivity for this post.
		holder.tv_all_judge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				it = new Intent(context, JudgeActivity.class);
				it.putExtra("nid", nid);
				context.startActivity(it);
			}
		});

		holder.iv_pic_judge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				it = new Intent(context, JudgeActivity.class);
				it.putExtra("nid", nid);
				context.startActivity(it);
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views in the convertView tag so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		private ImageView album_head;
		private TextView tv_album_mines;

		private ImageView iv_album_pic;
		public ImageView iv_praise;
		public ImageView iv_praise_full;
		private ImageView iv_pic_judge;
		public TextView tv_praise;
		private TextView tv_pinglun1;
		private TextView tv_pinglun2;

		private TextView tv_all_judge;
		private TextView tv_user_judge;
		private RelativeLayout rl_praise;
		private TextView tv_user_pinglun1;
		private TextView tv_user_pinglun2;

		private RelativeLayout rl_users_judge;
		private RelativeLayout rl_users_judge1;
		
		private TextView tv_username;
	}

	/**
	 * Base for the venue link spans: the constructor ignores its argument and both callbacks do
	 * nothing, so all behavior comes from the anonymous subclass in getView.
	 */
	private class TextViewURLSpan extends ClickableSpan{
		public TextViewURLSpan(String clickString){
		}
		@Override
		public void onClick(View widget) {
		}
		@Override
		public void updateDrawState(TextPaint ds) { 
		}
	}
	
}
