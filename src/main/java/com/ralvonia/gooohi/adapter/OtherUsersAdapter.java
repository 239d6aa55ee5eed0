/*
 * Feeds a list whose first row is a header with one user's profile and whose later rows each show
 * one post from nowfindlist, at index position - 1. getCount adds one row for the header, so an
 * empty post list still shows the header alone. Each post row fills counts, a relative time text,
 * up to two comments, the body with an optional venue link and the first image, then wires clicks
 * that open other activities or toggle a like. A like toggle changes the bean, redraws through
 * notifyDataSetChanged, runs LikeUpRunnable or LikeDownRunnable through ThreadUtil with the shared
 * handler, and writes OtherUsersInfoActivity.albumposition.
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
import com.ralvonia.gooohi.bean.NowFindBean;
import com.ralvonia.gooohi.bean.UserCenterInfoBean;
import com.ralvonia.gooohi.runnable.LikeDownRunnable;
import com.ralvonia.gooohi.runnable.LikeUpRunnable;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OtherUsersAdapter extends BaseAdapter {
	/** 上下文  */
	private Context context;
	/**
	 * Shared by the gallery and comment-list click listeners; each click builds a new Intent into
	 * this field before starting it.
	 */
	private Intent it;
	/**
	 * Held by reference, so like clicks change the caller's beans directly; must be non-null
	 * because getCount calls size() on it.
	 */
	private List<NowFindBean> nowfindlist;
	/** 动态图片url的集合 */
	private List<String> userpiclist;
	private String imageurl;
	/**
	 * Source for the header row; it and its gender must be non-null when row 0 is drawn.
	 */
	private UserCenterInfoBean usercenterinfobean;
	private WindowManager wm;
	private static final View inflater = null;
	/**
	 * Passed to each like and unlike runnable so their results reach the caller.
	 */
	private Handler handler;
	/**图片显示的配置文件*/
	DisplayImageOptions options1 = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.ic_stub)
	.showImageForEmptyUri(R.drawable.empty_head)
	.showImageOnFail(R.drawable.ic_error)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	/**图片显示的配置文件*/
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.ic_stub)
	.showImageForEmptyUri(R.drawable.ic_empty)
	.showImageOnFail(R.drawable.ic_error)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();

	/**
	 * Stores the references as given.
	 */
	public OtherUsersAdapter(final Context context,List<NowFindBean> nowfindlist,UserCenterInfoBean usercenterinfobean,Handler handler) {
		super();
		this.context = context;
		this.nowfindlist= nowfindlist;
		this.usercenterinfobean = usercenterinfobean;
		this.handler = handler;
	}
	@Override
	public int getCount() {
		// Example: 3 posts give 4 rows, row 0 being the header and rows 1 to 3 posts 0 to 2.
		if (nowfindlist.size() != 0) {
			return nowfindlist.size()+1;
		} else {
			return 1;
		}
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		// Row ids equal positions, so the header has id 0.
		return position;
	}

	@Override
	public View getView(final int postion, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		// Position 0 is the header; any other position maps to post postion - 1.
		if (postion != 0) {
			// Header views are inflated without a tag, so a recycled header fails this check and a
			// fresh post row is inflated instead of a bad cast.
			if (convertView == null || convertView.getTag()==null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.users_item, null);
				//				--------------------------点赞时布局中的点击和显示对象--------------------------------
				holder.rl_praise = (RelativeLayout) convertView.findViewById(R.id.rl_praise);
				//				--------------------------评价时布局中的点击和显示对象--------------------------------
				holder.rl_users_judge = (RelativeLayout) convertView.findViewById(R.id.rl_users_judge);
				holder.rl_users_judge1 = (RelativeLayout) convertView.findViewById(R.id.rl_users_judge1);
				//				获取屏幕宽度
				wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE); 
				// The picture view's width is set to the display width in pixels so the image
				// spans the row.
				int imagewidth = wm.getDefaultDisplay().getWidth(); 
				wm.getDefaultDisplay().getHeight();  
				holder.iv_find_pic = (ImageView) convertView.findViewById(R.id.iv_find_pic);
				holder.iv_find_pic.getLayoutParams().width = imagewidth;
				holder.iv_praises = (ImageView) convertView.findViewById(R.id.iv_praises);
				holder.iv_praises_full = (ImageView) convertView.findViewById(R.id.iv_praises_full);
				holder.iv_pic_judge = (ImageView) convertView.findViewById(R.id.iv_pic_judge);
				holder.tv_all_judge = (TextView) convertView.findViewById(R.id.tv_all_judge);
				holder.tv_find_time = (TextView) convertView.findViewById(R.id.tv_find_time);
				holder.tv_user_judge = (TextView) convertView.findViewById(R.id.tv_user_judge);
				holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
				holder.tv_praises = (TextView) convertView.findViewById(R.id.tv_praises);
				holder.tv_pinglun1 = (TextView) convertView.findViewById(R.id.tv_pinglun1);
				holder.tv_pinglun2 = (TextView) convertView.findViewById(R.id.tv_pinglun2);
				holder.tv_user_pinglun1 = (TextView) convertView.findViewById(R.id.tv_user_pinglun1);
				holder.tv_user_pinglun2 = (TextView) convertView.findViewById(R.id.tv_user_pinglun2);
				// The holder is kept on the view so later reuse skips the findViewById calls.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			/**  名称信息*/
			holder.tv_praises.setText(new StringBuilder().append(nowfindlist.get(postion-1).getLike_count()).toString());
			// Counts are turned into strings before setText, since an int there would be read as a
			// resource id.
			holder.tv_all_judge.setText(new StringBuilder().append(nowfindlist.get(postion-1).getComment_count()).toString());
			holder.tv_username.setText(nowfindlist.get(postion-1).getUser().getUsername());
			// This format is used both to print the current time and to parse strdate, so strdate
			// must follow the same layout; the substring calls below also read fixed offsets and
			// need at least 16 characters.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			Date curDate = new Date(System.currentTimeMillis()); 
			String strs = df.format(curDate); 
			/**服务器传过来的时间*/
			String strdate = TimeChangeActivity.convert(nowfindlist.get(postion-1).getCreated());
			// Day 0 of the current month rolls back to the last day of the previous month, so
			// after a 30-day month lastday becomes "30".
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
			Calendar calendar = Calendar.getInstance();  
			/**上个月最后一天的日期*/
			calendar.set(Calendar.DAY_OF_MONTH, 0);  
			String lastmonthday = formatter.format(calendar.getTime());  
			// Characters 8 to 10 of yyyy-MM-dd are the day of month.
			String lastday = lastmonthday.substring(8, 10);
			/** 当前时间的年*/
			String nowyear = strs.substring(0, 4);
			/** 当前时间的月份 */
			String nowmonth = strs.substring(5, 7);
			/** 当前时间的天 */
			String nowday = strs.substring(8, 10);
			/** 发表时间的年 */
			String sendyear = strdate.substring(0, 4);
			/** 发表时间的月份 */
			String sendmonth = strdate.substring(5, 7);
			/** 发表时间的天 */
			String sendday = strdate.substring(8, 10);
			/** 发表时间的时间 */
			String time = strdate.substring(11, 16);
			try{
				/**  发表时间 */
				Date sendDare = df.parse(strdate);
				/** 相差的天数 */
				int temp = Integer.parseInt(nowday)-Integer.parseInt(sendday);
				/** 跨月时相差的天数  */
				int temp1 = Integer.parseInt(nowday)-Integer.parseInt(sendday)+Integer.parseInt(lastday);
				/** 相差的月份  */
				int tempmonth = Integer.parseInt(nowmonth) - Integer.parseInt(sendmonth);
				/**  相差的年数  */
				int tempyear = Integer.parseInt(nowyear) - Integer.parseInt(sendyear);
				// diff is elapsed milliseconds; days is whole days, and hours and minutes are what
				// remains. Example: 3 h 25 min gives days 0, hours 3, minutes 25, shown as "3小时前".
				long diff = curDate.getTime() - sendDare.getTime();
				/**  相差的天数   */
				long days = diff / (1000 * 60 * 60 * 24);  
				/** 相差的小时数 */
				long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);  
				/**   相差的分钟数 */
				long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);  
				// Calendar fields are compared, not elapsed time, so a post made just before the
				// turn of the year already gets the year prefix.
				if (tempyear>=1) {
					holder.tv_find_time.setText(sendyear+"年"+nowfindlist.get(postion-1).getCreated_txt());
				} else if (tempmonth >= 1) {
					// temp1 counts days only from the previous month; older posts show the date.
					if (tempmonth>=2 || temp1>=3) {
						// Example: today is day 3, the post was on day 30, and the last month had
						// 31 days, so temp1 is 3 - 30 + 31 = 4 and the plain created text is
						// shown; day 1 against day 30 gives 2, which is "前天".
						holder.tv_find_time.setText(nowfindlist.get(postion-1).getCreated_txt());
					} else if (temp1>=2) {
						holder.tv_find_time.setText("前天");
					} else if (temp1>=1) {
						holder.tv_find_time.setText("昨天");
					}
				} else if (temp>=3){
					// Within the same month, temp is the plain difference of day numbers.
					holder.tv_find_time.setText(nowfindlist.get(postion-1).getCreated_txt());
				} else if (temp>=2) {
					holder.tv_find_time.setText("前天");
				} else if (temp>=1) {
					holder.tv_find_time.setText("昨天");
				} else if (hours>=5){
					// Same day: five or more hours shows "今天" and HH:mm, one to four hours the
					// hour count, under an hour the minutes, under a minute "刚刚".
					holder.tv_find_time.setText("今天"+time);
				} else if ( hours>=1){
					holder.tv_find_time.setText(hours + "小时前");
				} else if (minutes>=1){
					holder.tv_find_time.setText(minutes + "分钟前");
				}  else {
					holder.tv_find_time.setText("刚刚");
				}
			} catch (ParseException e) {

			}
			//			---------------------------------点赞和评价列表的修改---------------------------------------------------------------
			if (nowfindlist.get(postion - 1).getComment_count() == 0) {
				// The comment count decides how many preview rows show; counts of 1 or more read
				// that many entries from getComments, up to two.
				holder.rl_users_judge.setVisibility(View.GONE);
				holder.rl_users_judge1.setVisibility(View.GONE);
			} else if (nowfindlist.get(postion - 1).getComment_count() == 1) {
				holder.rl_users_judge.setVisibility(View.VISIBLE);
				holder.rl_users_judge1.setVisibility(View.GONE);
				holder.tv_user_pinglun1.setText(nowfindlist.get(postion - 1).getComments().get(0).getUser().getUsername());
				holder.tv_pinglun1.setText(nowfindlist.get(postion - 1).getComments().get(0).getBody());
			} else {
				holder.rl_users_judge.setVisibility(View.VISIBLE);
				holder.rl_users_judge1.setVisibility(View.VISIBLE);
				holder.tv_user_pinglun1.setText(nowfindlist.get(postion - 1).getComments().get(0).getUser().getUsername());
				holder.tv_user_pinglun2.setText(nowfindlist.get(postion - 1).getComments().get(1).getUser().getUsername());
				holder.tv_pinglun1.setText(nowfindlist.get(postion - 1).getComments().get(0).getBody());
				holder.tv_pinglun2.setText(nowfindlist.get(postion - 1).getComments().get(1).getBody());
			}
			// Captured as final so the click listeners below can use this post's id.
			final String nid = nowfindlist.get(postion-1).getNid();
			String body = nowfindlist.get(postion-1).getBody();
			// An empty or null body is replaced by a placeholder text.
			if (TextUtils.isEmpty(body)) {
				body = "用户没有发表言论";
			}
			final String venue = nowfindlist.get(postion-1).getVenue();
			// The venue link is appended only when this id is non-empty.
			final String storenid = nowfindlist.get(postion-1).getVenue_id();
			// Exactly one of the two heart icons is visible; each has its own listener below.
			if (nowfindlist.get(postion-1).getAlready_like()) {
				holder.iv_praises.setVisibility(View.GONE);
				holder.iv_praises_full.setVisibility(View.VISIBLE);
			} else {
				holder.iv_praises.setVisibility(View.VISIBLE);
				holder.iv_praises_full.setVisibility(View.GONE);
			}
			StringBuilder actionText = new StringBuilder();
			actionText.append(body);
			/** 添加店铺话题链接 */
			if (!TextUtils.isEmpty(storenid)) {
				// The href 'storename' is a marker; Html.fromHtml turns the anchor into a URLSpan,
				// which is replaced below.
				actionText.append("<a style=\"color:blue;text-decoration:none;\" href='storename'> #" + venue + "#</a>");
			}
			holder.tv_user_judge.setText(Html.fromHtml(actionText.toString()));
			// A LinkMovementMethod is needed for the spans to receive clicks.
			holder.tv_user_judge.setMovementMethod(LinkMovementMethod.getInstance());
			//			--------------------------------给TextView中的话题添加意图--------------------------------------------------
			final CharSequence text = holder.tv_user_judge.getText();
			int ends = text.length();
			// The cast relies on the TextView holding spannable text after the link setup above.
			Spannable spannable = (Spannable)holder.tv_user_judge.getText();
			final URLSpan[] urlspan = spannable.getSpans(0, ends, URLSpan.class);
			SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
			// All spans are dropped from the copy, so only the link spans added back in the loop
			// survive.
			stylesBuilder.clearSpans();
			for (final URLSpan url : urlspan) {
				// Each URLSpan is swapped for a span with the same range drawn pink without
				// underline; only the 'storename' marker opens StoreInfoActivity with this row's
				// venue id, and any other URL does nothing on click.
				TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL()) {
					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(context.getResources().getColor(R.color.main_zt_pink));  
						ds.setUnderlineText(false);
					}
					@Override  
					public void onClick(View widget) {  
						if (url.getURL().equals("storename")) {
							Intent it = new Intent(context, StoreInfoActivity.class);
							it.putExtra("nid", storenid);
							context.startActivity(it);
						}
					}  
				};
				stylesBuilder.setSpan(myURLSpan, spannable.getSpanStart(url), spannable.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.tv_user_judge.setText(stylesBuilder);
			// Only the first image of the post is shown.
			if (nowfindlist.get(postion-1).getList_image()!=null && !nowfindlist.get(postion-1).getList_image().isEmpty()) {
				//				获取动态图片url
				userpiclist = nowfindlist.get(postion-1).getList_image();
				final String nowpicurl = userpiclist.get(0);
				// The tag marks which URL this view should show, so a recycled view is compared
				// against it before setting the bitmap.
				holder.iv_find_pic.setTag(nowpicurl);
				/**同步加载图片  */
				Bitmap picbitmap =ImageLoader.getInstance().loadImageSync(nowpicurl);
				String tag = (String)holder.iv_find_pic.getTag();
				if(tag!=null && tag.equals(nowpicurl))
				{
					if (picbitmap == null) {
						ImageLoader.getInstance().displayImage(nowpicurl, holder.iv_find_pic, options);
					} else {
						holder.iv_find_pic.setImageBitmap(picbitmap);
					}
				}
				holder.iv_find_pic.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						/** 跳转到  图片放大页面 */
						it = new Intent(context,NowGalleryActivity.class);
						it.putExtra("urlstring", nowpicurl);
						// Opens the full image view for this URL, with a zoom animation where the
						// SDK level allows it.
						context.startActivity(it);
						//android 1.6版本没有这个属性的
						if(Integer.valueOf(Build.VERSION.SDK) >= 5){
							((Activity) context).overridePendingTransition(R.anim.activityzoomin, Integer.MIN_VALUE);
						}
					}
				});
			} else {
				// A null URI makes the loader show the empty drawable from options; the listener
				// is cleared so a recycled row does not open an old image.
				ImageLoader.getInstance().displayImage(null, holder.iv_find_pic, options);
				holder.iv_find_pic.setOnClickListener(null);
			}
			//			跳转到查看全部评论
			holder.tv_all_judge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both the comment count text and the comment icon open JudgeActivity for this
					// post's nid.
					it = new Intent(context,JudgeActivity.class);
					it.putExtra("nid", nid);
					context.startActivity(it);
				}
			});
			//			跳转到查看全部评论，点击评论图标
			holder.iv_pic_judge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					it = new Intent(context,JudgeActivity.class);
					it.putExtra("nid", nid);
					context.startActivity(it);
				}
			});
			holder.iv_praises.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bean and the count are changed first and the list redrawn, then the like
					// request runs on a worker thread.
					nowfindlist.get(postion-1).setAlready_like(true);
					nowfindlist.get(postion-1).setLike_count(nowfindlist.get(postion-1).getLike_count()+1);
					notifyDataSetChanged();
					/** 点赞接口  */
					ThreadUtil.execute(new LikeUpRunnable(context,nid,handler));
					OtherUsersInfoActivity.albumposition = postion+1;
				}
			});
			holder.iv_praises_full.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reverses the like: the bean flag and count drop first, then the unlike
					// request runs.
					nowfindlist.get(postion-1).setAlready_like(false);
					nowfindlist.get(postion-1).setLike_count(nowfindlist.get(postion-1).getLike_count()-1);
					notifyDataSetChanged();
					/** 取消点赞接口  */
					ThreadUtil.execute(new LikeDownRunnable(context,nid,handler));
					OtherUsersInfoActivity.albumposition = postion+1;
				}
			});
			holder.tv_user_pinglun1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The commenter is read from the list at click time, so the current first
					// comment is used.
					String judgeusername = nowfindlist.get(postion - 1).getComments().get(0).getUser().getUsername();
					String uid = nowfindlist.get(postion - 1).getComments().get(0).getUser().getUid();
					Intent it = new Intent(context,OtherUsersInfoActivity.class);
					it.putExtra("usersname", judgeusername);
					it.putExtra("nid", nid);
					it.putExtra("uid", uid);
					context.startActivity(it);
				}
			});
			holder.tv_user_pinglun2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String judgeusername = nowfindlist.get(postion - 1).getComments().get(1).getUser().getUsername();
					String uid = nowfindlist.get(postion - 1).getComments().get(1).getUser().getUid();
					Intent it = new Intent(context,OtherUsersInfoActivity.class);
					it.putExtra("usersname", judgeusername);
					it.putExtra("nid", nid);
					it.putExtra("uid", uid);
					context.startActivity(it);
				}
			});
		} else {
			/**  这个头部item是每个条目的头部item只有一个  */
			convertView = View.inflate(context, R.layout.users_head_item, null);
			CircularImage uh_head = (CircularImage) convertView.findViewById(R.id.uh_head);
			// The context must implement View.OnClickListener, or this cast throws.
			uh_head.setOnClickListener((View.OnClickListener) context);
			TextView tv_uh_name = (TextView) convertView.findViewById(R.id.tv_uh_name);
			TextView tv_uh_sign = (TextView) convertView.findViewById(R.id.tv_uh_sign);
			ImageView iv_uh_female = (ImageView) convertView.findViewById(R.id.iv_uh_female);
			ImageView iv_uh_male = (ImageView) convertView.findViewById(R.id.iv_uh_male);
			// options1 shows the empty_head drawable when the avatar URL is empty.
			ImageLoader.getInstance().displayImage(usercenterinfobean.getAvatar(), uh_head, options1);
			tv_uh_name.setText(usercenterinfobean.getUsername());
			if (usercenterinfobean.getSignature() == null || usercenterinfobean.getSignature().isEmpty()) {
				tv_uh_sign.setText("该用户暂时没有上传个性签名！");
			} else {
				tv_uh_sign.setText(usercenterinfobean.getSignature());
			}
			// "0" hides both gender icons, "1" shows the male one, "2" the female one; any other
			// value leaves the icons as the layout inflates them.
			if (usercenterinfobean.getGender().equals("0")) {
				iv_uh_female.setVisibility(View.GONE);
				iv_uh_male.setVisibility(View.GONE);
			} else if (usercenterinfobean.getGender().equals("1")) {
				iv_uh_female.setVisibility(View.GONE);
				iv_uh_male.setVisibility(View.VISIBLE);
			} else if (usercenterinfobean.getGender().equals("2")) {
				iv_uh_female.setVisibility(View.VISIBLE);
				iv_uh_male.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	/**
	 * Caches one post row's child views; it is stored as the row's tag.
	 */
	public class ViewHolder {
		private ImageView iv_find_pic,iv_pic_judge,iv_praise_no,iv_pingjia,praise_no;
		public ImageView iv_praises;
		public ImageView iv_praises_full;
		private TextView tv_username,tv_animation,tv_find_time,tv_user_judge,tv_all_judge,tv_pinglun1,tv_pinglun2;
		private TextView tv_user_pinglun1,tv_user_pinglun2;
		public TextView tv_praises;
		private RelativeLayout rl_praise,rl_users_judge;
		private RelativeLayout rl_users_judge1;
	}

	/**
	 * Base span with empty drawing and click; the anonymous subclass in getView supplies both.
	 */
	private class TextViewURLSpan extends ClickableSpan {  
		private String clickString;  
		public TextViewURLSpan(String clickString) {  
			super();  
			this.clickString = clickString;  
		}  
		@Override  
		public void updateDrawState(TextPaint ds) {}  
		@Override  
		public void onClick(View widget) {  

		}  
	}  
}
