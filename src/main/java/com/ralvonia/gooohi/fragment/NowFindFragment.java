/*
 * Shows a paged feed of nearby posts in a pull-to-refresh list, and updates single rows in place
 * when a like is added or removed. Each load runs a NowRunnable on a background thread, given
 * MapFragment.nid and the page number, and that runnable reports back through one Handler. The
 * handler parses JSON pages and replaces or extends the list and adapter, sends a 403 result to
 * the login screen, and redraws a liked or unliked row. The pullupcount field is shared by the
 * refresh listener and the handler, and it decides whether an arriving page replaces the list or
 * is appended. onResume reloads page 1 unless the static isseepic flag asks it to skip once.
 */
package com.ralvonia.gooohi.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.SearchNearbyUserActivity;
import com.ralvonia.gooohi.adapter.NowFindAdapter;
import com.ralvonia.gooohi.bean.NowFindBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.NowRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**发现页面
 */
public class NowFindFragment extends Fragment implements View.OnClickListener {

    private View root;
    private Context context;
    private ImageView seach_left;//搜索用户
    private ListView lv_find_list;
    private TextView tv_title_name;
    private TextView tv_animation;//点赞效果
    private ImageView refresh;
    private PullToRefreshListView refreshlistview;
    private TextView tv_empty_notice;//数据为空提醒
    private RemindInfoDialog remind_dialog = null;
    private Animation animation;
    /**
     * Static, so the row holder last touched by a like or unlike message is shared by every
     * instance of the class.
     */
    public static NowFindAdapter.ViewHolder holder = null;
    /**
     * Page last requested; it is set before each load and read again by the handler when the
     * result arrives, where 1 means replace the list and anything higher means append.
     */
    private int pullupcount = 1;
    private List<NowFindBean> nowfindlist = new ArrayList<NowFindBean>();
    private NowFindAdapter nowfindadapter;
    /**
     * Holds only the most recently fetched later page; its rows are copied into nowfindlist.
     */
    private List<NowFindBean> nowfindlistmore = new ArrayList<NowFindBean>();

