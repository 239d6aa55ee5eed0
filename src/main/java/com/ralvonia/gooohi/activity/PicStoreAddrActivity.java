/*
 * Lets the user pick the store they are at: it searches stores by the typed text together with the
 * map's first latitude and longitude, and shows the paged results in a pull-to-refresh list.
 * Searches start on open, on every text change, on pull-down (page 1) and on pull-up (next page).
 * Each reply reaches one handler, which replaces the list when pullupcount is 1 and appends
 * otherwise. Tapping a store returns its address, name and nid to the caller under result code
 * SRHRLT and closes this screen.
 */
package com.ralvonia.gooohi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvonia.gooohi.AppManager;
import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.adapter.SearchStoreAdapter;
import com.ralvonia.gooohi.bean.StoreSearchBean;
import com.ralvonia.gooohi.dialog.RemindInfoDialog;
import com.ralvonia.gooohi.fragment.MapFragment;
import com.ralvonia.gooohi.runnable.SearchStoreRunnable;
import com.ralvonia.gooohi.util.AppUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择当前所在商家
 */
public class PicStoreAddrActivity extends BaseActivity {
    private ImageView ivDeleteText;
    private EditText etSearch;
    /**
     * Text of the current search, sent with every page request so that later pages belong to the
     * same query.
     */
    private String input = "";

    private RemindInfoDialog remind_dialog = null;
    private List<StoreSearchBean> storesearch = new ArrayList<StoreSearchBean>();
    private List<StoreSearchBean> storesearchmore = new ArrayList<StoreSearchBean>();
    private SearchStoreAdapter searchstoreadapter;

    private TextView tv_title_name;
    private ImageView iv_title_back;
    private PullToRefreshListView refreshlistview;

    /**
     * Page last asked for; the handler reads it to choose between replacing and appending, and the
     * failure paths step it back by one.
     */
    private int pullupcount = 1;
    private ListView lv_storesearch_list;
    /**
     * Result code the caller receives along with the chosen store's extras.
     */
    private static final int SRHRLT = 2002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_store_addr_activity);
        initView();
        // The handler cancels this dialog on every reply.
        if (remind_dialog == null) {
            remind_dialog = new RemindInfoDialog(PicStoreAddrActivity.this);
            remind_dialog.setContent(R.string.remind_dialog_loading, R.string.remind_dialog_load_fail, R.string.remind_dialog_load_success);
        }
        // Offline nothing is requested: pullupcount stays 1 and the adapter stays null, so a later
        // pull-up asks for page 1.
        if (AppUtil.isNetworkConnected()) {
            remind_dialog.show();
            loadSearchData(1);
        } else {
            AppUtil.showToast(PicStoreAddrActivity.this, "未连接网络");
        }

        ivDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which searches page 1 with an empty
                // query.
                etSearch.setText("");
            }
        });
        // Every text change sends a new search for page 1, so its reply replaces the list.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                input = s.toString();
                pullupcount = 1;
                ThreadUtil.execute(new SearchStoreRunnable("1", input,
                        MapFragment.firstlat + "", MapFragment.firstlng + "",
                        handler));

            }

            // beforeTextChanged sends no search of its own: onTextChanged sends the one for the
            // new text, so each keystroke sends one request.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text.
                if (s.length() == 0) {
                    ivDeleteText.setVisibility(View.GONE);
                } else {
                    ivDeleteText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        ivDeleteText = (ImageView) findViewById(R.id.ivDeleteText);
        etSearch = (EditText) findViewById(R.id.etSearch);

        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);


        tv_title_name.setText("所在商家");
        iv_title_back.setVisibility(View.VISIBLE);

        refreshlistview = (PullToRefreshListView) findViewById(R.id.refresh_listview);
        lv_storesearch_list = refreshlistview.getRefreshableView();
        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        refreshlistview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pullupcount = 1;
                        loadSearchData(pullupcount);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // nothing loaded yet (opened offline, or the first page failed): page 1
                        if (searchstoreadapter == null) pullupcount = 0;
                        pullupcount++;
                        loadSearchData(pullupcount);
                    }
                });

        lv_storesearch_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The code treats position 0 as the list's header row, so entries are read at
                // position - 1: tapping the first store gives position 1 and storesearch.get(0).
                String storeaddr = storesearch.get(position - 1).getAddress();
                String storename = storesearch.get(position - 1).getName();
                String storenid = storesearch.get(position - 1).getNid();
                Intent it = new Intent(PicStoreAddrActivity.this,
                        UpdateUserAlbumActivity.class);
                it.putExtra("addr", storeaddr);
                it.putExtra("name", storename);
                it.putExtra("nid", storenid);
                // Result code SRHRLT (2002) with addr, name and nid; the activity is then closed
                // through AppManager by its class.
                PicStoreAddrActivity.this.setResult(SRHRLT, it);
                AppManager.getInstance().finishActivity(
                        PicStoreAddrActivity.class);
            }
        });


        // Back closes this screen by class without setting a result.
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(
                        PicStoreAddrActivity.class);
            }
        });
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every reply ends the refresh animation and closes the dialog, whatever its code.
            refreshlistview.onRefreshComplete();
            remind_dialog.cancel();
            switch (msg.what) {
                // 搜索数据
                case 200:
                    // Page 1 builds a new adapter over the parsed list, dropping the rows of any
                    // earlier query.
                    if (pullupcount == 1) {
                        storesearch.clear();
                        String storesearchstr = (String) msg.obj;
                        storesearch = JsonUtil.Json2Lists(storesearchstr,
                                StoreSearchBean.class);
                        searchstoreadapter = new SearchStoreAdapter(
                                PicStoreAddrActivity.this, storesearch);
                        lv_storesearch_list.setAdapter(searchstoreadapter);
                    } else {
                        String storesearchstr = (String) msg.obj;
                        storesearchmore = JsonUtil.Json2Lists(storesearchstr,
                                StoreSearchBean.class);
                        // An empty later page only shows the end-of-list toast; the rows already
                        // shown stay.
                        if (storesearchmore.size() == 0) {
                            AppUtil.showToast(PicStoreAddrActivity.this,
                                    "已经是最后一条了");
                        } else {
                            // Appending to the list the adapter holds lets notifyDataSetChanged
                            // redraw it.
                            storesearch.addAll(storesearchmore);
                            searchstoreadapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Example: a pull-up for page 3 fails, pullupcount drops to 2, and the next
                // pull-up asks for page 3 again.
                case 10:
                    // the page asked for did not come, so the next pull-up asks it again
                    pullupcount--;
                    AppUtil.showToast(PicStoreAddrActivity.this, (String) msg.obj);
                    break;

                default:
                    break;
            }

        }

        ;
    };


    /**
     * Asks for the given page of the typed text (empty when nothing is typed). When offline, the
     * refresh is ended
     * here because no reply will come.
     */
    private void loadSearchData(int pullupcount) {
        if (AppUtil.isNetworkConnected()) {
            // The page number is sent as text with the query and the map coordinates; the reply
            // arrives at the handler.
            ThreadUtil.execute(new SearchStoreRunnable(pullupcount + "", input,
                    MapFragment.firstlat + "", MapFragment.firstlng + "",
                    handler));
        } else {
            // Example: an offline pull-up to page 2 sets the field back to 1, so the next pull-up
            // asks for page 2 again; an offline pull-down sets it to 0, so the next pull-up asks
            // for page 1.
            refreshlistview.onRefreshComplete();
            // the page did not load, so the next pull-up asks for it again
            this.pullupcount = pullupcount - 1;
            AppUtil.showToast(PicStoreAddrActivity.this, "未连接网络");
        }

    }
}
