/*
 * Exercises the share-table feature end to end against the test server. It covers the share tab's
 * list and paging, posting a table through the start screen's dialogs and venue search, and a
 * visitor who applies, withdraws, is approved and then stands the table up. postTable creates
 * tables directly through HttpUtil and leaves the app logged out, and approveFirst acts as the
 * host over HTTP, so only the visitor uses the UI. The touch helpers build MotionEvents to drag
 * wheel pickers and to pull the list past its footer, because those widgets react to gestures, not
 * clicks. open builds the table screen and waits until its store name has loaded.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvonia.gooohi.activity.CheckTableInfoActivity;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.activity.ReleaseSTableActivity;
import com.ralvonia.gooohi.activity.SearchStoreActivity;
import com.ralvonia.gooohi.activity.ShareTableNoticeActivity;
import com.ralvonia.gooohi.activity.StartSTableActivity;
import com.ralvonia.gooohi.bean.ShareTableListBean;
import com.ralvonia.gooohi.bean.ShareTableReciveOrJoinBean;
import com.ralvonia.gooohi.util.HttpUtil;
import com.ralvonia.gooohi.util.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class ShareTablesTest extends AppTest {

    /** J11: tab 1 lists another user's table, pages up to the end, opens the guide, the table and the host. */
    @Test
    public void shareTabListsOthersTablesPagesToEndAndOpensGuideTableAndHost() throws Exception {
        // postTable clears the session, so the tab is viewed while logged out.
        String nid = postTable("13805110001");
        String host = server.store.byMobile("13805110001").uid;
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        click(main, R.id.fl_bottom_sharetable);
        settle();
        PullToRefreshListView refresh = (PullToRefreshListView) main.findViewById(R.id.refresh_listview);
        ListView list = refresh.getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        // The row is built from adapter position 1, the same position later passed to
        // performItemClick.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("\u91d1\u6a3dKTV(\u5f90\u5bb6\u6c47\u5e97)", text(row, R.id.tv_storename));
        assertEquals("\u7528\u6237" + host, text(row, R.id.tv_username));
        // The 2s in these two texts come from postTable's people_limit of 2 and its end time of
        // two hours ahead.
        assertEquals("\u5269\u4f59\u4eba\u65702\u4eba", text(row, R.id.tv_freespace));
        assertEquals("\u8fd8\u67092\u5c0f\u65f6", text(row, R.id.tv_start_time));

        // Pulls up until the latest toast is the end-of-list message. Each round must start a
        // refresh and wait for it to end. The cap of 20 rounds makes a list that never ends fail
        // instead of hang.
        for (int i = 0; !"\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u6761\u4e86".equals(ShadowToast.getTextOfLatestToast()); i++) {
            assertTrue(i < 20);
            pullUp(refresh);
            assertTrue(refresh.isRefreshing());
            waitFor(() -> !refresh.isRefreshing());
        }

        // The guide screen is built from the intent that main started, and it closes from its
        // image back control.
        click(main, R.id.rl_sharetable_notice);
        ShareTableNoticeActivity guide = Robolectric.buildActivity(ShareTableNoticeActivity.class, nextStarted(main))
                .setup().get();
        assertEquals("\u62fc\u684c\u653b\u7565", text(guide.getWindow().getDecorView(), R.id.tv_title_name));
        click(guide, R.id.iv_title_back);
        assertTrue(guide.isFinishing());

        // Logged out, an avatar tap gives a toast and starts login; after login, the same row's
        // avatar opens the host's profile with the host's uid.
        row.findViewById(R.id.iv_headpic).performClick();
        assertEquals("\u8bf7\u767b\u5f55", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        login("13805110002", "GUEST11");
        row.findViewById(R.id.iv_headpic).performClick();
        Intent profile = nextStarted(main);
        assertEquals(OtherUsersInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(host, profile.getStringExtra("uid"));
        // Tapping the row opens the table screen with the posted nid.
        list.performItemClick(row, 1, 0);
        Intent table = nextStarted(main);
        assertEquals(CheckTableInfoActivity.class.getName(), table.getComponent().getClassName());
        assertEquals(nid, table.getStringExtra("nid"));
    }

    /** J11 opened offline: the first pull-up, back online, loads page 1. */
    @Test
    public void shareTabOpenedOfflineLoadsFirstPageOnPullUp() throws Exception {
        postTable("13805110003");
        // Going offline before the tab opens makes the first load fail and leaves the adapter
        // unset; once back online, the first pull-up has to load page 1.
        online(false);
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        click(main, R.id.fl_bottom_sharetable);
        settle();
        online(true);
        PullToRefreshListView refresh = (PullToRefreshListView) main.findViewById(R.id.refresh_listview);
        pullUp(refresh);
        waitFor(() -> refresh.getRefreshableView().getAdapter() != null);
    }

    /** J12: refused posts, then venue from the search, time and count wheels, condition, fee, notes. */
    @Test
    public void postTableThroughSearchAndWheelsShowsSummaryAndIsListed() throws Exception {
        // The uid is kept to check the host name on the summary and the host of the listed table.
        String uid = login("13805120001", "HOST12").getUser().getUid();
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        click(main, R.id.fl_bottom_sharetable);
        settle();
        click(main, R.id.rl_start_sharetable);
        StartSTableActivity start = Robolectric.buildActivity(StartSTableActivity.class, nextStarted(main)).setup().get();

        // Each submit clicks post and checks the refusal toast, so the steps walk the form's
        // checks in order: time empty, time past, address empty, then fee empty.
        submit(start, "\u62fc\u684c\uff0d\u53d1\u8d77\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a");
        click(start, R.id.tv_play_time); // opens on the current minute, which is already past
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        submit(start, "\u62fc\u684c\uff0d\u53d1\u8d77\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u5f53\u524d\u65f6\u95f4");
        click(start, R.id.tv_play_time);
        // Dragging the year wheel one row moves the time a year ahead, so it passes the past-time
        // check.
        drag(ShadowDialog.getLatestDialog().findViewById(R.id.time_year), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        submit(start, "\u62fc\u684c\uff0d\u5546\u5bb6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");

        click(start, R.id.tv_play_addr);
        // The address tap starts SearchStoreActivity for a result with request code 201. The test
        // builds the search screen from that intent, picks row 1 and hands the result back through
        // receiveResult, as the framework would.
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(201, pick.requestCode);
        SearchStoreActivity search = Robolectric.buildActivity(SearchStoreActivity.class, pick.intent).setup().get();
        ListView stores = ((PullToRefreshListView) search.findViewById(R.id.refresh_listview)).getRefreshableView();
        waitFor(() -> stores.getAdapter() != null);
        stores.performItemClick(stores.getAdapter().getView(1, null, stores), 1, 0);
        assertTrue(search.isFinishing());
        Intent venue = shadowOf(search).getResultIntent();
        shadowOf(start).receiveResult(pick.intent, shadowOf(search).getResultCode(), venue);
        assertEquals(venue.getStringExtra("addr"), text(start.getWindow().getDecorView(), R.id.tv_play_addr));

        click(start, R.id.tv_play_invitnum);
        // Dragging the count wheel two rows gives an invitation of 3, as both the summary and the
        // listed quota show below.
        drag(ShadowDialog.getLatestDialog().findViewById(R.id.invit_num), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        submit(start, "\u62fc\u684c\uff0d\u4eba\u5747\u8d39\u7528\u4e0d\u80fd\u4e3a\u7a7a");

        click(start, R.id.tv_play_condition);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_only_girl).performClick();
        ((EditText) start.findViewById(R.id.et_play_fee)).setText("88");
        ((EditText) start.findViewById(R.id.et_play_other)).setText("AA");
        ((EditText) start.findViewById(R.id.et_play_setnum)).setText("8");
        // Posting asks for confirmation in an alert; the positive button sends the form, and the
        // screen finishes once the server answers.
        click(start, R.id.btn_start_sharetable);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(start::isFinishing);

        // The start screen's next intent opens the summary with sstnid. The fields come from the
        // form, but the host's name loads later, hence the wait at the end.
        Intent posted = nextStarted(start);
        ReleaseSTableActivity release = Robolectric.buildActivity(ReleaseSTableActivity.class, posted).setup().get();
        View summary = release.getWindow().getDecorView();
        assertEquals(venue.getStringExtra("name"), text(summary, R.id.tv_commstore_name));
        assertEquals("\u9080\u8bf7 3\u4f4d", text(summary, R.id.tv_inviting_num));
        assertEquals("88\u5143\uff0f\u4eba", text(summary, R.id.tv_notic_fee1));
        assertEquals("\u4ec5\u9650\u5973\u58eb", text(summary, R.id.tv_notic_condition1));
        assertEquals("AA", text(summary, R.id.tv_othernotic1));
        waitFor(() -> ("\u7528\u6237" + uid).equals(text(summary, R.id.tv_commsuer_name)));

        // Page 1 of the list is fetched directly, and its first entry is expected to be the new
        // table; its info then shows the setnum field of "8" stored as the room id.
        HashMap<String, String> form = new HashMap<>();
        form.put("page", "1");
        ShareTableListBean listed = JsonUtil.Json2Lists(HttpUtil.post(AppConfig.SHARETABLE_LIST, form, "").getResult(),
                ShareTableListBean.class).get(0);
        assertEquals(posted.getStringExtra("sstnid"), listed.getNid());
        assertEquals(uid, listed.getUser().getUid());
        assertEquals(venue.getStringExtra("name"), listed.getVenue().getTitle());
        assertEquals(3, listed.getQuota());
        form.put("nid", listed.getNid());
        assertEquals("8", JsonUtil.Json2T(HttpUtil.post(AppConfig.SHARETABLE_INFO, form, AppConfig.user.getDSESSION())
                .getResult(), ShareTableReciveOrJoinBean.class).getRoom_id());
    }

    /** J14: apply (logged out: login), withdraw, apply again, approved by the host, then stand it up. */
    @Test
    public void visitorAppliesWithdrawsAppliesJoinsAndStandsUp() throws Exception {
        String nid = postTable("13805140001");
        // Logged out, the table screen starts LoginActivity when it loads, and onResume's load
        // starts it again, which the second wait takes.
        CheckTableInfoActivity signedOut = Robolectric.buildActivity(CheckTableInfoActivity.class,
                new Intent().putExtra("nid", nid)).setup().get();
        waitFor(() -> shadowOf(signedOut).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(signedOut).getComponent().getClassName());
        waitFor(() -> nextStarted(signedOut) != null); // onResume's load gets the same answer
        login("13805140002", "GUEST14");
        // offline: the avatar waits for the table, which onResume still loads
        online(false);
        // The screen is only created, not resumed, so the avatar tap starts nothing.
        CheckTableInfoActivity early = Robolectric.buildActivity(CheckTableInfoActivity.class, new Intent().putExtra("nid", nid))
                .create().get();
        click(early, R.id.commsuer_head);
        assertNull(nextStarted(early));
        CheckTableInfoActivity check = open(nid);
        online(true);
        assertEquals("\u91d1\u6a3dKTV(\u5f90\u5bb6\u6c47\u5e97)", text(check.getWindow().getDecorView(), R.id.tv_commstore_name));
        waitFor(() -> shown(check, R.id.btn_join));
        // Clearing AppConfig.user on an open screen sends both join and the avatar to login;
        // restoring it lets the join go through, after which the wait icon and the cancel button
        // show.
        com.ralvonia.gooohi.bean.UserBean guest = AppConfig.user;
        AppConfig.user = null;
        click(check, R.id.btn_join);
        assertEquals(LoginActivity.class.getName(), nextStarted(check).getComponent().getClassName());
        click(check, R.id.commsuer_head);
        assertEquals(LoginActivity.class.getName(), nextStarted(check).getComponent().getClassName());
        AppConfig.user = guest;
        click(check, R.id.btn_join);
        waitFor(() -> shown(check, R.id.iv_wait) && shown(check, R.id.btn_cancel_join));

        // Withdrawing after confirmation finishes the screen, and a freshly opened one offers join
        // again.
        click(check, R.id.btn_cancel_join);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(check.isFinishing());
        CheckTableInfoActivity again = open(nid);
        waitFor(() -> shown(again, R.id.btn_join));
        click(again, R.id.btn_join);
        waitFor(() -> shown(again, R.id.iv_wait));

        // The host approves over HTTP, so a fresh screen shows the joined state and the not-join
        // button.
        approveFirst("13805140001", nid);
        CheckTableInfoActivity joined = open(nid);
        waitFor(() -> shown(joined, R.id.iv_join) && shown(joined, R.id.btn_not_join));
        // Standing up after confirmation relabels the button, and a fresh screen then shows the
        // cannot-join text.
        click(joined, R.id.btn_not_join);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "\u5df2\u53d6\u6d88".equals(text(joined.getWindow().getDecorView(), R.id.btn_not_join)));

        CheckTableInfoActivity off = open(nid);
        waitFor(() -> shown(off, R.id.tv_cannot_join));
        assertEquals("\u5df2\u653e\u9e3d\u5b50", text(off.getWindow().getDecorView(), R.id.tv_cannot_join));
    }

    /** The user of the mobile posts a table at venue 101 for two, ending in two hours; logs out again. */
    private static String postTable(String mobile) {
        // The host logs in, then AppConfig.user is cleared so callers continue logged out. enddate
        // is Unix seconds two hours ahead: for example, now at 1,000,000 s gives 1,007,200. The
        // first element of the result is the new table's nid.
        String dsession = login(mobile, "HOST").getDSESSION();
        AppConfig.user = null;
        HashMap<String, String> form = new HashMap<>();
        form.put("venue_id", "101");
        form.put("enddate", String.valueOf(System.currentTimeMillis() / 1000 + 7200));
        form.put("people_limit", "2");
        form.put("condition", "0");
        form.put("cost", "60");
        form.put("remark", "");
        return JsonUtil.JsonSerial2List(HttpUtil.post(AppConfig.START_SHARETABLE, form, dsession).getResult()).get(0);
    }

    /** The host approves the newest application to the table (as InvitingManageActivity does). */
    private static void approveFirst(String hostMobile, String nid) {
        // The host's session is made in the server store, not through the app, so AppConfig.user
        // stays the visitor.
        String dsession = server.store.login(server.store.byMobile(hostMobile));
        HashMap<String, String> form = new HashMap<>();
        form.put("nid", nid);
        ShareTableReciveOrJoinBean table = JsonUtil.Json2T(
                HttpUtil.post(AppConfig.SHARETABLE_INFO, form, dsession).getResult(), ShareTableReciveOrJoinBean.class);
        // The same "nid" key now carries the first application's nid from mix_application_invite,
        // replacing the table's nid.
        form.put("nid", table.getMix_application_invite().get(0).getNid());
        assertEquals(200, HttpUtil.post(AppConfig.APPROVE_INVITED, form, dsession).getStatus());
    }

    /** The table's screen as a row tap of tab 1 opens it. */
    private static CheckTableInfoActivity open(String nid) throws Exception {
        // A quota of 2 matches postTable's people limit.
        Intent it = new Intent().putExtra("nid", nid).putExtra("quota", 2);
        CheckTableInfoActivity a = Robolectric.buildActivity(CheckTableInfoActivity.class, it).setup().get();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_commstore_name).length() > 0);
        return a;
    }

    private static boolean shown(CheckTableInfoActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void submit(StartSTableActivity start, String refusal) {
        click(start, R.id.btn_start_sharetable);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /** Drags a wheel up by this many rows. */
    private static void drag(View wheel, int rows) {
        // One wheel row is taken as 36 dp in pixels; at density 1.5 that is 54 px, so a drag of 2
        // rows moves from y 200 to 92.
        float row = 36 * wheel.getResources().getDisplayMetrics().density;
        touch(wheel, MotionEvent.ACTION_DOWN, 200);
        touch(wheel, MotionEvent.ACTION_MOVE, 200 - rows * row);
        touch(wheel, MotionEvent.ACTION_UP, 200 - rows * row);
    }

    /** Scrolls the list to its end and pulls it up past the footer. */
    private static void pullUp(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        // Selecting the last item puts the list at its end, so the upward gesture counts as a pull
        // from the bottom.
        list.setSelection(list.getCount() - 1);
        settle();
        // The gesture starts at mid-height, moves up 40 px ten times and releases 400 px above its
        // start.
        float y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, y);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, y - 40 * i);
        }
        touch(view, MotionEvent.ACTION_UP, y - 400);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and x is mid-width; recycling after dispatch
        // returns the event to its pool.
        MotionEvent e = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
