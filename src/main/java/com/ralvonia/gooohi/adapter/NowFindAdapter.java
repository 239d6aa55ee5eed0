/*
 * Fills a ListView with one row per NowFindBean post, showing the author's avatar and gender icon,
 * a relative post time, the body text with an optional venue link, the first picture, the like
 * count and up to two comment previews. getView inflates find_item and caches its views in a
 * ViewHolder the first time a row is created. On every call it then rebinds all fields from the
 * bean at that position, so recycled rows are overwritten rather than rebuilt. Click handlers
 * start other activities, passing the post nid, the venue id or a user uid as extras. Like and
 * unlike clicks change the bean in place, redraw the list, run a network runnable with the shared
 * handler and record the row in NowFindFragment.albumposition.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.JudgeActivity;
import com.ralvonia.gooohi.activity.NowGalleryActivity;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.activity.StoreInfoActivity;
import com.ralvonia.gooohi.activity.TimeChangeActivity;
import com.ralvonia.gooohi.activity.UserEditActivity;
import com.ralvonia.gooohi.bean.CommentsBean;
import com.ralvonia.gooohi.bean.NowFindBean;
import com.ralvonia.gooohi.fragment.NowFindFragment;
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

public class NowFindAdapter extends BaseAdapter{
	/**
	 * Held by reference, not copied. getCount, getView and every click handler read it at the time
	 * they run, so any change to the list has to be followed by notifyDataSetChanged.
	 */
	private List<NowFindBean> nowfindlist;
	private Context context;
	private List<String> userpiclist;
	/**
	 * Reused by the picture and comment-count click handlers; each click assigns a fresh Intent to
	 * it before starting the activity.
	 */
	private Intent it;
	private WindowManager wm;
	private String imageurl;
	private ListView listView;
	/**
	 * Options for post pictures: ic_empty for a null or empty URI, ic_error when loading fails,
	 * memory and disk caching, and RGB_565, which uses 2 bytes per pixel instead of the 4 that
	 * ARGB_8888 uses.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Same settings as options, except that avatars with no URI fall back to empty_head.
	 */
	DisplayImageOptions options1 = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.empty_head)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Handed to every LikeUpRunnable and LikeDownRunnable, so all rows report their like results
	 * through this one handler.
	 */
	private Handler handler;
	/**
	 * Holds the like state of the row bound most recently; only getView reads it, right after
	 * setting it.
	 */
	private Boolean islike;
	public void setListView(ListView listView) {
		this.listView = listView;
	}
	/**
	 * The context inflates rows, resolves colours and starts activities. The picture click casts
	 * it to Activity, so it has to be an Activity context.
	 */
	public NowFindAdapter(Context context, List<NowFindBean> nowfindlist,Handler handler) {
		this.context = context;
		this.nowfindlist = nowfindlist;
		this.handler= handler;
	}
	@Override
	public int getCount() {
		return nowfindlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; callers get post data from nowfindlist rather than
		// through this method.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row looks up each child view once and keeps it in a ViewHolder stored as the
		// view's tag. A recycled row takes the holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.find_item, null);
			holder.find_head = (CircularImage) convertView.findViewById(R.id.find_head);
			holder.rl_praise = (RelativeLayout) convertView.findViewById(R.id.rl_praise);
			holder.rl_users_judge = (RelativeLayout) convertView.findViewById(R.id.rl_users_judge);
			holder.rl_users_judge1 = (RelativeLayout) convertView.findViewById(R.id.rl_users_judge1);
			// Each time a row is inflated, the picture's width is set to the default display's
			// width so that the image spans the screen.
			wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			int imagewidth = wm.getDefaultDisplay().getWidth();
			int imageheight = wm.getDefaultDisplay().getHeight();
			holder.iv_find_pic = (ImageView) convertView.findViewById(R.id.iv_find_pic);
			holder.iv_find_pic.getLayoutParams().width=imagewidth;
			holder.iv_praise = (ImageView) convertView.findViewById(R.id.iv_praise);
			holder.iv_praise_full = (ImageView) convertView.findViewById(R.id.iv_praise_full);
			holder.iv_pic_judge = (ImageView) convertView.findViewById(R.id.iv_pic_judge);
			holder.iv_female = (ImageView) convertView.findViewById(R.id.iv_female);
			holder.iv_male = (ImageView) convertView.findViewById(R.id.iv_male);
			holder.tv_all_judge = (TextView) convertView.findViewById(R.id.tv_all_judge);
			holder.tv_find_mines = (TextView) convertView.findViewById(R.id.tv_find_mines);
			holder.tv_user_judge = (TextView) convertView.findViewById(R.id.tv_user_judge);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			holder.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
			holder.tv_animation = (TextView) convertView.findViewById(R.id.tv_animation);
			holder.tv_pinglun1 = (TextView) convertView.findViewById(R.id.tv_pinglun1);
			holder.tv_pinglun2 = (TextView) convertView.findViewById(R.id.tv_pinglun2);
			holder.tv_user_pinglun1 = (TextView) convertView.findViewById(R.id.tv_user_pinglun1);
			holder.tv_user_pinglun2 = (TextView) convertView.findViewById(R.id.tv_user_pinglun2);

			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//时间处理的方式
		
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = new Date(System.currentTimeMillis());
				String strs = df.format(curDate); 				
				String strdate = TimeChangeActivity.convert(nowfindlist.get(position).getCreated());
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); 
				Calendar cale = Calendar.getInstance();  
				// Setting DAY_OF_MONTH to 0 rolls the calendar back to the last day of the
				// previous month. In March of a non-leap year that is February 28, so lastday
				// becomes "28".
				cale.set(Calendar.DAY_OF_MONTH, 0);
				String lastmonthday = format.format(cale.getTime());
				String lastday = lastmonthday.substring(8, 10);
				String nowyear = strs.substring(0, 4);
				String nowmonth = strs.substring(5, 7);
				String nowday = strs.substring(8, 10);
				String sendyear = strdate.substring(0, 4);
				String sendmonth = strdate.substring(5, 7);
				String sendday = strdate.substring(8, 10);
				String senddate = strdate.substring(5, 10);
				String time  =strdate.substring(11, 16);
				
				try {
					Date sendDare = df.parse(strdate);
					// temp is the day difference inside one month. temp1 adds the length of the
					// previous month to span a month boundary: now on the 1st and sent on the 30th
					// of a 31-day month gives 1 - 30 + 31 = 2, which shows "前天". tempmonth and
					// tempyear compare calendar fields only, so a post from December 31 seen on
					// January 1 gives tempyear 1.
					int temp = Integer.parseInt(nowday)-Integer.parseInt(sendday);
					int temp1 = Integer.parseInt(nowday)-Integer.parseInt(sendday)+Integer.parseInt(lastday);
					int tempmonth = Integer.parseInt(nowmonth)-Integer.parseInt(sendmonth);
					int tempyear = Integer.parseInt(nowyear)-Integer.parseInt(sendyear);
			        // Elapsed milliseconds are split into whole days, then the remaining hours,
			        // then the remaining minutes. A gap of 3h25m gives days 0, hours 3 and minutes
			        // 25, which shows "3小时前".
			        long diff = curDate.getTime() - sendDare.getTime();
			        long days = diff / (1000 * 60 * 60 * 24);
			        long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
			        long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
			        // Branches are tried from the coarsest unit to the finest: year, then month,
			        // then day within the month, then hours and minutes. A post from an earlier
			        // year shows that year in front of created_txt.
			        if(tempyear>=1){
			        	holder.tv_find_mines.setText(sendyear+"年"+nowfindlist.get(position).getCreated_txt());
			        }else if(tempmonth>=1){
			        	// temp1 counts days only from the previous month; older posts show the date.
			        	if(tempmonth>=2||temp1>=3){
				        	holder.tv_find_mines.setText(nowfindlist.get(position).getCreated_txt());
						}else if(temp1>=2){
				        	holder.tv_find_mines.setText("前天");
						}else if(temp1>=1){
				        	holder.tv_find_mines.setText("昨天");
						}
			        }
			        else if(temp>=3){
			        	holder.tv_find_mines.setText(nowfindlist.get(position).getCreated_txt());
					}else if(temp>=2){
			        	holder.tv_find_mines.setText("前天");
					}else if(temp>=1){
			        	holder.tv_find_mines.setText("昨天");
					}
			        else if(hours>=5){
			        	holder.tv_find_mines.setText("今天"+time);
			        } else if(hours>=1){
			        	holder.tv_find_mines.setText(hours+"小时前");
			        }else if(minutes>=1){
			        	holder.tv_find_mines.setText(minutes+"分钟前");
			        }else{
			        	holder.tv_find_mines.setText("刚刚");
			        }
				} catch (ParseException e) {
					
				}
			
		//设置对应的文字
		holder.tv_praise.setText(nowfindlist.get(position).getLike_count()+"");
		holder.tv_all_judge.setText(nowfindlist.get(position).getComment_count()+"");
		holder.tv_username.setText(nowfindlist.get(position).getUser().getUsername());
		//判断用户的性别
		String gender = nowfindlist.get(position).getUser().getGender();
		// Gender "0" hides both icons, "1" shows the male icon and "2" shows the female icon.
		if(gender.equals("0")){
			holder.iv_female.setVisibility(View.GONE);
			holder.iv_male.setVisibility(View.GONE);
		}else if(gender.equals("1")){
			holder.iv_female.setVisibility(View.GONE);
			holder.iv_male.setVisibility(View.VISIBLE);
		}else if(gender.equals("2")){
			holder.iv_female.setVisibility(View.VISIBLE);
			holder.iv_male.setVisibility(View.GONE);
		}
		// comment_count decides how many preview rows are shown: none for 0, the first comment for
		// 1, and the first two for 2 or more. getComments() therefore has to hold at least
		// min(count, 2) entries.
		if(nowfindlist.get(position).getComment_count()==0){
			holder.rl_users_judge.setVisibility(View.GONE);
			holder.rl_users_judge1.setVisibility(View.GONE);
		}else{
			if(nowfindlist.get(position).getComment_count()==1){
				holder.rl_users_judge.setVisibility(View.VISIBLE);
				holder.rl_users_judge1.setVisibility(View.GONE);
				holder.tv_user_pinglun1.setText(nowfindlist.get(position).getComments().get(0).getUser().getUsername());
				holder.tv_pinglun1.setText(nowfindlist.get(position).getComments().get(0).getBody());
			}else{
				holder.rl_users_judge.setVisibility(View.VISIBLE);
				holder.rl_users_judge1.setVisibility(View.VISIBLE);
				holder.tv_user_pinglun1.setText(nowfindlist.get(position).getComments().get(0).getUser().getUsername());
				holder.tv_user_pinglun2.setText(nowfindlist.get(position).getComments().get(1).getUser().getUsername());
				holder.tv_pinglun1.setText(nowfindlist.get(position).getComments().get(0).getBody());
				holder.tv_pinglun2.setText(nowfindlist.get(position).getComments().get(1).getBody());
			}
		}
		// 用户的uid
		String uid = nowfindlist.get(position).getUser().getUid();
		// 获取推荐的nid
		final String nid = nowfindlist.get(position).getNid();
		//获取店铺的id
		final String storenid = nowfindlist.get(position).getVenue_id();
		//判断評論是否为空
		String body = nowfindlist.get(position).getBody();
		if(TextUtils.isEmpty(body)){
			body = "用户没有发表言论";
		}
		String venue = nowfindlist.get(position).getVenue();
		islike = nowfindlist.get(position).getAlready_like();
		// The like state goes through the view tag and is unboxed, so getAlready_like has to be
		// non-null. Exactly one of the outline heart and the full heart stays visible.
		holder.iv_praise.setTag(islike);
		if ((Boolean) holder.iv_praise.getTag() == true) {		
			holder.iv_praise.setVisibility(View.GONE);
			holder.iv_praise_full.setVisibility(View.VISIBLE);
		}else{
			holder.iv_praise.setVisibility(View.VISIBLE);
			holder.iv_praise_full.setVisibility(View.GONE);
		}
		
		StringBuilder actionText = new StringBuilder();    
		actionText.append(body);  
		// The venue link is added only when the post has a venue id. Its href 'storename' is a
		// marker that the span's onClick below matches; it is not a real URL.
		if (!TextUtils.isEmpty(storenid)) {
			actionText.append("<a style=\"color:blue;text-decoration:none;\" href='storename'> #"+ venue + "#</a>");  
		}
		//设置添加的文字
				holder.tv_user_judge.setText(Html.fromHtml(actionText.toString()));
				// LinkMovementMethod is what delivers taps to ClickableSpans. Setting a movement
				// method also makes the TextView keep its text as a Spannable, which the cast
				// below relies on.
				holder.tv_user_judge.setMovementMethod(LinkMovementMethod.getInstance());
				
				CharSequence text = holder.tv_user_judge.getText();
				int ends = text.length();
				Spannable spannable = (Spannable) holder.tv_user_judge.getText();
				URLSpan[] urlspan = spannable.getSpans(0, ends, URLSpan.class);
				// The text is copied and every span is cleared from the copy. Each URLSpan's range
				// then gets a custom span that is drawn in main_zt_pink with no underline and that
				// opens StoreInfoActivity with the venue id instead of following the link. Any
				// other styling that Html.fromHtml produced is dropped along with the cleared
				// spans.
				SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
				stylesBuilder.clearSpans();
				for (final URLSpan url : urlspan) {
					TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL()) {
						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setColor(context.getResources().getColor(R.color.main_zt_pink));
							ds.setUnderlineText(false);
						}
						
						@Override
						public void onClick(View widget) {
							// Only the 'storename' marker is handled; any other link in the body
							// does nothing when tapped.
							if(url.getURL().equals("storename")){
								Intent it = new Intent(context,StoreInfoActivity.class);
								it.putExtra("nid", storenid);
								context.startActivity(it);
							}
						}
					};
					stylesBuilder.setSpan(myURLSpan, spannable.getSpanStart(url),
							spannable.getSpanEnd(url),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				holder.tv_user_judge.setText(stylesBuilder);
		
			
		// 用户头像的url
		imageurl = nowfindlist.get(position).getUser().getAvatar();
		holder.find_head.setTag(imageurl);
		String headpictag = (String) holder.find_head.getTag();
		if(headpictag!=null){
			if (headpictag.equals(imageurl)) {
				ImageLoader.getInstance().displayImage(imageurl,
						holder.find_head, options1);
			}
		}
		if (nowfindlist.get(position).getList_image() != null && !nowfindlist.get(position).getList_image().isEmpty()) {
			userpiclist = nowfindlist.get(position).getList_image();
			// An empty list_image counts as no picture. Only the first image is shown and passed
			// to the gallery.
			final String nowpicurl = userpiclist.get(0);
			holder.iv_find_pic.setTag(nowpicurl);
			// loadImageSync blocks until the bitmap is available. If it returns null, an
			// asynchronous displayImage with options is started as a fallback.
			Bitmap picbm = ImageLoader.getInstance()
					.loadImageSync(nowpicurl);
			String tag = (String) holder.iv_find_pic.getTag();
			if(tag!=null){
				if (tag.equals(nowpicurl)) {
					if(picbm==null){
						ImageLoader.getInstance().displayImage(nowpicurl,
							holder.iv_find_pic, options);
					}
					holder.iv_find_pic.setImageBitmap(picbm);
				}
			}
			
			holder.iv_find_pic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					it = new Intent(context, NowGalleryActivity.class);
					it.putExtra("urlstring", nowpicurl);
					context.startActivity(it);
					// The SDK string is parsed as an integer, and from API level 5 the gallery
					// opens with the activityzoomin enter animation.
					if(Integer.valueOf(Build.VERSION.SDK) >= 5){
						((Activity)context).overridePendingTransition(R.anim.activityzoomin, 1);
					}
				}
			});
		} else {
			// With no picture, a null URI makes the loader show the ic_empty placeholder. The
			// listener is removed so that a recycled row cannot open the previous post's picture.
			ImageLoader.getInstance().displayImage(null,holder.iv_find_pic, options);
			holder.iv_find_pic.setOnClickListener(null);
		}
		holder.tv_all_judge.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 查看所有评论的回复
				it = new Intent(context, JudgeActivity.class);
				it.putExtra("nid", nid);
				context.startActivity(it);
			}
		});
		// The bean and the count are updated, and the list redrawn, before LikeUpRunnable runs on
		// ThreadUtil's thread, so the full heart appears at once. The redraw rebinds this row from
		// the changed bean.
		holder.iv_praise.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				nowfindlist.get(position).setAlready_like(true);
				nowfindlist.get(position).setLike_count(nowfindlist.get(position).getLike_count()+1);
				notifyDataSetChanged();
				ThreadUtil.execute(new LikeUpRunnable(context, nid, handler));
				NowFindFragment.albumposition = position;
			}
		});
		
		// Does the reverse of the like click: the flag is cleared, the count is decremented and
		// LikeDownRunnable is run for the same nid.
		holder.iv_praise_full.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				nowfindlist.get(position).setAlready_like(false);
				nowfindlist.get(position).setLike_count(nowfindlist.get(position).getLike_count()-1);
				notifyDataSetChanged();
				ThreadUtil.execute(new LikeDownRunnable(context, nid, handler));
				NowFindFragment.albumposition = position;
			}
		});
		holder.iv_pic_judge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 查看所有评论的回复
				String nid = nowfindlist.get(position).getNid();
				Intent it = new Intent(context, JudgeActivity.class);
				it.putExtra("nid", nid);
				context.startActivity(it);
			}
		});
		// Tapping the first preview's username opens OtherUsersInfoActivity with that commenter's
		// name and uid plus the post nid. The data is read from comment index 0 at the time of the
		// click.
		holder.tv_user_pinglun1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String judgeusername = nowfindlist.get(position).getComments().get(0).getUser().getUsername();
				// 用户的uid
				String uid = nowfindlist.get(position).getComments().get(0).getUser().getUid();
				Intent it = new Intent(context,OtherUsersInfoActivity.class);
				it.putExtra("usersname", judgeusername);
				it.putExtra("nid", nid);
				it.putExtra("uid", uid);
				context.startActivity(it);
			}
		});
		// Same as the first preview, but reads comment index 1.
		holder.tv_user_pinglun2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String judgeusername = nowfindlist.get(position).getComments().get(1).getUser().getUsername();
				// 用户的uid
				String uid = nowfindlist.get(position).getComments().get(1).getUser().getUid();
				Intent it = new Intent(context,OtherUsersInfoActivity.class);
				it.putExtra("usersname", judgeusername);
				it.putExtra("nid", nid);
				it.putExtra("uid", uid);
				context.startActivity(it);
			}
		});
		// AppConfig.user has to be set. An avatar matching the signed-in user's uid opens
		// UserEditActivity; any other user opens OtherUsersInfoActivity with that user's uid and
		// the post nid.
		holder.find_head.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//uid为自己的时候跳转到个人的页面
				 String useruid = AppConfig.user.getUser().getUid();
				 String uid = nowfindlist.get(position).getUser().getUid();
				 String nid = nowfindlist.get(position).getNid();
				 if(uid.equals(useruid)){
					 Intent it = new Intent(context,UserEditActivity.class);
					 context.startActivity(it);
				 }else{
					//不是自己用户的资料
					 Intent it = new Intent(context,OtherUsersInfoActivity.class);
					 it.putExtra("uid", uid);
					 it.putExtra("nid", nid);
				     context.startActivity(it);
				}
			}
		});
		return convertView;
	}
	/**
	 * The constructor argument is discarded, and the draw and click methods do nothing. The
	 * anonymous subclasses created in getView override both methods.
	 */
	private class TextViewURLSpan extends ClickableSpan{

		public TextViewURLSpan(String clickString) {}

		@Override
		public void updateDrawState(TextPaint ds) {
		}

		@Override
		public void onClick(View widget) {
			
		}
	}
	/**
	 * Holds the child views of one inflated find_item row; getView stores it as the row's tag.
	 */
	public class ViewHolder {
		private CircularImage find_head;
		private ImageView iv_find_pic;
		public ImageView iv_praise;
		public ImageView iv_praise_full;
		private ImageView iv_pic_judge;
		private ImageView iv_female;
		private ImageView iv_male;
		private TextView tv_all_judge;
		private TextView tv_find_mines;
		private TextView tv_user_judge;
		private RelativeLayout rl_praise;
		private RelativeLayout rl_users_judge;
		private RelativeLayout rl_users_judge1;
		private TextView tv_username;
		public TextView tv_praise;
		private TextView tv_animation;
		private TextView tv_pinglun1;
		private TextView tv_pinglun2;
		private TextView tv_user_pinglun1;
		private TextView tv_user_pinglun2;
	}
}
