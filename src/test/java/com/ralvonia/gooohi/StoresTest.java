/*
 * Drives the stores tab end to end through Robolectric, checking the screens against the stub
 * server and the venue fixtures in stubs/data/venues.json, which VenueApi also exposes. The tests
 * cover map markers and groups, the filtered and paged list, the search screens, and a store's
 * detail page. Network loss is simulated by toggling online() around pulls. pull() with a negative
 * distance is a pull-up that loads the next page; a positive distance is a pull-down that reloads.
 * Private helpers find the tab fragments by tag, build the activity an intent names, read every
 * adapter row's text, tap rows, and pick filter choices from ExpandTabView's shared popup.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.MapStoreCollectionActivity;
import com.ralvonia.gooohi.activity.PicStoreAddrActivity;
import com.ralvonia.gooohi.activity.SearchStoreActivity;
import com.ralvonia.gooohi.activity.SearchStoreInfoActivity;
import com.ralvonia.gooohi.activity.StartSTableActivity;
import com.ralvonia.gooohi.activity.StoreBranchActivity;
import com.ralvonia.gooohi.activity.StoreInfoActivity;
import com.ralvonia.gooohi.activity.StoreMapActivity;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.bean.UserBean;
import com.ralvonia.gooohi.util.HttpUtil;
import com.ralvonia.gooohi.util.ThreadUtil;
import com.ralvonia.gooohi.view.ExpandTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;
import stubserver.VenueApi;

public class StoresTest extends AppTest {

    /** J7: the fix puts every nearby venue on the map, alone or in a group; markers and the teaser open their screens. */
    @Test
    public void mapShowsNearbyVenuesAndOpensThem() throws Exception {
        // The returned UserBean's session is needed to post a table straight through HttpUtil,
        // without using the UI.
        UserBean me = login("13900470001", "MAP123");
        Map<String, String> table = new HashMap<>();
        table.put("venue_id", "104");
        table.put("people_limit", "3");
        table.put("condition", "0");
        // The end date is in Unix seconds, two hours ahead. For example, 1700000000000 ms becomes
        // 1700000000 + 7200 = 1700007200.
        table.put("enddate", String.valueOf(System.currentTimeMillis() / 1000 + 7200));
        ResultBean added = HttpUtil.post(AppConfig.START_SHARETABLE, table, me.getDSESSION());
        assertEquals(added.getErrorMessage(), 200, added.getStatus());

        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        View mapTab = child(main, "0").getView();
        MapView map = (MapView) mapTab.findViewById(R.id.bmapView);
        Set<String> all = new HashSet<>();
        // Every nid in the fixture file goes into `all`, the set the marker rounds below must
        // reach in full.
        for (VenueApi.Venue v : new Gson().fromJson(new String(Files.readAllBytes(
                Paths.get("stubs/data/venues.json")), StandardCharsets.UTF_8), VenueApi.Venue[].class)) {
            all.add(v.nid);
        }
        Set<String> reached = new HashSet<>();
        Map<String, List<String>> groups = new HashMap<>();
        // each answer replaces the markers of the one before: no venue or group is drawn twice
        waitFor(() -> {
            Set<String> drawn = new HashSet<>();
            for (int i = 0; i < map.getChildCount(); i++) {
                // A tap starts either StoreInfoActivity for a single venue or the group screen for
                // a grouped marker.
                map.getChildAt(i).performClick();
                Intent it = nextStarted(main);
                // A missing extra concatenates as the text "null", so a single marker is keyed by
                // its nid and a group by its tag.
                drawn.add(it.getStringExtra("nid") + it.getStringExtra("grouptag"));
                if (it.getComponent().getClassName().equals(StoreInfoActivity.class.getName())) {
                    reached.add(it.getStringExtra("nid"));
                } else if (!groups.containsKey(it.getStringExtra("grouptag"))) {
                    List<String> in = groupVenues(follow(main, it, MapStoreCollectionActivity.class));
                    groups.put(it.getStringExtra("grouptag"), in);
                    reached.addAll(in);
                }
            }
            // The block succeeds only when every fixture venue has been reached and no two markers
            // share a key. That requires the count of distinct keys to equal the number of child
            // views.
            return reached.equals(all) && drawn.size() == map.getChildCount();
        });
        // the two venues of 港汇 (150 m apart) share a marker; a group is never everything
        boolean together = false;
        for (List<String> in : groups.values()) {
            assertTrue(in.size() > 1 && in.size() < all.size());
            // The |= keeps `together` true once any group holds both venues.
            together |= in.containsAll(Arrays.asList("101", "106"));
        }
        assertTrue(together);
        // the fix was uploaded for the logged-in user
        waitFor(() -> server.store.byMobile("13900470001").lat == 31.1880);

        // the newest table is teased; tapping the teaser opens the share-table tab
        waitFor(() -> text(mapTab, R.id.tv_map_notice).contains("1: " + VenueApi.venue("104").title));
        assertTrue(text(mapTab, R.id.tv_map_notice).startsWith("最近发起的"));
        mapTab.findViewById(R.id.tv_map_notice).performClick();
        // mTabHost is a static field, so it is read from the class rather than from `main`.
        assertEquals(1, MainTableActivity.mTabHost.getCurrentTab());

        // on a slow network the map's answers come after its screen was closed: nothing is drawn
        CountDownLatch slow = new CountDownLatch(1), answered = new CountDownLatch(1);
        // This task sits on `slow` while a second main screen goes through setup, pause, stop and
        // destroy, before that screen's map requests are let through.
        ThreadUtil.execute(() -> {
            try {
                // An interruption is swallowed and the task simply ends.
                slow.await();
            } catch (InterruptedException e) {
            }
        });
        Robolectric.buildActivity(MainTableActivity.class).setup().pause().stop().destroy();
        slow.countDown();
        // `answered` opens only once this later task has run. Awaiting it and then calling settle
        // gives the destroyed screen's answers time to arrive and be handled on the main thread.
        ThreadUtil.execute(answered::countDown);
        answered.await();
        settle();
    }

    /** J8: district and type narrow the rows, an empty filter shows the notice, pulling up adds page 2, a row opens its store. */
    @Test
    public void listFiltersPagesAndOpensStore() throws Exception {
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        online(false); // opened offline, the list loads its first page on the first pull-up
        // btn_list on the stores tab switches to its list child, tag "1".
        child(main, "").getView().findViewById(R.id.btn_list).performClick();
        settle();
        View listTab = child(main, "1").getView();
        PullToRefreshListView refresh = (PullToRefreshListView) listTab.findViewById(R.id.refresh_listview);
        ListView list = refresh.getRefreshableView();
        ExpandTabView tabs = (ExpandTabView) listTab.findViewById(R.id.expandtab_view);
        online(true);
        // This pull-up, made once back online, loads the first page; 10 rows is one page.
        pull(refresh, -600);
        waitFor(() -> rows(list, R.id.tv_store_namelist).size() == 10);

        // a filter picked offline empties the rows and leaves no loading box up; a pull-up loads its first page
        online(false);
        choose(tabs, 0, "长宁区");
        // The loading dialog must already be closed right after an offline pick.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        online(true);
        pull(refresh, -600);
        // Three fixture venues lie in that district; each row's address must name it.
        waitFor(() -> rows(list, R.id.tv_list_addr).size() == 3);
        for (String addr : rows(list, R.id.tv_list_addr)) {
            assertTrue(addr, addr.contains("长宁区"));
        }
        choose(tabs, 1, "KTV");
        waitFor(() -> rows(list, R.id.tv_store_namelist).size() == 2);
        for (String name : rows(list, R.id.tv_store_namelist)) {
            assertTrue(name, name.contains("KTV"));
        }
        choose(tabs, 1, "中餐厅");
        // When a filter matches nothing, the empty notice shows and the whole pull list is hidden.
        waitFor(() -> listTab.findViewById(R.id.tv_empty_notice).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refresh.getVisibility());

        choose(tabs, 0, "附近");
        choose(tabs, 1, "全部");
        // Resetting both filters brings back a full first page, with fixture venue 114 as its
        // first row.
        waitFor(() -> rows(list, R.id.tv_store_namelist).size() == 10);
        assertEquals(View.GONE, listTab.findViewById(R.id.tv_empty_notice).getVisibility());
        assertEquals(VenueApi.venue("114").title, rows(list, R.id.tv_store_namelist).get(0));
        // the best rated first; its next page keeps that ordering (20 different rows below)
        choose(tabs, 2, "评价最高");
        waitFor(() -> rows(list, R.id.tv_store_namelist).indexOf(VenueApi.venue("106").title) == 0);
        // Selects the last data row above the footers, so the next pull-up asks for page 2.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        settle();
        online(false); // a pull-up made offline uses up no page
        pull(refresh, -600);
        waitForToast("未连接网络");
        online(true);
        pull(refresh, -600);
        // isRefreshing right after the pull shows that this pull, unlike the offline one, started
        // a load.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> rows(list, R.id.tv_store_namelist).size() == 20);
        // Twenty distinct names prove that page 2 repeated nothing from page 1.
        assertEquals(20, new HashSet<>(rows(list, R.id.tv_store_namelist)).size());

        String first = rows(list, R.id.tv_store_namelist).get(0);
        clickRow(list, 0);
        Intent open = nextStarted(main);
        assertEquals(StoreInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first, VenueApi.venue(open.getStringExtra("nid")).title);
    }

    /** J9: typed text lists the matching venues, pulling down reloads, a row opens its store. */
    @Test
    public void searchListsTypedMatchesAndOpensStore() throws Exception {
        SearchStoreInfoActivity search = openSearch();
        PullToRefreshListView refresh = (PullToRefreshListView) search.findViewById(R.id.refresh_listview);
        ListView list = refresh.getRefreshableView();
        // Before any text is typed, the search shows a full first page of 10.
        waitFor(() -> rows(list, R.id.tv_search_name).size() == 10);
        EditText box = (EditText) search.findViewById(R.id.etSearch);
        box.setText("金樽");
        Set<String> jinzun = new HashSet<>(Arrays.asList("金樽KTV(徐家汇店)", "金樽KTV(漕宝路店)", "金樽KTV(中山公园店)"));
        waitFor(() -> new HashSet<>(rows(list, R.id.tv_search_name)).equals(jinzun));
        // pulling down and up keeps the typed text; new text starts again at page 1
        pull(refresh, 600);
        assertTrue(refresh.isRefreshing());
        // The reload must finish before the pull-up, or the two loads would overlap.
        waitFor(() -> !refresh.isRefreshing());
        pull(refresh, -600);
        assertTrue(refresh.isRefreshing());
        // The toast marks that there is no further page; the three matches stay unchanged.
        waitForToast("已经是最后一条了");
        assertEquals(3, rows(list, R.id.tv_search_name).size());
        assertEquals(jinzun, new HashSet<>(rows(list, R.id.tv_search_name)));
        box.setText("KTV");
        // Eight fixture names contain "KTV", and new text restarts the list from page 1.
        waitFor(() -> rows(list, R.id.tv_search_name).size() == 8);
        for (String found : rows(list, R.id.tv_search_name)) {
            assertTrue(found, found.contains("KTV"));
        }
        // Row 1 is used rather than 0, which checks that clickRow's header offset maps a row to
        // the right venue.
        String name = rows(list, R.id.tv_search_name).get(1);
        clickRow(list, 1);
        Intent open = nextStarted(search);
        assertEquals(StoreInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(name, VenueApi.venue(open.getStringExtra("nid")).title);
    }

    /**
     * J9, J12, J20: each store search opened offline loads page 1 on the first pull-up, a pull-up made offline
     * uses up no page; a keystroke sends one search, for the typed text, which pulls keep and new text restarts.
     */
    @Test
    public void searchScreensPageTheTypedText() throws Exception {
        // The list is synchronized because the handler adds to it on whatever thread serves the
        // request, while the test reads it.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // The original handler is kept both to answer each request and to be put back in the
        // finally block.
        StubServer.Handler search = server.route("venue/fast_search");
        // The wrapper records each request's "input" parameter, then answers as the original
        // handler would.
        server.on("venue/fast_search", req -> {
            asked.add(req.param("input"));
            return search.handle(req);
        });
        try {
            // The same offline-open, paging and typing sequence runs against each of the three
            // search screens.
            for (Class<? extends Activity> type : Arrays.asList(SearchStoreInfoActivity.class,
                    SearchStoreActivity.class, PicStoreAddrActivity.class)) {
                // Each screen is built offline, so opening it loads nothing and the first pull-up
                // must load page 1.
                online(false);
                Activity screen = Robolectric.buildActivity(type).setup().get();
                online(true);
                PullToRefreshListView refresh = (PullToRefreshListView) screen.findViewById(R.id.refresh_listview);
                ListView list = refresh.getRefreshableView();
                pull(refresh, -600);
                waitFor(() -> rows(list, R.id.tv_search_name).size() == 10);
                list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
                online(false);
                // Clears earlier toasts so waitForToast cannot match one left over from the
                // previous screen.
                ShadowToast.reset();
                pull(refresh, -600);
                waitForToast("未连接网络");
                online(true);
                pull(refresh, -600);
                waitFor(() -> rows(list, R.id.tv_search_name).size() == 20);

                // Only requests made from here on are counted, so the page loads above are left
                // out.
                asked.clear();
                EditText box = (EditText) screen.findViewById(R.id.etSearch);
                box.setText("金樽");
                waitFor(() -> rows(list, R.id.tv_search_name).size() == 3);
                pull(refresh, 600);
                assertTrue(refresh.isRefreshing());
                waitFor(() -> !refresh.isRefreshing());
                pull(refresh, -600);
                waitForToast("已经是最后一条了");
                // Exactly three requests carry the typed text: one from setText, one from the
                // pull-down and one from the pull-up. This shows that a keystroke sends a single
                // search and that pulls reuse the text.
                assertEquals(Arrays.asList("金樽", "金樽", "金樽"), asked);
                assertEquals(3, rows(list, R.id.tv_search_name).size());
                box.setText("KTV");
                waitFor(() -> rows(list, R.id.tv_search_name).size() == 8);
            }
        } finally {
            // The original route is restored even when an assertion fails, so later tests see
            // unwrapped searches.
            server.on("venue/fast_search", search);
        }
    }

    /** J10: a store's info, its branches, its place on the map, and "start a table here" only when logged in. */
    @Test
    public void storeDetailShowsInfoBranchesMapAndNeedsLoginToStartTable() throws Exception {
        SearchStoreInfoActivity search = openSearch();
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.refresh_listview)).getRefreshableView();
        ((EditText) search.findViewById(R.id.etSearch)).setText("金樽KTV(徐家汇店)");
        // Typing the full name narrows the results to exactly one row.
        waitFor(() -> rows(found, R.id.tv_search_name).equals(Arrays.asList("金樽KTV(徐家汇店)")));
        clickRow(found, 0);
        StoreInfoActivity store = follow(search, nextStarted(search), StoreInfoActivity.class);
        View page = store.getWindow().getDecorView();
        waitFor(() -> text(page, R.id.tv_store_name).equals("金樽KTV(徐家汇店)"));
        assertEquals("上海市徐汇区漕溪北路88号", text(page, R.id.tv_store_addr));
        assertEquals("021-64381234", text(page, R.id.tv_store_phone));
        assertEquals("021-64381235", text(page, R.id.tv_store_phone2));
        assertEquals("12:00-02:00", text(page, R.id.tv_store_opentime));
        assertEquals("有停车位", text(page, R.id.tv_store_pcar));
        assertEquals("大中小包房", text(page, R.id.tv_store_pplace));
        assertEquals("设施:4.5", text(page, R.id.tv_store_envss));
        assertEquals("环境:4.0", text(page, R.id.tv_store_envhj));
        assertEquals("服务:4.5", text(page, R.id.tv_store_envfw));

        click(store, R.id.iv_store_branch); // the arrow opens them as the row does
        StoreBranchActivity branches = follow(store, nextStarted(store), StoreBranchActivity.class);
        ListView branchList = (ListView) branches.findViewById(R.id.lv_store_brach_list);
        waitFor(() -> rows(branchList, R.id.tv_store_branchname).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("金樽KTV(漕宝路店)", "金樽KTV(中山公园店)")),
                new HashSet<>(rows(branchList, R.id.tv_store_branchname)));
        for (String distance : rows(branchList, R.id.tv_store_branchdistance)) {
            // Each branch distance must be whole digits, a point and one digit, followed by km,
            // for example "3.2km".
            assertTrue(distance, distance.matches("\\d+\\.\\dkm"));
        }

        click(store, R.id.rl_store_detailaddr);
        StoreMapActivity place = follow(store, nextStarted(store), StoreMapActivity.class);
        assertEquals("金樽KTV(徐家汇店)", text(place.getWindow().getDecorView(), R.id.tv_title_name));
        MapView map = (MapView) place.findViewById(R.id.smapView);
        waitFor(() -> map.getChildCount() > 0);
        settle();
        // the point under the marker's tip is the venue's place
        final LatLng[] tapped = new LatLng[1];
        map.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                tapped[0] = point;
            }

            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
        View marker = map.getChildAt(0);
        // An ACTION_UP event with zero times and meta state lands at the marker's horizontal
        // centre on its bottom edge, where its tip points. The result must match venue 101 within
        // 1e-4 degrees.
        map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                marker.getLeft() + marker.getWidth() / 2f, marker.getBottom(), 0));
        assertEquals(VenueApi.venue("101").lat, tapped[0].latitude, 1e-4);
        assertEquals(VenueApi.venue("101").lng, tapped[0].longitude, 1e-4);

        // Logged out, the button shows a toast and starts LoginActivity. After login the same
        // button starts StartSTableActivity with this store's nid and name.
        click(store, R.id.tvbtn_share_table);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(store).getComponent().getClassName());
        login("13900470101", "STORE1");
        click(store, R.id.tvbtn_share_table);
        Intent start = nextStarted(store);
        assertEquals(StartSTableActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("101", start.getStringExtra("nid"));
        assertEquals("金樽KTV(徐家汇店)", start.getStringExtra("name"));
    }

    /** A tab of the stores tab (MainTableActivity's tab 0); "" is the stores tab itself. */
    private static Fragment child(MainTableActivity main, String tag) {
        // The stores tab is tag "0" in the activity's fragment manager; its children are tagged
        // "0" for the map and "1" for the list.
        Fragment reserve = main.getSupportFragmentManager().findFragmentByTag("0");
        // Any tag that no child carries gives null from findFragmentByTag.
        return tag.isEmpty() ? reserve : reserve.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static <T extends Activity> T follow(Activity from, Intent it, Class<T> type) {
        // The target class is checked first, so a wrong screen fails with both class names instead
        // of a later cast error.
        assertEquals(type.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(type, it).setup().get();
    }

    /** The search screen, opened from the stores tab's search icon. */
    private static SearchStoreInfoActivity openSearch() {
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        child(main, "").getView().findViewById(R.id.iv_search).performClick();
        return follow(main, nextStarted(main), SearchStoreInfoActivity.class);
    }

    /** Taps each venue of a group's grid; returns the nids of the stores they open. */
    private static List<String> groupVenues(MapStoreCollectionActivity group) throws Exception {
        AdapterView<?> grid = (AdapterView<?>) group.findViewById(R.id.gv_mapstorellist);
        // The grid has no adapter until the group's venues arrive.
        waitFor(() -> grid.getAdapter() != null);
        List<String> nids = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // No view is passed; position and id are both i.
            grid.performItemClick(null, i, i);
            Intent it = nextStarted(group);
            assertEquals(StoreInfoActivity.class.getName(), it.getComponent().getClassName());
            nids.add(it.getStringExtra("nid"));
        }
        return nids;
    }

    /** The text of one view of every row the adapter now holds, shown or scrolled away (header and footer rows left out). */
    private static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        if (list.getAdapter() != null) {
            // Indices skip the header rows and stop before the footers. For example, 1 header, an
            // adapter count of 12 and 1 footer give i from 1 to 10, which is 10 rows. getView with
            // no view to reuse inflates a fresh row each time, so rows scrolled out of view are
            // read too.
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    private static void clickRow(ListView list, int row) {
        // Rows are counted from the first data row, so row 0 with one header is list position 1.
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Drops the filter tab down and picks a choice. */
    private static void choose(ExpandTabView tabs, int tab, String choice) {
        // The child index chooses the filter: this test uses 0 for district, 1 for type and 2 for
        // ordering.
        tabs.getChildAt(tab).performClick();
        ListView choices = (ListView) ExpandTabView.popupWindow.getContentView();
        for (int i = 0; i < choices.getCount(); i++) {
            // Each item is compared with equals, so a choice matches only an item equal to the
            // given string.
            if (choice.equals(choices.getItemAtPosition(i))) {
                choices.performItemClick(null, i, i);
            }
        }
        // The popup must close after a pick; if no item matched, it stays open and this assertion
        // fails.
        assertFalse(ExpandTabView.popupWindow.isShowing());
    }
}
