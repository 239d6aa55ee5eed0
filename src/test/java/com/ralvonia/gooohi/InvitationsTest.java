/*
 * UI tests of the sharing-table flow: inviting nearby users to a table, managing applications and
 * invitations to one's own table, and answering invitations as a guest. Each test registers its
 * own users and tables on the shared replacement server, calling it as those users through
 * HttpUtil.invitepost, which must answer status 200. The last login decides who the app runs as.
 * Screens are built from intents that earlier screens started; list rows are found by their
 * visible text and tapped, or swiped open with raw touch events. Several screens are first opened
 * offline, then the network returns and a pull must load page 1.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ralvonia.gooohi.activity.CheckTableInfoActivity;
import com.ralvonia.gooohi.activity.InvitedManageActivity;
import com.ralvonia.gooohi.activity.InvitingManageActivity;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.NearbyUserActivity;
import com.ralvonia.gooohi.activity.ReleaseSTableActivity;
import com.ralvonia.gooohi.bean.ResultBean;
import com.ralvonia.gooohi.bean.UserBean;
import com.ralvonia.gooohi.fragment.MapFragment;
import com.ralvonia.gooohi.util.HttpUtil;
import com.ralvonia.gooohi.util.JsonUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationsTest extends AppTest {

    /** J13: from the posted table's summary, two ticked nearby users are invited; none ticked is refused. */
    @Test
    public void invitesTickedNearbyUsersAndOpensManageScreen() throws Exception {
        // Each login replaces AppConfig.user, so host, logged in last, is the app's user for every
        // screen here.
        UserBean amy = login("13900660001", "pw"), bob = login("13900660002", "pw"), host = login("13900660003", "pw");
        // the device's first fix (a spot of this test's own) and the two users near it, as their maps put them
        double lat = MapFragment.firstlat, lng = MapFragment.firstlng;
        // Sets the static first fix for this test; the finally block puts the earlier values back
        // even if an assertion fails.
        MapFragment.firstlat = 45.75;
        MapFragment.firstlng = 126.65;
        // amy and bob report positions a short way from that fix, so both count as nearby.
        call(amy, "location/update", "gps_lat", "45.751", "gps_lon", "126.65");
        call(bob, "location/update", "gps_lat", "45.75", "gps_lon", "126.652");
        // The table belongs to host; only its nid is checked again, in the manage screen's intent.
        String nid = table(host, "101");
        try {
            // Extras fill the table summary screen; sstnid carries the table's nid on to the
            // invite step.
            Intent summary = new Intent().putExtra("sstnid", nid).putExtra("storeaddr", "addr").putExtra("storename", "KTV")
                    .putExtra("room", "").putExtra("limit_num", "3").putExtra("cost", "50").putExtra("condition1", "无限制")
                    .putExtra("other_condition", "").putExtra("invitetimestr", "1900000000");
            ReleaseSTableActivity release = Robolectric.buildActivity(ReleaseSTableActivity.class, summary).setup().get();
            // This starts the nearby-user picker, whose intent is used for both picker instances
            // below.
            click(release, R.id.rl_inviting_nearby);
            Intent pick = nextStarted(release);
            online(false); // opened offline: back online, the first pull-up loads page 1
            NearbyUserActivity early = Robolectric.buildActivity(NearbyUserActivity.class, pick).setup().get();
            online(true);
            pull((PullToRefreshListView) early.findViewById(R.id.refresh_listview), -400);
            ListView earlyUsers = ((PullToRefreshListView) early.findViewById(R.id.refresh_listview)).getRefreshableView();
            // Amy's row appearing proves the pull after reconnecting loaded the first page.
            waitFor(() -> row(earlyUsers, name(amy)) != null);
            // A second picker opened online loads by itself; both users must be shown there.
            NearbyUserActivity nearby = Robolectric.buildActivity(NearbyUserActivity.class, pick).setup().get();
            ListView users = ((PullToRefreshListView) nearby.findViewById(R.id.refresh_listview)).getRefreshableView();
            waitFor(() -> row(users, name(amy)) != null && row(users, name(bob)) != null);

            // With nothing ticked, submitting only toasts; nextStarted returns null because no
            // activity was started.
            click(nearby, R.id.tv_register);
            assertEquals("还没有任何用户", ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted(nearby));

            // Ticking the two users' check boxes selects them for the invitation.
            row(users, name(amy)).findViewById(R.id.cb_invite).performClick();
            row(users, name(bob)).findViewById(R.id.cb_invite).performClick();
            click(nearby, R.id.tv_register);
            waitForToast("邀请用户成功");
            // A successful invite finishes both the picker and the summary screen.
            assertTrue(nearby.isFinishing() && release.isFinishing());
            Intent next = nextStarted(nearby);
            // The manage screen is started for the same table.
            assertEquals(nid, next.getStringExtra("nid"));
            InvitingManageActivity manage = Robolectric.buildActivity(InvitingManageActivity.class, next).setup().get();
            ListView invited = (ListView) manage.findViewById(R.id.lv_manage_item);
            // Both invited users show on the manage screen.
            waitFor(() -> row(invited, name(amy)) != null && row(invited, name(bob)) != null);
        } finally {
            MapFragment.firstlat = lat;
            MapFragment.firstlng = lng;
        }
    }

    /** J15: my table from the Me page's inviting tab: approve, reject by button and by swipe, cancel past the 412. */
    @Test
    @Config(qualifiers = "h800dp") // a phone tall enough to show the four rows
    public void managesMyTableFromMePage() throws Exception {
        // host logs in last, so the app runs as the table's owner.
        UserBean amy = login("13900661001", "pw"), bob = login("13900661002", "pw"), cat = login("13900661003", "pw");
        UserBean dan = login("13900661005", "pw"), host = login("13900661004", "pw");
        String nid = table(host, "102");
        for (UserBean u : new UserBean[] {amy, bob, cat}) {
            // amy, bob and cat apply, giving three waiting applications.
            call(u, "application/add", "nid", nid);
        }
        // dan is invited by host, so his row is an invitation rather than an application.
        call(host, "invite/add", "nid", nid, "uids[]", dan.getUser().getUid());

        online(false); // opened offline: back online, the first pull-up loads page 1
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        click(main, R.id.fl_bottom_mine);
        settle();
        // The Me tab, then its inviting tab; settle lets each tap's view changes finish.
        click(main, R.id.rl_inviting);
        settle();
        online(true);
        PullToRefreshListView pulled = (PullToRefreshListView) main.findViewById(R.id.refresh_invtinglist);
        pull(pulled, -400);
        ListView tables = pulled.getRefreshableView();
        // The table's row is found by its accepted-count text, which reads zero since nobody is
        // approved yet.
        waitFor(() -> row(tables, "有0人接受邀请") != null);
        Intent next = open(main, tables, "有0人接受邀请");
        assertEquals(nid, next.getStringExtra("nid"));
        online(false); // cancel waits for the table's info
        InvitingManageActivity early = Robolectric.buildActivity(InvitingManageActivity.class, next).setup().get();
        // With the table's info not loaded, cancel opens no dialog.
        click(early, R.id.btn_cancel);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        online(true);
        InvitingManageActivity manage = Robolectric.buildActivity(InvitingManageActivity.class, next).setup().get();
        ListView people = (ListView) manage.findViewById(R.id.lv_manage_item);
        // All three applicants must show before any row is acted on.
        waitFor(() -> row(people, name(amy)) != null && row(people, name(bob)) != null && row(people, name(cat)) != null);
        // the newest row, dan's invitation, drawn in cat's recycled row offers no accept or reject
        int top = people.getHeaderViewsCount();
        // Row top+1 is built fresh and passed as the recycled view for row top, so any visibility
        // left over from the earlier row would show here.
        View reused = people.getAdapter().getView(top, people.getAdapter().getView(top + 1, null, people), people);
        assertEquals(View.GONE, reused.findViewById(R.id.ll_user_manage_confirm).getVisibility());

        // This button rejects bob's application at once.
        row(people, name(bob)).findViewById(R.id.iv_usercenter_no).performClick();
        waitForToast("已拒绝对方申请");
        row(people, name(amy)).findViewById(R.id.btn_accept).performClick();
        waitForToast("已接受对方申请");
        // Amy's approved state shows in her row after accepting.
        assertEquals(View.VISIBLE, row(people, name(amy)).findViewById(R.id.ll_user_manage_confirm_ok).getVisibility());
        // the swipe menu rejects only a waiting application: amy's approval and dan's invitation stay
        swipeReject(people, row(people, name(amy)));
        swipeReject(people, row(people, name(dan)));
        // Only cat's application is still waiting, so only this swipe sends a rejection and
        // toasts.
        swipeReject(people, row(people, name(cat)));
        waitForToast("已拒绝对方申请");
        assertEquals("已拒绝参加", text(row(people, name(cat)), R.id.tv_result));
        assertEquals(View.VISIBLE, row(people, name(amy)).findViewById(R.id.ll_user_manage_confirm_ok).getVisibility());

        // Cancelling asks twice: the first dialog's positive button opens a second dialog, whose
        // positive button sends the cancel.
        click(manage, R.id.btn_cancel);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits by identity, since the second dialog is a new object.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("你已取消拼桌申请");
        assertEquals("您已经取消拼桌", text(manage.getWindow().getDecorView(), R.id.tv_cancel));

        // Going back and opening the inviting tab again reloads the list, whose row must now show
        // the cancelled text.
        click(manage, R.id.iv_title_back);
        click(main, R.id.rl_inviting);
        settle();
        ListView again = ((PullToRefreshListView) main.findViewById(R.id.refresh_invtinglist)).getRefreshableView();
        waitFor(() -> row(again, "您已经取消拼桌") != null);
    }

    /** J16: the invited tab lists invitations and my application; agree to one, decline another, open the application. */
    @Test
    @Config(qualifiers = "h800dp") // a phone tall enough to show the three rows
    public void answersInvitationsAndOpensOwnApplication() throws Exception {
        // me logs in last, so the app runs as the invited guest.
        UserBean host = login("13900662001", "pw"), me = login("13900662002", "pw");
        // Three tables at different venues, so each row can be found by its venue's name.
        String agreed = table(host, "103"), declined = table(host, "104"), applied = table(host, "105");
        call(host, "invite/add", "nid", agreed, "uids[]", me.getUser().getUid());
        call(host, "invite/add", "nid", declined, "uids[]", me.getUser().getUid());
        // One table is applied to rather than invited to, giving a third row of another kind.
        call(me, "application/add", "nid", applied);

        online(false); // opened offline: back online, the first pull-up loads page 1
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        click(main, R.id.fl_bottom_mine);
        settle();
        click(main, R.id.rl_invited);
        settle();
        online(true);
        pull((PullToRefreshListView) main.findViewById(R.id.refresh_invitedlist), -400);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.refresh_invitedlist)).getRefreshableView();
        // Waits until all three rows are shown, each found by its venue's name.
        waitFor(() -> row(list, "金樽KTV(中山公园店)") != null && row(list, "蓝调酒吧(衡山路店)") != null
                && row(list, "蓝调酒吧(永康路店)") != null);
        // tvsharetable tells invitations from one's own application.
        assertEquals("被动", text(row(list, "金樽KTV(中山公园店)"), R.id.tvsharetable));
        assertEquals("主动", text(row(list, "蓝调酒吧(永康路店)"), R.id.tvsharetable));

        Intent invited = open(main, list, "金樽KTV(中山公园店)");
        online(false); // the avatar waits for the invitation's info
        InvitedManageActivity early = Robolectric.buildActivity(InvitedManageActivity.class, invited).setup().get();
        // With the invitation's info missing, the avatar tap starts nothing.
        click(early, R.id.commsuer_head);
        assertNull(nextStarted(early));
        online(true);
        InvitedManageActivity invite = Robolectric.buildActivity(InvitedManageActivity.class, invited).setup().get();
        // The approve and reject controls show once the invitation's info has loaded.
        waitFor(() -> invite.findViewById(R.id.rl_confirm).getVisibility() == View.VISIBLE);
        // Approving switches the screen to the confirmed panel.
        click(invite, R.id.btn_approve);
        waitFor(() -> invite.findViewById(R.id.rl_confirm_OK).getVisibility() == View.VISIBLE);

        InvitedManageActivity other = Robolectric.buildActivity(InvitedManageActivity.class,
                open(main, list, "蓝调酒吧(衡山路店)")).setup().get();
        waitFor(() -> other.findViewById(R.id.rl_confirm).getVisibility() == View.VISIBLE);
        // Rejecting switches this screen to the rejected panel.
        click(other, R.id.btn_reject);
        waitFor(() -> other.findViewById(R.id.rl_reject).getVisibility() == View.VISIBLE);

        // An application row opens the table's info screen instead of the invitation screen.
        Intent check = open(main, list, "蓝调酒吧(永康路店)");
        assertEquals(CheckTableInfoActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(applied, check.getStringExtra("nid"));
    }

    private static String name(UserBean u) {
        return u.getUser().getUsername();
    }

    /** A call another job makes, posted as that user; "uids[]" may repeat. Returns the body. */
    private static String call(UserBean as, String path, String... form) {
        // Pairs are read as name, value; "uids[]" values are kept in order in a list, other names
        // go to the map, where a repeat keeps the later value.
        Map<String, String> map = new HashMap<>();
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < form.length; i += 2) {
            if (form[i].equals("uids[]")) {
                uids.add(form[i + 1]);
            } else {
                map.put(form[i], form[i + 1]);
            }
        }
        // The full URL is the server's URL followed by the path; the uids travel apart from the
        // map.
        ResultBean r = HttpUtil.invitepost(server.url() + path, map, uids, as.getDSESSION());
        // Any status other than 200 fails the test, with the server's error message as the
        // assertion text.
        assertEquals(r.getErrorMessage(), 200, r.getStatus());
        return r.getResult();
    }

    /** Posts a table for three at the venue, two hours from now; returns its nid. */
    private static String table(UserBean host, String venue) {
        // The table takes three people and ends two hours (7200 s) from now; the first element of
        // the returned list is its nid.
        return JsonUtil.JsonSerial2List(call(host, "share_table/add", "venue_id", venue, "people_limit", "3",
                "condition", "0", "cost", "50", "remark", "",
                "enddate", String.valueOf(System.currentTimeMillis() / 1000 + 7200))).get(0);
    }

    /** Taps the shown row with this text; returns the intent it started. */
    private static Intent open(Activity from, ListView list, String text) {
        View r = row(list, text);
        // Runs the list's item click handler as a tap would, with the row's position counted with
        // headers.
        list.performItemClick(r, list.getPositionForView(r), 0);
        return nextStarted(from);
    }

    /** Swipes the row open and taps its "残忍拒绝" item. */
    private static void swipeReject(ListView list, View row) {
        // The touch starts 10 px inside the right edge at the row's middle height, in the list's
        // coordinates.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // The drag goes 300 px left in two moves before the finger lifts.
        touch(list, MotionEvent.ACTION_MOVE, x - 30, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 300, y);
        touch(list, MotionEvent.ACTION_UP, x - 300, y);
        // A positive scroll shows the row was pushed left, revealing its menu.
        assertTrue(row.getScrollX() > 0);
        ArrayList<View> menu = new ArrayList<>();
        // The menu item is found by its text; get(0) throws if the row has no such item.
        row.findViewsWithText(menu, "残忍拒绝", View.FIND_VIEWS_WITH_TEXT);
        menu.get(0).performClick();
    }

    private static void touch(View v, int action, float x, float y) {
        // Each event uses the current uptime as both its down time and event time.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The shown row of the list that has a visible text containing this one (laid out first). */
    private static View row(ListView list, String text) {
        // Lays out pending changes so the children are the rows currently shown.
        settle();
        ArrayList<View> found = new ArrayList<>();
        // Children are checked top to bottom and the loop returns on the first match, so the
        // highest shown row with the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        // No shown row has the text; callers poll with waitFor until one appears.
        return null;
    }
}
