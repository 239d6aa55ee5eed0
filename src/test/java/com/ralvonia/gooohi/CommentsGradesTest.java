/*
 * UI tests for the comments on a post and the ratings of a user, run against the replacement
 * server. Test data is put on the server through the app's own HttpUtil, using sessions of other
 * users or of the logged-in one. Screens are built with Robolectric from the intents that earlier
 * screens started, and their pull-to-refresh lists are read through helpers that skip header and
 * footer rows. Both tests finish with an offline-then-online pull and an unknown id, checking the
 * error toast and that the loading dialog is closed.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvonia.gooohi.activity.InvitingManageActivity;
import com.ralvonia.gooohi.activity.JudgeActivity;
import com.ralvonia.gooohi.activity.JudgeUsersActivity;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.MyJudgementActivity;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.bean.UserBean;
import com.ralvonia.gooohi.util.HttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class CommentsGradesTest extends AppTest {

    /** Puts test data on the server through the app's own HttpUtil, as another user's app would. */
    private static String post(String url, String session, String... fields) {
        // Fields are read as name, value pairs; an odd count throws on the last name, and a
        // repeated name keeps the later value.
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        // The response body comes back unparsed; rateApplicant reads the first element of a JSON
        // string array from it as the new table's nid.
        return HttpUtil.post(url, form, session).getResult();
    }

    /** The list of the pull-to-refresh view under root, once it shows rows. */
    private static ListView loadedList(final View root) throws Exception {
        // The pull-to-refresh wrapper holds the real ListView, whose adapter and counts are what
        // the tests check.
        final ListView list = ((PullToRefreshListView) root.findViewById(R.id.refresh_listview)).getRefreshableView();
        // Polls until an adapter is set and at least one data row exists, so the first load has
        // answered.
        waitFor(() -> list.getAdapter() != null && rows(list) > 0);
        return list;
    }

    private static int rows(ListView list) {
        // Only data rows are counted: for example getCount 12 with one header and one footer gives
        // 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        // settle lays out pending changes first, so the children match the adapter's current data.
        settle();
        // Children exist only for shown rows, so the data position is moved past the headers and
        // back by the first visible position: with one header and first visible 3, position 5 is
        // child 3. Off-screen rows give null.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** J24: a post's comment count opens its comments; a posted comment shows and raises the count. */
    @Test
    public void commentOnPost() throws Exception {
        // login registers the user if needed and saves it in AppConfig.user, so every screen built
        // below runs as this user.
        UserBean me = login("13988000011", "SECRET8");
        // Row 0 of the timeline is later expected to show this post with a comment count of 0.
        post(AppConfig.ALBUM_ADD, me.getDSESSION(), "venue_id", "101", "text", "t8 post");
        ActivityController<MainTableActivity> mainc = Robolectric.buildActivity(MainTableActivity.class).setup();
        // The find tab shows the fragment tagged "2" that is read below; settle lets its
        // transaction commit.
        click(mainc.get(), R.id.fl_bottom_find);
        settle();
        View timeline = mainc.get().getSupportFragmentManager().findFragmentByTag("2").getView();
        ListView posts = loadedList(timeline);
        assertEquals("0", text(row(posts, 0), R.id.tv_all_judge));
        // Tapping the count starts JudgeActivity; its intent's nid extra is reused to add comments
        // and reopen the screen.
        row(posts, 0).findViewById(R.id.tv_all_judge).performClick();

        Intent open = nextStarted(mainc.get());
        assertEquals(JudgeActivity.class.getName(), open.getComponent().getClassName());
        JudgeActivity judge = Robolectric.buildActivity(JudgeActivity.class, open).setup().get();
        // The empty notice showing means the first load finished with no comments.
        waitFor(() -> judge.findViewById(R.id.tv_empty_notice).getVisibility() == View.VISIBLE);

        // A whitespace-only comment is refused with a toast before any network call, so it is
        // checked right after the click.
        type(judge, R.id.et_add, "   ");
        click(judge, R.id.btn_send);
        assertEquals("添加评论不能为空", ShadowToast.getTextOfLatestToast());

        type(judge, R.id.et_add, "t8 nice place");
        click(judge, R.id.btn_send);
        // A real send answers later through the looper, so this one is waited for.
        waitForToast("发表评论成功");
        // A successful send clears the input box.
        assertEquals("", text(judge.getWindow().getDecorView(), R.id.et_add));
        ListView comments = loadedList(judge.getWindow().getDecorView());
        assertEquals(View.GONE, judge.findViewById(R.id.tv_empty_notice).getVisibility());
        assertEquals("t8 nice place", text(row(comments, 0), R.id.tv_judge_body));
        assertEquals(me.getUser().getUsername(), text(row(comments, 0), R.id.tv_commsuer_name));

        row(comments, 0).findViewById(R.id.commsuer_head).performClick();
        Intent profile = nextStarted(judge);
        assertEquals(OtherUsersInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(me.getUser().getUid(), profile.getStringExtra("uid"));

        click(judge, R.id.tv_title_back);
        assertTrue(judge.isFinishing());
        // after paging, a new comment reloads page 1 instead of adding it below the pages
        for (int i = 0; i < 10; i++) {
            // Ten more comments go straight to the server, so the post has eleven: the first page
            // shows ten and a pull-up loads the eleventh.
            post(AppConfig.JUDGEMENT_ADD, me.getDSESSION(), "nid", open.getStringExtra("nid"), "text", "t8 more " + i);
        }
        JudgeActivity paged = Robolectric.buildActivity(JudgeActivity.class, open).setup().get();
        ListView all = loadedList(paged.getWindow().getDecorView());
        waitFor(() -> rows(all) == 10);
        // Scrolls to the last data row so the upward drag starts at the list's end.
        all.setSelection(all.getCount() - 1 - all.getFooterViewsCount());
        // A negative dy drags up, which asks for the next page.
        pull((PullToRefreshListView) paged.findViewById(R.id.refresh_listview), -600);
        waitFor(() -> rows(all) == 11);
        type(paged, R.id.et_add, "t8 last");
        click(paged, R.id.btn_send);
        // After sending, the list drops back to ten rows with the new comment on top, showing page
        // 1 was reloaded rather than appended.
        waitFor(() -> rows(all) == 10 && "t8 last".equals(text(row(all, 0), R.id.tv_judge_body)));
        // Pausing and resuming the main screen reloads the timeline; 12 is 1 + 10 + 1 comments
        // added in this test.
        mainc.pause().resume();
        waitFor(() -> "12".equals(text(row(posts, 0), R.id.tv_all_judge)));

        online(false); // opened offline: back online, the first pull-up loads page 1
        JudgeActivity offline = Robolectric.buildActivity(JudgeActivity.class, open).setup().get();
        online(true);
        // Only this pull, made after the network is back, can load the comments, which hides the
        // empty notice.
        pull((PullToRefreshListView) offline.findViewById(R.id.refresh_listview), -600);
        waitFor(() -> offline.findViewById(R.id.tv_empty_notice).getVisibility() == View.GONE);
        // a post that is gone: the error shows and the loading dialog closes
        Robolectric.buildActivity(JudgeActivity.class, new Intent().putExtra("nid", "0")).setup();
        waitForToast("该照片不存在");
        // The latest dialog is the loading dialog the failed load must have dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J25: a managed table's applicant's ratings; rating them good adds to the list; empty text is refused. */
    @Test
    public void rateApplicant() throws Exception {
        // The applicant is made directly in the store; the app never logs in as them.
        stubserver.Store.User applicant = server.store.addUser("13988000022", "SECRET8");
        UserBean host = login("13988000021", "SECRET8");
        // The table ends one day (86400 s) from now and takes two people; the response's first
        // array element is its nid.
        String table = new Gson().fromJson(post(AppConfig.START_SHARETABLE, host.getDSESSION(), "venue_id", "101",
                "enddate", String.valueOf(System.currentTimeMillis() / 1000 + 86400), "people_limit", "2",
                "condition", "0"), String[].class)[0];
        // store.login gives the applicant a session, so the application is theirs and the table
        // has one applicant.
        post(AppConfig.APPLICATION_SHARETABLE, server.store.login(applicant), "nid", table);
        // A third user rates the applicant with point -1, so one rating already exists before the
        // host rates.
        post(AppConfig.USER_GRADE_ADD, server.store.login(server.store.addUser("13988000023", "SECRET8")),
                "uid", applicant.uid, "point", "-1", "body", "t8 late");

        InvitingManageActivity manage = Robolectric.buildActivity(InvitingManageActivity.class,
                new Intent().putExtra("nid", table)).setup().get();
        ListView applicants = (ListView) manage.findViewById(R.id.lv_manage_item);
        // lv_manage_item is a plain ListView, so the wait checks its adapter and count directly.
        waitFor(() -> applicants.getAdapter() != null && applicants.getCount() > 0);
        // Tapping the applicant's rating area starts JudgeUsersActivity for their uid.
        row(applicants, 0).findViewById(R.id.ll_recive_judge).performClick();
        Intent open = nextStarted(manage);
        assertEquals(JudgeUsersActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(applicant.uid, open.getStringExtra("uid"));

        ActivityController<JudgeUsersActivity> gradesc = Robolectric.buildActivity(JudgeUsersActivity.class, open).setup();
        JudgeUsersActivity grades = gradesc.get();
        // The existing -1 rating shows as row 0 with the negative label.
        assertEquals("差评", text(row(loadedList(grades.getWindow().getDecorView()), 0), R.id.tv_judge));
        // The rate button starts MyJudgementActivity, whose intent is taken at once.
        click(grades, R.id.btn_button);
        MyJudgementActivity rate = Robolectric.buildActivity(MyJudgementActivity.class, nextStarted(grades))
                .setup().get();
        // Submitting with nothing entered is refused synchronously with a toast.
        click(rate, R.id.tv_register);
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());

        // Picks the good rating, then taps a preset line whose text is copied into the input box.
        click(rate, R.id.rl_good);
        click(rate, R.id.rl_text_view1);
        String preset = text(rate.getWindow().getDecorView(), R.id.text_view1);
        assertEquals(preset, text(rate.getWindow().getDecorView(), R.id.et_my_judge));
        click(rate, R.id.tv_register);
        waitForToast("发表评论成功");
        // A successful rating closes the rating screen.
        assertTrue(rate.isFinishing());

        // Pause and resume reload the ratings, which should now be two with the host's newest one
        // first.
        gradesc.pause().resume();
        ListView list = loadedList(grades.getWindow().getDecorView());
        waitFor(() -> rows(list) == 2);
        assertEquals(host.getUser().getUsername(), text(row(list, 0), R.id.tv_username));
        assertEquals(preset, text(row(list, 0), R.id.tv_judge_body));
        assertEquals("好评", text(row(list, 0), R.id.tv_judge));

        online(false); // opened offline: back online, the first pull-up loads page 1
        JudgeUsersActivity offline = Robolectric.buildActivity(JudgeUsersActivity.class, open).setup().get();
        online(true);
        pull((PullToRefreshListView) offline.findViewById(R.id.refresh_listview), -600);
        // loadedList waits for rows after the pull; exactly the two ratings must be there.
        assertEquals(2, rows(loadedList(offline.getWindow().getDecorView())));
        // a user that is gone: the error shows and the loading dialog closes
        Robolectric.buildActivity(JudgeUsersActivity.class, new Intent().putExtra("uid", "0")).setup();
        waitForToast("用户不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
