/*
 * Lets the user post a picture with a description to a chosen store. The picture Uri from the
 * launching intent is resized asynchronously by ImageCompressUtil, and the callback decodes the
 * bytes into the bitmap field and shows a preview. Picking a store opens PicStoreAddrActivity, and
 * its result starts a store-info fetch whose reply fills the address line and the logo. Confirm
 * uploads the bitmap as Base64 JPEG. One Handler takes the replies of both background tasks.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.StoreInfoBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.GetStoreInfoRunnable;
import com.ralvonia.gooohi.runnable.UpdateImageRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.ImageCompressUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UpdateUserAlbumActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_title_name;
	private TextView tv_title_back;
	private ImageView iv_title_back;
	private ImageView iv_user_update_photo;
	private TextView et_user_description;
	private RelativeLayout rl_store_info;
	private ImageView iv_store_logo;
	private TextView tv_store_addr;
	private TextView confirm;
	private Intent it;
	/**
	 * Static, so the logo URL from the latest store-info reply is shared by every instance of this
	 * activity.
	 */
	private static String imageurl;
	private String storename;
	private String storeaddr;
	/**
	 * Starts as the launching intent's nid extra and is replaced when a store is picked; it is the
	 * value passed to UpdateImageRunnable.
	 */
	private String storenid;
	/**
	 * ADDR is the request code for the store picker; SRHRLT is the result code onActivityResult
	 * acts on.
	 */
	private static final int ADDR=2001;
	private static final int SRHRLT=2002;
	private RemindInfoDialog remind_dialog = null;
	DisplayImageOptions options;
	private Bitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myalbum_activity);
		// Placeholders cover loading, empty URI and failure, with memory and disk caching; RGB_565
		// stores two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		initView();
	}
	private void initView() {
		storename=getIntent().getStringExtra("name");
		storeaddr=getIntent().getStringExtra("addr");
		storenid=getIntent().getStringExtra("nid");
		tv_title_name=(TextView)findViewById(R.id.tv_title_name);
		tv_title_back=(TextView)findViewById(R.id.tv_title_back);
		iv_title_back=(ImageView)findViewById(R.id.iv_title_back);
		// Found before addSelectedPic runs, so the resize callback has a view to put the preview
		// in.
		iv_user_update_photo=(ImageView)findViewById(R.id.iv_user_update_photo);
		Intent intent = getIntent();
		if (intent != null) {
			picture = (Uri) intent.getParcelableExtra("uri");
		addSelectedPic(picture);
		}
		et_user_description=(TextView)findViewById(R.id.et_user_description);
		rl_store_info=(RelativeLayout)findViewById(R.id.rl_store_info);
		iv_store_logo=(ImageView)findViewById(R.id.iv_store_logo);
		tv_store_addr=(TextView)findViewById(R.id.tv_store_addr);
		confirm=(TextView)findViewById(R.id.tv_register);
		tv_title_back.setText("返回");
		iv_title_back.setVisibility(View.VISIBLE);
		tv_title_back.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);
		rl_store_info.setOnClickListener(this);
		confirm.setOnClickListener(this);
		tv_title_name.setText("分享");
		confirm.setText("确认");
	}
	private Uri picture;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
		case R.id.tv_title_back:
			AppManager.getInstance().finishActivity(this);
			break;
		case R.id.tv_register:
			// Checks run in order: description, then address line, then bitmap; the first two show
			// a toast when empty, and the bitmap check stops without one.
			String description=et_user_description.getText().toString().trim();
			String store=tv_store_addr.getText().toString().trim();
			
			if(TextUtils.isEmpty(description)){
				AppUtil.showToast(this, "评论不能为空");
			}else if(TextUtils.isEmpty(store)){
				AppUtil.showToast(this, "请填写所在商家地址");
			}else{
				// Nothing is sent until the resize callback has delivered the bitmap.
				if (bitmap == null) break;
				if (remind_dialog == null){
					remind_dialog = new RemindInfoDialog(this);
					remind_dialog.setContent(R.string.remind_dialog_loading, R.string.remind_dialog_load_fail, R.string.remind_dialog_load_success);
				}
				remind_dialog.show();
				// The bitmap is checked above, so bitmapToBase64 gives the resized
				// picture and that is what gets uploaded.
				ThreadUtil.execute(new UpdateImageRunnable(bitmapToBase64(bitmap),storenid,description,handler));
			}
			break;
		case R.id.rl_store_info:
			it=new Intent(this,PicStoreAddrActivity.class);
			startActivityForResult(it, ADDR);
			break;

		default:
			break;
		}
	}
		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			
			// Branches on the result code alone: on SRHRLT the three store fields are replaced
			// from the picker's extras and the info for the new nid is fetched; any other result
			// leaves them as they were.
			switch (resultCode) {
			case SRHRLT:
				storeaddr=data.getStringExtra("addr");
				storename=data.getStringExtra("name");
				storenid=data.getStringExtra("nid");
				ThreadUtil.execute(new GetStoreInfoRunnable(handler,storenid));
				break;
			default:
				break;
			}
			
		}
