/*
 * Shows a paged list of share-table invitations near the location held in MapFragment.firstlat and
 * firstlng, with pull-down to reload and pull-up to append. ShareTableListRunnable fetches each
 * page on a background thread and posts to mhandler. mhandler parses the JSON and replaces or
 * extends sharetablelist according to the pullupcount field. Tapping a row or the start button
 * needs a logged-in user, and otherwise the login screen opens. A row tap passes that row's id,
 * quota and user_logic value to the table details screen.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.activity.CheckTableInfoActivity;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.ShareTableNoticeActivity;
import com.ralvonia.gooohi.activity.StartSTableActivity;
import com.ralvonia.gooohi.adapter.ShareTableAdapter;
import com.ralvonia.gooohi.bean.ShareTableListBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.runnable.ShareTableListRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShareTableFragment extends Fragment implements View.OnClickListener {
    /**
     * Static copy of the host activity, set when the view is first created and used as the Intent
     * context for row taps.
     */
    public static Context sfcontext;
    private View root;
    private Context context;
    private ImageView iv_title_back;
    private TextView tv_title_name;
    private ListView lv_share_table_listf;
    private RelativeLayout rl_sharetable_notice;//拼桌须知
    private RelativeLayout rl_start_sharetable;//开始拼桌
    private PullToRefreshListView refreshlistview;
    private TextView tv_empty_notice;//数据为空提醒
    private RemindInfoDialog remind_dialog = null;
    private Intent it;
    /**
     * Page last requested, shared by the refresh listener and mhandler; 1 makes a result replace
     * the list, and higher values append.
     */
    private int pullupcount = 1;
    private List<ShareTableListBean> sharetablelist = new ArrayList<ShareTableListBean>();
    private List<ShareTableListBean> sharetablelistmore = new ArrayList<ShareTableListBean>();
    private ShareTableAdapter shareTableAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, wires the views, creates the loading dialog and requests
        // page 1; later calls return the kept view.
        if (root == null) {
            root = inflater.inflate(R.layout.share_table_fragment, container, false);
            context = getActivity();
            sfcontext=getActivity();
            initView();
            if(remind_dialog==null){
                remind_dialog = new RemindInfoDialog(context);
                remind_dialog.setContent(R.string.remind_dialog_loading,R.string.remind_dialog_load_fail,R.string.remind_dialog_load_success);
            }
            // Offline, no dialog is shown and no request is made.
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
        switch (v.getId()){
            case R.id.iv_title_back:
                AppManager.getInstance().finishActivity(ShareTableFragment.class);
                break;
            case R.id.rl_sharetable_notice:
                it = new Intent(context,ShareTableNoticeActivity.class);
                startActivity(it);
                break;
            case R.id.rl_start_sharetable:
                // Starting a table needs a login, and without one the login screen opens instead.
                if(!AppUtil.isLogin()){
                    AppUtil.showToast(context, "请登录");
                    Intent it = new Intent(context, LoginActivity.class);
                    startActivity(it);
                }else{
                    it = new Intent(context,StartSTableActivity.class);
                    startActivity(it);
                }
                break;
        }
    }

    public void initView() {
        refreshlistview = (PullToRefreshListView) root.findViewById(R.id.refresh_listview);
        lv_share_table_listf = refreshlistview.getRefreshableView();
        // BOTH allows pull-down to reload page 1 and pull-up to fetch the next page.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        iv_title_back = (ImageView) root.findViewById(R.id.iv_title_back);
        tv_title_name = (TextView) root.findViewById(R.id.tv_title_name);
        rl_sharetable_notice = (RelativeLayout) root.findViewById(R.id.rl_sharetable_notice);
        rl_start_sharetable = (RelativeLayout)root.findViewById(R.id.rl_start_sharetable);
        tv_empty_notice = (TextView) root.findViewById(R.id.tv_empty_notice);
        tv_title_name.setText("拼桌邀请");
        iv_title_back.setOnClickListener(this);
        rl_start_sharetable.setOnClickListener(this);
        rl_sharetable_notice.setOnClickListener(this);
        refreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the result replace the list.
                pullupcount = 1;
                loadData(pullupcount);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // nothing has loaded yet (offline or a failed first load): the pull-up loads page 1
                if (shareTableAdapter == null) pullupcount = 0;
                pullupcount++;
                loadData(pullupcount);
            }
        });

        lv_share_table_listf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!AppUtil.isLogin()){
                    AppUtil.showToast(context,"请登录");
                    Intent it= new Intent(context,LoginActivity.class);
                    startActivity(it);
                }else{
                    // The tapped position is reduced by one to index sharetablelist, so position 1
                    // reads item 0; the row's nid, quota and user_logic value go out under the
                    // keys "nid", "quota" and "userlogic_value".
                    String sharetableid = sharetablelist.get(position-1).getNid();
                    int invitednum = sharetablelist.get(position-1).getQuota();
                    int Sharetablestate = sharetablelist.get(position-1).getUser_logic().getValue();
                    Intent it = new Intent(sfcontext,CheckTableInfoActivity.class);
                    it.putExtra("nid", sharetableid);
                    it.putExtra("userlogic_value", Sharetablestate);
                    it.putExtra("quota",invitednum);
                    startActivity(it);
                }
            }
        });

    }

    /**
     * 获取数据
     * @param pullupcount 第几页
     */
    private void loadData(int pullupcount){
        if(AppUtil.isNetworkConnected()){
            // Latitude, longitude and page are sent as strings, and the result arrives on
            // mhandler.
            ThreadUtil.execute(new ShareTableListRunnable(context,
                    MapFragment.firstlat+"", MapFragment.firstlng+"",
                    pullupcount + "", mhandler));
        }else{
            // No message will come back on this path, so the pull animation is ended here.
            refreshlistview.onRefreshComplete();
            AppUtil.showToast(context,"未连接网络");
        }
    }

    /**
     * 接受数据处理
     */
    Handler mhandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its code, ends the pull animation and closes the loading
            // dialog.
            refreshlistview.onRefreshComplete();
            remind_dialog.cancel();
            switch (msg.what) {
                // Code 200 carries the page as a JSON string in msg.obj, and code 10 carries a
                // text to show; any other code gets only the cleanup above.
                case 200:
                    String sharetableliststr = (String)msg.obj;
                    tv_empty_notice.setVisibility(View.GONE);//如果服务器数据不为空
                    // Page 1 replaces the list and adapter; later pages append, which relies on
                    // the adapter made by an earlier page-1 result (a pull-up asks for page 1 until then).
                    if(pullupcount==1){
                        // The old list object, still held by the previous adapter, is emptied
                        // before the field is pointed at the freshly parsed list and a new
                        // adapter.
                        sharetablelist.clear();
                        sharetablelist = JsonUtil.Json2Lists(sharetableliststr,ShareTableListBean.class);
                        shareTableAdapter = new ShareTableAdapter(context,sharetablelist);
                        lv_share_table_listf.setAdapter(shareTableAdapter);
                    }else{
                        sharetablelistmore = JsonUtil.Json2Lists(sharetableliststr,ShareTableListBean.class);
                        // An empty page leaves the list as it is and only shows the end toast;
                        // pullupcount keeps the page number asked for, so another pull-up asks for
                        // the next one.
                        if(sharetablelistmore.size()==0){
                            AppUtil.showToast(getActivity(),"已经是最后一条了");
                        }else{
                            sharetablelist.addAll(sharetablelistmore);
                            shareTableAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 10:
                    AppUtil.showToast(context, (String)msg.obj);
                    break;
            }
        }
    };
}
