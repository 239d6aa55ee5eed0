/*
 * Builds a personal-center screen: on first view creation it binds the header (avatar, nickname,
 * account number), three tab buttons with red count badges read from SPUtil, and a child container
 * that starts on UserAlbumFragment. Tapping a tab's button or its surrounding layout hides that
 * tab's badge, subtracts its count from the stored total, zeroes it, recolors the three tabs and
 * swaps the matching child fragment into ll_usercontenter. loadData shows a loading dialog and
 * runs GetUserInfoRunnable through ThreadUtil. Results come back through handler, which closes the
 * dialog and fills the header. A vertical swipe on the title bar shows or hides the header block,
 * and onPause makes it visible again.
 */
package com.ralvonia.gooohi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppConfig;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.UserEditActivity;
import com.ralvonia.gooohi.bean.UserCenterInfoBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.GetUserInfoRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.SPUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.view.BadgeView;
import com.ralvonia.gooohi.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MineFragment
 * @Description:用户个人中心
 */

public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, captured in onCreateView; every SPUtil call, badge, toast and dialog uses it.
     */
    private Context context;
    /**
     * Inflated once and kept across view re-creation, so initView and the first loadData run only
     * on the first onCreateView; later calls reuse the same widgets and badges.
     */
    private View root = null;
    private FragmentManager fm;
    /**
     * Rebuilt at the start of every onClick and committed at its end, so each click commits
     * exactly one transaction.
     */
    private FragmentTransaction ft;
    //三个按钮
    private ImageButton ib_inviting, ib_invited, ib_album;
    private TextView tv_title_name;
    private TextView tv_inviting, tv_invited, tv_album;
    private RelativeLayout rl_inviting, rl_invited, rl_album;
    private RelativeLayout rl_itemtitle;
    /**
     * Public static, so the header can be reached without an instance; it points to the view bound
     * by the most recent initView.
     */
    public static RelativeLayout rl_usercenter_head;
    /**
     * Touch Y positions, in pixels, from the last ACTION_DOWN and ACTION_UP on the title bar;
     * their difference decides the swipe direction.
     */
    private Float startposY, endposY;
    /**
     * Read from AppConfig.user in initView and passed to every GetUserInfoRunnable started by
     * loadData.
     */
    private String uid;
    /**
     * Avatar URL from the last success message handled by handler.
     */
    private String imageurl;
    //头像部分
    private CircularImage usercenter_head;
    private TextView tv_user_nickname, tv_account_num;
    private ImageView usercenter_edit;
    /**
     * Public static like the header; they are replaced by new badges each time initView runs.
     * onClick checks them for null before use, onResume does not.
     */
    public static BadgeView inviting_badge, album_badge, invited_badge;
    private RemindInfoDialog remind_dialog = null;
    private List<UserCenterInfoBean> usercenterinfo = new ArrayList<UserCenterInfoBean>();
    /**
     * Avatar display settings: empty_head for an empty URL, ic_error on failure, cached in memory
     * and on disk, EXIF orientation applied, decoded as RGB_565 (2 bytes per pixel, no alpha).
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.empty_head)
            .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
            .cacheOnDisc(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and initializes; later calls, such as after the fragment is
        // re-attached, return the same tree.
        if (root == null) {
            root = inflater.inflate(R.layout.usercenter_fragment, container, false);
            context = getActivity();
            initView();
            loadData();
        }
        // the kept view still sits in the wrapper the fragment manager put it in last time
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        return root;
    }


    @Override
    public void onClick(View v) {
        // Opened before the switch so every branch, including those that only start an activity,
        // ends at the single commit below.
        ft = fm.beginTransaction();
        switch (v.getId()) {
            // Each tab answers to two ids, its layout and its button, and both cases run the same
            // steps: clear the badge, restyle the tabs, swap the child.
            case R.id.rl_inviting:
                if (inviting_badge != null) {
                    inviting_badge.hide();
                    // Stored total minus this tab's count, then the tab's count is set to 0.
                    // Example: total 7, inviting 3 gives total 4, inviting 0. The order matters:
                    // zeroing first would subtract 0 from the total.
                    SPUtil.saveMinecount(context, SPUtil.getMinecount(context) - SPUtil.getInvittingcount(context));
                    SPUtil.saveInvittingcount(context, 0);
                }
                // The chosen tab gets the pink icon and main_zt_pink text while the other two are
                // reset to default icons and black, so one tab at a time looks selected.
                ib_inviting.setBackground(getResources().getDrawable(
                        R.drawable.inviting_pink));
                ib_album.setBackground(getResources().getDrawable(
                        R.drawable.album));
                ib_invited.setBackground(getResources().getDrawable(
                        R.drawable.invited));
                tv_inviting.setTextColor(getResources().getColor(
                        R.color.main_zt_pink));
                tv_album.setTextColor(getResources().getColor(R.color.black));
                tv_invited.setTextColor(getResources().getColor(R.color.black));
                // replace drops whatever child is in ll_usercontenter and adds a new instance on
                // every click, so the child's state is not carried over.
                ft.replace(R.id.ll_usercontenter, new UserInvitingFragment());
                break;
            case R.id.ib_inviting:
                if (inviting_badge != null) {
                    inviting_badge.hide();
                    SPUtil.saveMinecount(context, SPUtil.getMinecount(context) - SPUtil.getInvittingcount(context));
                    SPUtil.saveInvittingcount(context, 0);
                }
                ib_inviting.setBackground(getResources().getDrawable(
                        R.drawable.inviting_pink));
                ib_album.setBackground(getResources().getDrawable(
                        R.drawable.album));
                ib_invited.setBackground(getResources().getDrawable(
                        R.drawable.invited));
                tv_inviting.setTextColor(getResources().getColor(
                        R.color.main_zt_pink));
                tv_album.setTextColor(getResources().getColor(R.color.black));
                tv_invited.setTextColor(getResources().getColor(R.color.black));
                ft.replace(R.id.ll_usercontenter, new UserInvitingFragment());
                break;
            // Same steps as the inviting tab, using the invited count and UserInvitedFragment.
            case R.id.rl_invited:
                if (invited_badge != null) {
                    invited_badge.hide();
                    SPUtil.saveMinecount(context, SPUtil.getMinecount(context) - SPUtil.getInvitedcount(context));
                    SPUtil.saveInvitedcount(context, 0);
                }
                ib_invited.setBackground(getResources().getDrawable(
                        R.drawable.invited_pink));
                ib_album.setBackground(getResources().getDrawable(
                        R.drawable.album));
                ib_inviting.setBackground(getResources().getDrawable(
                        R.drawable.inviting));
                tv_inviting.setTextColor(getResources().getColor(R.color.black));
                tv_album.setTextColor(getResources().getColor(R.color.black));
                tv_invited.setTextColor(getResources().getColor(
                        R.color.main_zt_pink));
                ft.replace(R.id.ll_usercontenter, new UserInvitedFragment());
                break;
            case R.id.ib_invited:
                if (invited_badge != null) {
                    invited_badge.hide();
                    SPUtil.saveMinecount(context, SPUtil.getMinecount(context) - SPUtil.getInvitedcount(context));
                    SPUtil.saveInvitedcount(context, 0);
                }
                ib_invited.setBackground(getResources().getDrawable(
                        R.drawable.invited_pink));
                ib_album.setBackground(getResources().getDrawable(
                        R.drawable.album));
                ib_inviting.setBackground(getResources().getDrawable(
                        R.drawable.inviting));
                tv_inviting.setTextColor(getResources().getColor(R.color.black));
                tv_album.setTextColor(getResources().getColor(R.color.black));
                tv_invited.setTextColor(getResources().getColor(
                        R.color.main_zt_pink));
                ft.replace(R.id.ll_usercontenter, new UserInvitedFragment());
                break;
            // Same steps again for the album tab, using the album count and UserAlbumFragment.
            case R.id.rl_album:
                if (album_badge != null) {
                    album_badge.hide();
                    SPUtil.saveMinecount(context, SPUtil.getMinecount(context) - SPUtil.getAlbumcount(context));
                    SPUtil.saveAlbumcount(context, 0);
                }
                ib_inviting.setBackground(getResources().getDrawable(
                        R.drawable.inviting));
                ib_album.setBackground(getResources().getDrawable(
                        R.drawable.album_pink));
                ib_invited.setBackground(getResources().getDrawable(
                        R.drawable.invited));
                tv_inviting.setTextColor(getResources().getColor(R.color.black));
                tv_album.setTextColor(getResources().getColor(
                        R.color.main_zt_pink));
                tv_invited.setTextColor(getResources().getColor(R.color.black));
                ft.replace(R.id.ll_usercontenter, new UserAlbumFragment());
                break;
            case R.id.ib_album:
                if (album_badge != null) {
                    album_badge.hide();
                    SPUtil.saveMinecount(context, SPUtil.getMinecount(context) - SPUtil.getAlbumcount(context));
                    SPUtil.saveAlbumcount(context, 0);
                }
                ib_inviting.setBackground(getResources().getDrawable(
                        R.drawable.inviting));
                ib_album.setBackground(getResources().getDrawable(
                        R.drawable.album_pink));
                ib_invited.setBackground(getResources().getDrawable(
                        R.drawable.invited));
                tv_inviting.setTextColor(getResources().getColor(R.color.black));
                tv_album.setTextColor(getResources().getColor(
                        R.color.main_zt_pink));
                tv_invited.setTextColor(getResources().getColor(R.color.black));
                ft.replace(R.id.ll_usercontenter, new UserAlbumFragment());
                break;
            // Avatar and edit icon both open UserEditActivity; the transaction opened above is
            // committed with nothing added.
            case R.id.usercenter_head:
                startActivity(new Intent(context, UserEditActivity.class));
                break;
            case R.id.usercenter_edit:
                startActivity(new Intent(context, UserEditActivity.class));
                break;
            // Ids without a case, such as the title bar registered in initView, reach here and
            // change nothing.
            default:
                break;
        }
        ft.commit();
    }

    /**
     * Created while the fragment is built on the main thread, so handleMessage runs there and may
     * update views; loadData hands this handler to GetUserInfoRunnable.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the loading dialog closes for every message code, success
            // or not; loadData sets remind_dialog before starting the request.
            remind_dialog.cancel();
            // Any code other than 1, 10 and 403 only closes the dialog.
            switch (msg.what) {
                // Code 1: obj is a JSON string parsed into UserCenterInfoBean; the avatar URL goes
                // to ImageLoader and the username and uid are shown after fixed labels.
                case 1:
                    usercenterinfo.clear();
                    String usercenterstr = (String) msg.obj;
                    UserCenterInfoBean usercenterinfo = JsonUtil.Json2T(
                            usercenterstr, UserCenterInfoBean.class);
                    imageurl = usercenterinfo.getAvatar();
                    ImageLoader.getInstance().displayImage(imageurl,
                            usercenter_head, options);
                    tv_user_nickname.setText("昵称：" + usercenterinfo.getUsername());
                    tv_account_num.setText("够嗨账号：" + usercenterinfo.getUid());
                    break;
                // Code 10: obj is a message string shown as a toast.
                case 10:
                    AppUtil.showToast(context, (String) msg.obj);
                    break;
                // Code 403: opens LoginActivity.
                case 403:
                    startActivity(new Intent(context, LoginActivity.class));
                    break;
            }
        }
    };

    /**
     * Needs root and context set first. Binds views, marks the album tab selected, builds the
     * badges, registers listeners, commits the first child and installs the swipe handler.
     */
    private void initView() {
        AppConfig.user.getUser().getUid();
        uid = AppConfig.user.getUser().getUid();
        usercenter_head = (CircularImage) root.findViewById(R.id.usercenter_head);
        tv_user_nickname = (TextView) root.findViewById(R.id.tv_user_nickname);
        tv_account_num = (TextView) root.findViewById(R.id.tv_account_num);
        tv_title_name = (TextView) root.findViewById(R.id.tv_title_name);
        usercenter_edit = (ImageView) root.findViewById(R.id.usercenter_edit);
        ib_inviting = (ImageButton) root.findViewById(R.id.ib_inviting);
        ib_invited = (ImageButton) root.findViewById(R.id.ib_invited);
        ib_album = (ImageButton) root.findViewById(R.id.ib_album);
        tv_inviting = (TextView) root.findViewById(R.id.tv_inviting);
        tv_invited = (TextView) root.findViewById(R.id.tv_invited);
        tv_album = (TextView) root.findViewById(R.id.tv_album);
        rl_inviting = (RelativeLayout) root.findViewById(R.id.rl_inviting);
        rl_invited = (RelativeLayout) root.findViewById(R.id.rl_invited);
        rl_album = (RelativeLayout) root.findViewById(R.id.rl_album);
        rl_usercenter_head = (RelativeLayout) root.findViewById(R.id.rl_usercenter_head);
        tv_title_name.setText("我");
        // The album tab starts highlighted to match the UserAlbumFragment committed below.
        ib_album.setBackground(getResources().getDrawable(
                R.drawable.album_pink));
        tv_album.setTextColor(getResources().getColor(R.color.main_zt_pink));
        //album_badge
        int album_reddotcount = SPUtil.getAlbumcount(context);
        album_badge = new BadgeView(context, rl_album);
        album_badge.setTextColor(Color.WHITE);
        album_badge.setBadgeBackgroundColor(Color.RED);
        album_badge.setTextSize(12);
        if (album_reddotcount != 0) {
            album_badge.setText(album_reddotcount + "");
            album_badge.toggle();
        }
        //inviting_badge
        int inviting_reddotcount = SPUtil.getInvittingcount(context);
        inviting_badge = new BadgeView(context, rl_inviting);
        inviting_badge.setTextColor(Color.WHITE);
        inviting_badge.setBadgeBackgroundColor(Color.RED);
        inviting_badge.setTextSize(12);
        if (inviting_reddotcount != 0) {
            inviting_badge.setText(inviting_reddotcount + "");
            inviting_badge.toggle();
        }
        //invited_badge
        int invited_reddotcount = SPUtil.getInvitedcount(context);
        invited_badge = new BadgeView(context, rl_invited);
        invited_badge.setTextColor(Color.WHITE);
        invited_badge.setBadgeBackgroundColor(Color.RED);
        invited_badge.setTextSize(12);
        if (invited_reddotcount != 0) {
            invited_badge.setText(invited_reddotcount + "");
            invited_badge.toggle();
        }
        ib_inviting.setOnClickListener(this);
        ib_invited.setOnClickListener(this);
        ib_album.setOnClickListener(this);
        rl_inviting.setOnClickListener(this);
        rl_invited.setOnClickListener(this);
        rl_album.setOnClickListener(this);
        usercenter_edit.setOnClickListener(this);
        usercenter_head.setOnClickListener(this);
        // fm is kept for onClick, which opens a new transaction on it for every click.
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.ll_usercontenter, new UserAlbumFragment());
        ft.commit();
        rl_itemtitle = (RelativeLayout) root.findViewById(R.id.rl_itemtitle);
        rl_itemtitle.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down records the start Y; up compares. Example: down at 100, up at 135 gives
                // +35, over 20, so the header shows; up at 70 gives -30, under -20, so it hides;
                // within ±20 nothing changes.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {    //按下
                    startposY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {    //离开
                    endposY = event.getY();
                    if ((endposY - startposY) > 20) {//向下拉大于20就显示头像部分
                        if (rl_usercenter_head.getVisibility() == View.GONE) {
                            rl_usercenter_head.setVisibility(View.VISIBLE);
                        }
                    }
                    if ((endposY - startposY) < -20) {//向上拉大于20就隐藏头像部分
                        if (rl_usercenter_head.getVisibility() == View.VISIBLE) {
                            rl_usercenter_head.setVisibility(View.GONE);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener set below can
                // still receive it.
                return false;
            }
        });
        // Clicks on the title bar reach onClick and land in its default branch.
        rl_itemtitle.setOnClickListener(this);
    }

    /**
     * Requests run only when AppUtil reports a network. The dialog is created once and reused;
     * each call shows it and queues a new request. Offline, only a toast is shown and no dialog
     * opens.
     */
    private void loadData() {
        if (AppUtil.isNetworkConnected()) {
            if (remind_dialog == null) {
                remind_dialog = new RemindInfoDialog(context);
                remind_dialog.setContent(R.string.remind_dialog_loading,
                        R.string.remind_dialog_load_fail,
                        R.string.remind_dialog_load_success);
            }
            remind_dialog.show();
            ThreadUtil.execute(new GetUserInfoRunnable(uid, handler));
        } else {
            AppUtil.showToast(context, "未连接网络");
        }
    }

    /**
     * Counts may change while the screen is away, so each resume re-reads them and shows badges
     * whose counts are non-zero; a zero count leaves its badge as it is.
     */
    @Override
    public void onResume() {
        if (SPUtil.getInvittingcount(context) != 0) {
            inviting_badge.setText(SPUtil.getInvittingcount(context) + "");
            inviting_badge.show();
        }
        if (SPUtil.getInvitedcount(context) != 0) {
            invited_badge.setText(SPUtil.getInvitedcount(context) + "");
            invited_badge.show();
        }
        if (SPUtil.getAlbumcount(context) != 0) {
            album_badge.setText(SPUtil.getAlbumcount(context) + "");
            album_badge.show();
        }
        // Runs on every resume, including the first one right after onCreateView has already
        // called loadData.
        loadData();
        super.onResume();
    }

    /**
     * Puts a swiped-away header back to visible, so the screen returns with the header shown.
     */
    @Override
    public void onPause() {
        if (rl_usercenter_head.getVisibility() == View.GONE) {
            rl_usercenter_head.setVisibility(View.VISIBLE);
        }
        super.onPause();
    }
}