    /**
     * A nonzero value makes the next onResume skip its page-1 reload and reset the flag to 0.
     */
    public static int isseepic = 0;//判断是否进入查看大图界面
    /**
     * Adapter index of the row whose like state is changing; the handler adds one to turn it into
     * a ListView position.
     */
    public static int albumposition = 0;//点击第几个item
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, wires the views, builds the dialog and requests page 1;
        // later calls return the same view with its list and state intact.
        if (root == null) {
            root = inflater.inflate(R.layout.find_fragment, container, false);
            context = getActivity();
            initView();
            if(remind_dialog==null){
                remind_dialog = new RemindInfoDialog(context);
                remind_dialog.setContent(R.string.remind_dialog_loading,R.string.remind_dialog_load_fail,R.string.remind_dialog_load_success);
            }
            // Offline, the dialog is not shown and nothing is requested, so the list stays empty
            // until a later load.
            if(AppUtil.isNetworkConnected()){
                remind_dialog.show();
                loadData(1);
            }else{
                AppUtil.showToast(context, "未连接网络");
            }
        }
        // the kept view still sits in the wrapper the fragment manager put it in last time
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_seach_left:
                Intent it =new Intent(context,SearchNearbyUserActivity.class);
                startActivity(it);
                break;
            case R.id.iv_title_refresh:
                // The spinning refresh icon is stopped by the handler's clearAnimation when a
                // result message arrives.
                Animation operatingAnim = AnimationUtils.loadAnimation(context,
                        R.anim.rotate_activity);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    refresh.startAnimation(operatingAnim);
                }
                // Calling onResume directly reloads page 1 without a real lifecycle
                // change; if isseepic is still set, this click only clears it.
                onResume();
                break;
        }
    }

    private void initView() {
        animation = AnimationUtils.loadAnimation(context, R.anim.applaud_animation);

        tv_title_name = (TextView) root.findViewById(R.id.tv_title_name);
        tv_animation = (TextView) root.findViewById(R.id.tv_animation);
        seach_left = (ImageView) root.findViewById(R.id.iv_title_seach_left);
        refresh = (ImageView) root.findViewById(R.id.iv_title_refresh);
        tv_empty_notice = (TextView) root.findViewById(R.id.tv_empty_notice);
        seach_left.setVisibility(View.VISIBLE);
        tv_title_name.setText("此时此刻");
        seach_left.setOnClickListener(this);
        refresh.setOnClickListener(this);
        refreshlistview = (PullToRefreshListView) root.findViewById(R.id.refresh_listview);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_find_list = refreshlistview.getRefreshableView();
        refreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the shared counter makes the handler replace the list rather than
                // append to it.
                pullupcount = 1;
                loadData(pullupcount);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page numbers start at 1; each pull-up asks for the next page, while pull-down
                // resets to page 1 and so replaces the list.
                // With no page loaded yet (offline or failed at first), the pull-up loads page 1.
                if (nowfindadapter == null) pullupcount = 0;
                pullupcount++;
                loadData(pullupcount);
            }
        });

    }
    /**
     * 获取附近动态数据
     * @param pullupcount 第几页
     */
    private void loadData(int pullupcount){
        if(AppUtil.isNetworkConnected()){
            // The page number is sent as a string, and the result comes back on handler, where the
            // dialog and the refresh state are cleared.
            ThreadUtil.execute(new NowRunnable(context, MapFragment.nid, pullupcount+"", "1", handler));
        }else{
            // No result message will arrive on this path, so the pull animation is ended here.
            refreshlistview.onRefreshComplete();
            AppUtil.showToast(context,"未连接网络");
        }
    }

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the fragment, and its cases run there and can touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every message, whatever its code, ends the pull animation, closes the loading dialog
            // and stops the refresh icon.
            refreshlistview.onRefreshComplete();
            remind_dialog.cancel();
            refresh.clearAnimation();
            switch (msg.what) {
                case 0:
                    String nowfindliststr = (String)msg.obj;
                    tv_empty_notice.setVisibility(View.GONE);//如果服务器数据不为空
                    // Reads the field, not loadData's argument, so the branch follows the page
                    // most recently requested; for example, after two pull-ups pullupcount is 3
                    // and the result is appended.
                    if(pullupcount==1){
                        // Empties the old list object, which the old adapter still holds, before
                        // the field is pointed at the newly parsed list and a fresh adapter.
                        nowfindlist.clear();
                        nowfindlist = JsonUtil.Json2Lists(nowfindliststr, NowFindBean.class);
                        // The adapter is given this handler, so it can post messages back to it.
                        nowfindadapter=new NowFindAdapter(context,nowfindlist,handler);
                        lv_find_list.setAdapter(nowfindadapter);
                        nowfindadapter.setListView(lv_find_list);
                    }else{
                        nowfindlistmore = JsonUtil.Json2Lists(nowfindliststr, NowFindBean.class);
                        // An empty later page leaves the list unchanged and only shows the
                        // end-of-list toast; pullupcount keeps the number requested, so the next
                        // pull-up asks for the page after it.
                        if(nowfindlistmore.size()==0){
                            AppUtil.showToast(context,"已经是最后一条了");
                        }else{
                            nowfindlist.addAll(nowfindlistmore);
                            nowfindadapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Code 403 starts LoginActivity, and this screen stays beneath it.
                case 403:
                    AppUtil.showToast(context, "没有登录或登录过期，请重新登录！");
                    startActivity(new Intent(context, LoginActivity.class));
                    break;
                case 10:
                    AppUtil.showToast(context, (String)msg.obj);
                    break;
                // Codes 2 and 3 redraw one row only if it is on screen, and rows off screen are
                // not touched. For example, albumposition 4 gives list position 5, and with
                // positions 3 to 8 visible, getChildAt(5 - 3) returns the third visible child.
                case 2:
                    int firstpraise = NowFindFragment.albumposition + 1;//当前点击点赞按钮的item
                    // 得到第一个可见item的位置
                    int visiblePositionpraise = lv_find_list.getFirstVisiblePosition();
                    /**
                     * 正好是想要的view的位置
                     */
                    if (firstpraise >= visiblePositionpraise && firstpraise <= lv_find_list.getLastVisiblePosition()) {
                        /**
                         * 得到要更新的item的view
                         */
                        View view = lv_find_list.getChildAt(firstpraise- visiblePositionpraise);
                        /**
                         * 取出item的holder更新界面
                         */
                        holder = (NowFindAdapter.ViewHolder) view.getTag();
                        // The row's count text must parse as an int, or Integer.parseInt throws
                        // NumberFormatException here.
                        String newNum=holder.tv_praise.getText().toString().trim();
                        holder.iv_praise.setVisibility(View.GONE);
                        holder.iv_praise_full.setVisibility(View.VISIBLE);
                        holder.tv_praise.setText(Integer.parseInt(newNum)+"");
                        // tv_animation is found in the fragment's layout, not in the row, so the
                        // effect plays at the same place whichever row was liked.
                        tv_animation.setVisibility(View.VISIBLE);
                        tv_animation.startAnimation(animation);// 开始动画
                        // 一秒后隐藏动画效果
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the current thread one second after the like; a second
                                // like within that time restarts the animation, but the earlier
                                // callback still hides the view on schedule.
                                tv_animation.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }
                    break;
                case 3:
                    int firstpraisecancel = NowFindFragment.albumposition + 1;
                    // 得到第一个可见item的位置
                    int visiblePositionpraisecancel = lv_find_list.getFirstVisiblePosition();
                    /**
                     * 正好是想要的view的位置
                     */
                    if (firstpraisecancel >= visiblePositionpraisecancel && firstpraisecancel <= lv_find_list.getLastVisiblePosition()) {
                        /**
                         * 得到要更新的item的view
                         */
                        View view = lv_find_list.getChildAt(firstpraisecancel- visiblePositionpraisecancel
                        );
                        /**
                         * 取出item的holder更新界面
                         */
                        holder = (NowFindAdapter.ViewHolder) view.getTag();
                        String newNum=holder.tv_praise.getText().toString().trim();
                        holder.iv_praise.setVisibility(View.VISIBLE);
                        holder.iv_praise_full.setVisibility(View.GONE);
                        holder.tv_praise.setText(Integer.parseInt(newNum)+"");
                        // Unlike case 2, no animation plays here; only a toast confirms.
                        AppUtil.showToast(context,"取消点赞成功");
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        // Every resume with the flag at 0 reloads page 1 and replaces the list, so pages appended
        // by scrolling are dropped on return.
        if(isseepic==0){
            pullupcount = 1;
            loadData(pullupcount);
        }else{
            isseepic=0;
        }
        super.onResume();
    }

}
