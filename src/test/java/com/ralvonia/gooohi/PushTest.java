/*
 * Checks how the app reacts to JPush broadcasts: the counters saved through SPUtil, the badges on
 * the mine tab and the Me page, where a tapped notification leads, and uploading the registration
 * id at login. push builds the broadcast intent, sends it to the application and then settles, so
 * the receiver's work is done before any assertion. The server and its store, inherited from
 * AppTest, let the tests see what the app uploaded. A last test opens screens that no other screen
 * starts and checks their titles and how they close.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralvonia.gooohi.activity.ConcernActivity;
import com.ralvonia.gooohi.activity.FansActivity;
import com.ralvonia.gooohi.activity.InformationActivity;
import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.SplashActivity;
import com.ralvonia.gooohi.activity.StoreActiveActivity;
import com.ralvonia.gooohi.activity.StoreGalleryActivity;
import com.ralvonia.gooohi.fragment.MineFragment;
import com.ralvonia.gooohi.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTest {

    /**
     * One payload serves as both a received and a tapped notification, and is also compared with
     * the extra the splash screen gets.
     */
    private static final String INVITE = "{\"type\":\"invite\",\"nid\":\"1\"}";

    /** Sends a push broadcast to the app as the JPush SDK does; the manifest's receiver gets it. */
    private static void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_ALERT, "invited")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Settling here lets the receiver finish its counting and badge updates before the caller
        // asserts.
        settle();
    }

    /** J26: a pushed invitation raises the invited counters and shows them on the "mine" and Me page badges. */
    @Test
    public void pushedInvitationShowsOnBadges() throws Exception {
        login("13988000001", "SECRET8");
        Application app = RuntimeEnvironment.getApplication();
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();

        // a notification with no extra data or no type counts nothing
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"nid\":\"1\"}");
        // Neither of the two pushes above changes the mine counter.
        assertEquals(0, SPUtil.getMinecount(app));

        // a private message only counts (saved and read under two names, one counter)
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"msg\"}");
        assertEquals(1, SPUtil.getPrivatemsgcount(app));
        // The mine badge stays hidden, so private messages do not feed it.
        assertEquals(View.GONE, MainTableActivity.badge_mine.getVisibility());

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, INVITE);
        assertEquals(1, SPUtil.getInvitecount(app));
        // An invitation raises the invite counter, and the tab badge shows that same count.
        assertEquals(View.VISIBLE, MainTableActivity.badge_mine.getVisibility());
        assertEquals("1", MainTableActivity.badge_mine.getText().toString());

        // Opening the mine tab moves the count from the tab badge to the invited badge inside
        // MineFragment.
        click(main, R.id.fl_bottom_mine);
        settle();
        assertEquals(View.GONE, MainTableActivity.badge_mine.getVisibility());
        assertEquals("1", MineFragment.invited_badge.getText().toString());
        assertEquals(View.VISIBLE, MineFragment.invited_badge.getVisibility());

        // With the Me page showing, a second invitation updates the page's badge to 2 while the
        // tab badge stays hidden.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, INVITE);
        assertEquals(2, SPUtil.getInvitecount(app));
        assertEquals("2", MineFragment.invited_badge.getText().toString());
        assertEquals(View.GONE, MainTableActivity.badge_mine.getVisibility());

        // while the app runs, a tapped notification opens nothing
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, INVITE);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** J26: a tapped notification starts the app at its splash screen, with the push's extras. */
    @Test
    public void tappedNotificationStartsSplash() {
        // No activity runs in this test, so the tap starts SplashActivity; the new-task flag is
        // needed because the start comes from a receiver rather than from an activity.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, INVITE);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(INVITE, started.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    /** J26: logging in uploads the push registration id, which the server keeps on the user. */
    @Test
    public void loginUploadsPushId() throws Exception {
        // Logging in through the form, rather than through the helper, makes the app's own login
        // flow do the upload.
        server.store.addUser("13988000002", "SECRET8");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13988000002");
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("SECRET8");
        click(login, R.id.bt_login);
        final String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        // The id must be non-empty for the match below to show that a real id was uploaded.
        assertTrue(!id.isEmpty());
        // The upload is asynchronous, so the test polls until the server's record for that user
        // holds the id.
        waitFor(() -> id.equals(server.store.byMobile("13988000002").jpush_id));
    }

    /** J27: the screens nothing starts open with their titles and close from their back controls. */
    @Test
    public void unreachedScreensOpenAndClose() {
        Class<?>[] screens = {ConcernActivity.class, FansActivity.class, InformationActivity.class,
                StoreActiveActivity.class};
        String[] titles = {"关注", "粉丝", "消息", "商家活动"};
        // Screens and titles are matched by index; screens at even indexes close from the text
        // back control and those at odd indexes from the image one.
        for (int i = 0; i < screens.length; i++) {
            Activity a = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(titles[i], text(a.getWindow().getDecorView(), R.id.tv_title_name));
            click(a, i % 2 == 0 ? R.id.tv_title_back : R.id.iv_title_back);
            assertTrue(screens[i].getSimpleName(), a.isFinishing());
        }

        // The 40 by 30 bitmap goes in as the "bitmap" extra; checking width 40 proves the gallery
        // shows the passed image.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        StoreGalleryActivity gallery = Robolectric.buildActivity(StoreGalleryActivity.class,
                new Intent().putExtra("bitmap", picture)).setup().get();
        ImageView shown = (ImageView) gallery.findViewById(R.id.iv_nowphoto);
        assertEquals(40, shown.getDrawable().getIntrinsicWidth());
        // The gallery has no back control checked here; the back key closes it.
        gallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(gallery.isFinishing());
    }
}
