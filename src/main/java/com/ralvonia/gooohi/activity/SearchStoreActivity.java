/*
 * Searches for stores around the position in MapFragment.firstlat and firstlng, then hands the
 * chosen store back to the calling screen as a result. Each search runs a SearchStoreRunnable on
 * ThreadUtil with a page number, the current input text and the coordinates. The runnable answers
 * through handler, which rebuilds the list for page 1 and appends rows for any later page.
 * pullupcount is shared by the text watcher, the pull listener, loadSearchData and handler: it
 * names the page in flight, and handler reads it to choose between replace and append. initView
 * must run first, because the listeners set in onCreate use the views it looks up.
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

/**
 * 此activity布局与 SearchStoreInfoActivity 布局完全相同
 * @See {@link SearchStoreInfoActivity}
 * 
 *
 */
public class SearchStoreActivity extends BaseActivity {
	
	/**
	 * Pull-to-refresh wrapper around lv_storesearch_list; its spinner is stopped with
	 * onRefreshComplete on every reply and on every request that cannot be sent.
	 */
	private PullToRefreshListView refreshlistview;
	
	private ListView lv_storesearch_list;
	
	/**
	 * Page of the latest request, starting at 1: a text change or pull-down sets it to 1, a
	 * pull-up raises it, and a failed or unsent request lowers it again.
	 */
	private int pullupcount = 1;
	   
	private RemindInfoDialog remind_dialog = null;
	
	private ImageView ivDeleteText;
	private EditText etSearch;
	/**
	 * Search text sent with every request; it is empty at start, so the first load searches with
	 * an empty keyword.
	 */
	private String input = "";
	
	/**
	 * Result code given to setResult when a store is picked.
	 */
	private static final int SRHRLT=202;
	/**
	 * Rows behind the adapter: replaced by the parsed list on page 1, extended by later pages, and
	 * indexed by item clicks.
	 */
	private List<StoreSearchBean> storesearch = new ArrayList<StoreSearchBean>();
	/**
	 * Holds only the most recent later page before it is appended.
	 */
	private List<StoreSearchBean> storesearchmore = new ArrayList<StoreSearchBean>();
	private SearchStoreAdapter searchstoreadapter;
	
	private ImageView iv_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_store_activity);
		initView();
		
		// The loading dialog is shown only for the first load, and handler cancels it on any
		// reply.
		if (remind_dialog == null) {
            remind_dialog = new RemindInfoDialog(this);
            remind_dialog.setContent(R.string.remind_dialog_loading,
                    R.string.remind_dialog_load_fail,
                    R.string.remind_dialog_load_success);
        }
		
		// When offline at start, no request is sent and no dialog is shown, so the list has no
		// adapter until a search or pull succeeds.
		if (AppUtil.isNetworkConnected()) {
            remind_dialog.show();
            loadSearchData(1);
        } else {
            AppUtil.showToast(this, "未连接网络");
        }
		
		ivDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
		
		etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Every edit, including a clear through ivDeleteText, starts a new page-1 search
                // for the new text. Unlike loadSearchData, this path makes no network check.
                input = s.toString();
                pullupcount = 1;
				ThreadUtil.execute(new SearchStoreRunnable("1",
						input, MapFragment.firstlat + "", MapFragment.firstlng
								+ "", handler));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                // no search ahead of each edit: onTextChanged sends the one for the new text
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the clear button only while the box holds text.
                if (s.length() == 0) {
                    ivDeleteText.setVisibility(View.GONE);
                } else {
                    ivDeleteText.setVisibility(View.VISIBLE);
                }
            }
        });
		
	}
	
	private void initView() {
		refreshlistview = (PullToRefreshListView) this.findViewById(R.id.refresh_listview);
		lv_storesearch_list = refreshlistview.getRefreshableView();

        // BOTH turns on pull-down, which reloads page 1, and pull-up, which asks for the next
        // page.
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
                        // For example, after pages 1 and 2 have loaded pullupcount is 2, so this
                        // asks for page 3.
                        pullupcount++;
                        loadSearchData(pullupcount);
                    }

                });
        
        lv_storesearch_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Subtracts one from position to reach the storesearch index, since
                // PullToRefreshListView puts its header view at position 0.
                String storeaddr = storesearch.get(position-1).getAddress();
                String storename = storesearch.get(position-1).getName();
				String storenid = storesearch.get(position-1).getNid();
				Intent it = new Intent(SearchStoreActivity.this,
						StartSTableActivity.class);
				it.putExtra("addr", storeaddr);
                it.putExtra("name", storename);
				it.putExtra("nid", storenid);
				// setResult only carries the address, name and nid back under SRHRLT; the Intent's
				// target class is not started. The screen then closes through AppManager.
				SearchStoreActivity.this.setResult(SRHRLT, it);
				AppManager.getInstance()
						.finishActivity(SearchStoreActivity.class);
            }
        });
		
		// Looked up here so they exist before onCreate attaches their listeners.
		ivDeleteText = (ImageView) findViewById(R.id.ivDeleteText);
		etSearch = (EditText) findViewById(R.id.etSearch);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		
		iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(SearchStoreActivity.class);
            }
        });
		
	}
	
	/**
	 * Sends the given page for the current input when online. Otherwise it stops the spinner and
	 * rolls pullupcount back by one: a pull-up for page 3 that cannot be sent leaves it at 2.
	 */
	private void loadSearchData(int page) {

        if (AppUtil.isNetworkConnected()) {
			ThreadUtil.execute(new SearchStoreRunnable(page + "", input,
					MapFragment.firstlat + "", MapFragment.firstlng + "",
					handler));
        } else {
            refreshlistview.onRefreshComplete();
            // the page did not load, so the next pull-up asks for it again
            pullupcount = page - 1;
            AppUtil.showToast(this, "未连接网络");
        }
    }
	
	/**
	 * Created on the main thread, so replies run there and may touch views. what 200 carries the
	 * JSON text of a page, and what 10 carries an error message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			refreshlistview.onRefreshComplete();
			remind_dialog.cancel();

			switch (msg.what) {
			case 200: { // 加载成功
				// pullupcount 1 means a new search or a pull-down, so the adapter is built again
				// around the freshly parsed list.
				if (pullupcount == 1) {
					storesearch.clear();
					
					String storesearchstr = (String)msg.obj;
					storesearch= JsonUtil.Json2Lists(storesearchstr, StoreSearchBean.class);
					 
					searchstoreadapter = new SearchStoreAdapter(SearchStoreActivity.this,
							storesearch);
					
					lv_storesearch_list.setAdapter(searchstoreadapter);
				} else {
					String storesearchstr = (String)msg.obj;
					storesearchmore = JsonUtil.Json2Lists(storesearchstr, StoreSearchBean.class);
					// An empty later page only shows the end-of-list toast and leaves the rows as
					// they are.
					if (storesearchmore.size() == 0) {
                        AppUtil.showToast(SearchStoreActivity.this, "已经是最后一条了");
                    } else {
                    	// storesearch is the list given to the adapter on page 1; the new rows are
                    	// added to it, then the adapter is told to redraw.
                    	storesearch.addAll(storesearchmore);
                    	searchstoreadapter.notifyDataSetChanged();
                    }	
				}
				break;
			}
			case 10: { // 加载失败
				// the page asked for did not come, so the next pull-up asks it again
				pullupcount--;
				String errstr = (String) msg.obj;
				AppUtil.showToast(SearchStoreActivity.this, errstr);
				break;
			}
			default:
				break;
			}
		};
	};
}
