package com.ralvonia.gooohi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.SplashActivity;
import com.ralvonia.gooohi.bean.JpushRecBean;
import com.ralvonia.gooohi.fragment.MineFragment;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.SPUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * 
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every branch below and printBundle read this bundle without a null check, so the
		// receiver relies on the broadcast always carrying extras.
		Bundle bundle = intent.getExtras();
		Log.e(TAG,
				"[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
						+ printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.e(TAG,
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String msgcontent = bundle.getString(JPushInterface.EXTRA_ALERT);
			Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的消息: " + msgcontent);
			String msgjson = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.e(TAG, "[MyReceiver] 接收到推送下来的通知参数: " + msgjson);
			JpushRecBean jbean = JsonUtil.Json2T(msgjson, JpushRecBean.class);
			// Only the first type that matches is handled; an unknown type changes no counter.
			// Nor does a payload that is empty or has no type.
			if (jbean == null || jbean.getType() == null) return;
			if (jbean.getType().equals("system")) {
				SPUtil.saveSystemcount(context,
						SPUtil.getSystemcount(context) + 1);
			} else if (jbean.getType().equals("comment")) {
				SPUtil.saveCommentcount(context,
						SPUtil.getCommentcount(context) + 1);

				// A comment raises the overall "mine" total and the album total along with its own
				// counter, so the badges agree.
				SPUtil.saveMinecount(context, SPUtil.getMinecount(context) + 1);
				SPUtil.saveAlbumcount(context,
						SPUtil.getAlbumcount(context) + 1);
				// Counters are persisted first, so they stay correct when the app is not running;
				// the static badge views are touched only when the stored run flag says the UI
				// exists.
				if (SPUtil.getAppisrun(context)) {
					MainTableActivity.badge_mine.setText(SPUtil
							.getMinecount(context) + "");
					// Tab index 3 holds the Mine page. Off that tab the overall badge is shown; on
					// it the album badge inside MineFragment is refreshed instead.
					if (MainTableActivity.mTabHost.getCurrentTab() != 3) {
						MainTableActivity.badge_mine.show();
					} else {
						MineFragment.album_badge.setText(SPUtil
								.getAlbumcount(context) + "");
						MineFragment.album_badge.show();
					}

				}
			} else if (jbean.getType().equals("like")) {
				SPUtil.saveLikecount(context,
						SPUtil.getLikecount(context) + 1);

				// Same three-counter update as for comments, with the like counter in place of the
				// comment counter.
				SPUtil.saveMinecount(context, SPUtil.getMinecount(context) + 1);
				SPUtil.saveAlbumcount(context,
						SPUtil.getAlbumcount(context) + 1);
				if (SPUtil.getAppisrun(context)) {
					MainTableActivity.badge_mine.setText(SPUtil
							.getMinecount(context) + "");
					if (MainTableActivity.mTabHost.getCurrentTab() != 3) {
						MainTableActivity.badge_mine.show();
					} else {
						MineFragment.album_badge.setText(SPUtil
								.getAlbumcount(context) + "");
						MineFragment.album_badge.show();
					}

				}
			} else if (jbean.getType().equals("msg")) {
				// Private messages and shared tables below only update their stored counters; no
				// badge view is refreshed.
				SPUtil.savePrivatecount(context,
						SPUtil.getPrivatemsgcount(context) + 1);
			} else if (jbean.getType().equals("share_table")) {
				SPUtil.saveSharetabcount(context,
						SPUtil.getSharetabcount(context) + 1);
			}

			else if (jbean.getType().equals("application")) {
				SPUtil.saveApplicatecount(context,
						SPUtil.getApplicatecount(context) + 1);
				// 小红点
				SPUtil.saveMinecount(context, SPUtil.getMinecount(context) + 1);
				SPUtil.saveInvittingcount(context,
						SPUtil.getInvittingcount(context) + 1);
				if (SPUtil.getAppisrun(context)) {
					MainTableActivity.badge_mine.setText(SPUtil
							.getMinecount(context) + "");
					if (MainTableActivity.mTabHost.getCurrentTab() != 3) {
						MainTableActivity.badge_mine.show();
					} else {
						MineFragment.inviting_badge.setText(SPUtil
								.getInvittingcount(context) + "");
						MineFragment.inviting_badge.show();
					}

				}

			} else if (jbean.getType().equals("my_application")) {
				SPUtil.saveMyapplicatecount(context,
						SPUtil.getMyapplicatecount(context) + 1);
				// 小红点
				SPUtil.saveMinecount(context, SPUtil.getMinecount(context) + 1);
				SPUtil.saveInvittingcount(context,
						SPUtil.getInvittingcount(context) + 1);
				if (SPUtil.getAppisrun(context)) {
					MainTableActivity.badge_mine.setText(SPUtil
							.getMinecount(context) + "");
					if (MainTableActivity.mTabHost.getCurrentTab() != 3) {
						MainTableActivity.badge_mine.show();
					} else {
						MineFragment.inviting_badge.setText(SPUtil
								.getInvittingcount(context) + "");
						MineFragment.inviting_badge.show();
					}

				}

			}

			else if (jbean.getType().equals("invite")) {
				SPUtil.saveInvitecount(context,
						SPUtil.getInvitecount(context) + 1);
				// Invites raise the overall total and the invited counter, which drives the
				// invited badge.
				SPUtil.saveMinecount(context, SPUtil.getMinecount(context) + 1);
				SPUtil.saveInvitedcount(context,
						SPUtil.getInvitedcount(context) + 1);

				if (SPUtil.getAppisrun(context)) {
					MainTableActivity.badge_mine.setText(SPUtil
							.getMinecount(context) + "");
					if (MainTableActivity.mTabHost.getCurrentTab() != 3) {
						MainTableActivity.badge_mine.show();
					} else {
						MineFragment.invited_badge.setText(SPUtil
								.getInvitedcount(context) + "");
						MineFragment.invited_badge.show();
					}

				}

			} else if (jbean.getType().equals("my_invite")) {
				SPUtil.saveMyinvitecount(context,
						SPUtil.getMyinvitecount(context) + 1);
				// My own invites share the invited counter and badge with incoming invites.
				SPUtil.saveMinecount(context, SPUtil.getMinecount(context) + 1);
				SPUtil.saveInvitedcount(context,
						SPUtil.getInvitedcount(context) + 1);

				if (SPUtil.getAppisrun(context)) {
					MainTableActivity.badge_mine.setText(SPUtil
							.getMinecount(context) + "");
					if (MainTableActivity.mTabHost.getCurrentTab() != 3) {
						MainTableActivity.badge_mine.show();
					} else {
						MineFragment.invited_badge.setText(SPUtil
								.getInvitedcount(context) + "");
						MineFragment.invited_badge.show();
					}

				}

			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.e(TAG, "[MyReceiver] 用户点击打开了通知");

			// When the stored flag says the app is not running, the splash screen is started with
			// the push extras. NEW_TASK is required to start an activity from a receiver context.
			// When the app is running, nothing is opened.
			if (!SPUtil.getAppisrun(context)) {
				Intent i = new Intent(context, SplashActivity.class);
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.e(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Values are read by their known type: the notification id as int, the connection flag as
		// boolean, everything else as a string.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty EXTRA_EXTRA string is skipped rather than fed to JSONObject; a missing
				// one would fail here on isEmpty before reaching the parser.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					// Each key of the extra JSON becomes its own output line, all tagged with the
					// outer bundle key.
					JSONObject json = new JSONObject(
							bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - "
								+ json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Called for custom messages after logging; its body is empty, so those messages change no
	 * state.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {

	}
}