/**
 * Created with no Looper argument while the activity is constructed, so messages are handled on
 * the main thread, where the UI updates below are allowed.
 */
private Handler handler=new Handler(){

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Upload done: close the loading dialog, finish this screen by class through
			// AppManager, then broadcast action.refreshFriend so listeners can reload.
			remind_dialog.cancel();
			AppUtil.showToast(UpdateUserAlbumActivity.this, "上传图片成功");
			
			AppManager.getInstance().finishActivity(UpdateUserAlbumActivity.class);
			Intent intent = new Intent();
			intent.setAction("action.refreshFriend");
			sendBroadcast(intent);
			break;
		case 1:
			String storeinfostr=(String) msg.obj;
			// msg.obj carries a JSON string; its title goes into the address line that the confirm
			// check requires, and its image URL is loaded into the logo view.
			StoreInfoBean sib=JsonUtil.Json2T(storeinfostr, StoreInfoBean.class);
			tv_store_addr.setText(sib.getTitle());
			imageurl=sib.getList_img();
			ImageLoader.getInstance().displayImage(imageurl, iv_store_logo,options);
			break;
		
		case 10:
			AppUtil.showToast(UpdateUserAlbumActivity.this, (String)msg.obj);
			break;
		default:
			break;
		}
	}
	
};


public void addSelectedPic(Uri uri) {
// A Handler made on the calling thread is passed along with the callback, and the resized bytes
// arrive in mResizeImageCallback.
ImageCompressUtil.resizeImageAsync(this, uri, new Handler(), mResizeImageCallback, true);
}
/**
* 压缩图片回调方法
*/
public final ImageCompressUtil.ResizeImageResultCallback mResizeImageCallback = new ImageCompressUtil.ResizeImageResultCallback(){
public void onResizeResult(byte[] data, boolean isSystemCroped) {
// Null data leaves the bitmap and the preview unchanged, so confirm keeps doing nothing.
if(data != null){
bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
iv_user_update_photo.setImageBitmap(bitmap);
}
}
};
//把bitmap转成Base64
public static String bitmapToBase64(Bitmap bitmap) {
	 
	// Returns null for a null bitmap or when an IOException is caught; otherwise the bitmap is
	// JPEG-encoded at quality 100 and returned as Base64.DEFAULT text, which wraps lines.
	String result = null;
	ByteArrayOutputStream baos = null;
	try {
		if (bitmap != null) {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			 
			// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns every
			// byte written; the repeat close in finally is harmless for the same reason.
			baos.flush();
			baos.close();
			 
			byte[] bitmapBytes = baos.toByteArray();
			result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
		}
	} catch (IOException e) {
		e.printStackTrace();
	} finally {
		try {
			if (baos != null) {
				baos.flush();
				baos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	return result;
}

}
