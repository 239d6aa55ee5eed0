/*
 * Drives the Me page, album, timeline, photo posting, picture viewer and user screens under
 * Robolectric with native graphics, against the test server's store. Posts are seeded by running
 * the app's own UpdateImageRunnable through ThreadUtil and waiting for its Handler reply. Lists
 * are reached inside PullToRefreshListView, whose header wraps the adapter. Several tests build a
 * screen after online(false), then pull up once back online, to check that the first pull loads
 * page one. Static fields on MapFragment and MineFragment are read or set directly, and the
 * MapFragment location is restored afterwards.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.NowGalleryActivity;
import com.ralvonia.gooohi.activity.OtherUsersInfoActivity;
import com.ralvonia.gooohi.activity.PicStoreAddrActivity;
import com.ralvonia.gooohi.activity.SearchNearbyUserActivity;
import com.ralvonia.gooohi.activity.UpdateUserAlbumActivity;
import com.ralvonia.gooohi.activity.UsersDetailInfoActivity;
import com.ralvonia.gooohi.fragment.MapFragment;
import com.ralvonia.gooohi.fragment.MineFragment;
import com.ralvonia.gooohi.fragment.UserAlbumFragment;
import com.ralvonia.gooohi.fragment.UserInvitedFragment;
import com.ralvonia.gooohi.fragment.UserInvitingFragment;
import com.ralvonia.gooohi.runnable.UpdateImageRunnable;
import com.ralvonia.gooohi.util.SPUtil;
import com.ralvonia.gooohi.util.ThreadUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import stubserver.Store;
import stubserver.VenueApi;

/** J17-J23: the Me page, my album, the timeline, posting a photo, the picture viewer, other users, nearby users. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTimelineTest extends AppTest {

    /** J17: the Me page shows nickname and account; each sub-tab swaps in its list and clears its badge. */
    @Test
    public void mePageShowsProfileAndSubTabsClearTheirBadges() throws Exception {
        // The user info that login returns gives the uid that the account line must end with.
        String uid = login("13870000017", "SECRET17").getUser().getUid();
        Context app = RuntimeEnvironment.getApplication();
        // Seeded unread counts make the badges show. After all three sub-tabs have been visited,
        // the Me total must read 0.
        SPUtil.saveAlbumcount(app, 1);
        SPUtil.saveInvittingcount(app, 2);
        SPUtil.saveInvitedcount(app, 3);
        SPUtil.saveMinecount(app, 6);
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        click(main, R.id.fl_bottom_mine);
        View root = main.getWindow().getDecorView();
        waitFor(() -> ("够嗨账号：" + uid).equals(text(root, R.id.tv_account_num)));
        assertEquals("昵称：" + server.store.users.get(uid).username, text(root, R.id.tv_user_nickname));
        FragmentManager fm = main.getSupportFragmentManager();
        // The album sub-tab is the one shown first.
        assertTrue(fm.findFragmentById(R.id.ll_usercontenter) instanceof UserAlbumFragment);
        assertEquals(View.VISIBLE, MineFragment.inviting_badge.getVisibility());

        // settle after each switch lets the fragment transaction run before the check.
        click(main, R.id.ib_inviting);
        settle();
        assertTrue(fm.findFragmentById(R.id.ll_usercontenter) instanceof UserInvitingFragment);
        assertEquals(View.GONE, MineFragment.inviting_badge.getVisibility());
        click(main, R.id.ib_invited);
        settle();
        assertTrue(fm.findFragmentById(R.id.ll_usercontenter) instanceof UserInvitedFragment);
        assertEquals(View.GONE, MineFragment.invited_badge.getVisibility());
        click(main, R.id.ib_album);
        settle();
        assertTrue(fm.findFragmentById(R.id.ll_usercontenter) instanceof UserAlbumFragment);
        assertEquals(View.GONE, MineFragment.album_badge.getVisibility());
        assertEquals(0, SPUtil.getMinecount(app));
    }

    /** J18: an empty album shows the notice; my post is listed; like then unlike is kept by the server. */
    @Test
    public void myAlbumListsMyPostsAndLikesThem() throws Exception {
        login("13870000018", "SECRET18");
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        // Going offline after the activity is built but before the Me tab opens makes the album's
        // first load fail.
        online(false);
        click(main, R.id.fl_bottom_mine);
        View root = main.getWindow().getDecorView();
        ListView album = list(root, R.id.refresh_myphotos);
        // opened offline: back online, a pull-up loads the first page
        online(true);
        pullUp(root, R.id.refresh_myphotos);
        waitFor(() -> album.getAdapter() != null);
        // With nothing posted, the first page is empty and the empty notice shows.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_empty_notice).getVisibility());

        publish("my first night out");
        // The album reloads only when its sub-tab is entered again, so every check after a change
        // reopens it.
        View row = reopenAlbum(main);
        assertEquals(View.GONE, root.findViewById(R.id.tv_empty_notice).getVisibility());
        assertTrue(text(row, R.id.tv_user_judge).startsWith("my first night out #"));
        assertEquals("0", text(row, R.id.tv_praise));
        // iv_praise likes the post. The reloaded row then offers iv_praise_full, which removes the
        // like.
        row.findViewById(R.id.iv_praise).performClick();
        waitForToast("点赞成功");
        row = reopenAlbum(main);
        assertEquals("1", text(row, R.id.tv_praise));
        row.findViewById(R.id.iv_praise_full).performClick();
        waitForToast("取消点赞成功");
        assertEquals("0", text(reopenAlbum(main), R.id.tv_praise));
    }

    /** J19: the timeline lists another user's post; a like applauds and counts; pulling up appends; search opens nearby users. */
    @Test
    public void timelineListsLikesPagesAndSearchesNearbyUsers() throws Exception {
        // The author's name as the server stores it, for comparing with the timeline row.
        String author = server.store.users.get(login("13870000019", "SECRET19").getUser().getUid()).username;
        // Eleven posts give a first page of 10 and a second page of one, as the row counts below
        // check.
        publish("timeline 1", ""); // a post without a picture
        for (int i = 2; i <= 11; i++) {
            publish("timeline " + i);
        }
        // A second user views the timeline, so the first user's posts appear as another user's.
        login("13870000119", "SECRET119");
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        online(false);
        click(main, R.id.fl_bottom_find);
        View root = main.getWindow().getDecorView();
        ListView timeline = list(root, R.id.refresh_listview);
        // opened offline: back online, a pull-up loads the first page
        online(true);
        pullUp(root, R.id.refresh_listview);
        View first = row(timeline, 0);
        assertEquals(author, text(first, R.id.tv_username));
        assertTrue(text(first, R.id.tv_user_judge).startsWith("timeline 11 #"));

        // The applause view is the second child of the list's parent.
        View applause = ((ViewGroup) root.findViewById(R.id.refresh_listview).getParent()).getChildAt(1);
        // the animation runs to its end within one idle: it is caught at the layout that shows it
        boolean[] applauded = {false};
        // The flag is set on any layout pass where the view is shown with an animation attached.
        // The |= keeps it true once set.
        applause.getViewTreeObserver().addOnGlobalLayoutListener(() -> applauded[0] |= applause.isShown() && applause.getAnimation() != null);
        first.findViewById(R.id.iv_praise).performClick();
        waitFor(() -> applauded[0]);
        // The like count in the first row rises to 1.
        assertEquals("1", text(row(timeline, 0), R.id.tv_praise));

        pullUp(root, R.id.refresh_listview);
        waitFor(() -> count(timeline) > 10);
        // Position 11 includes the header, so this scrolls to adapter row 10, the oldest post,
        // which has no picture.
        timeline.setSelection(11);
        assertTrue(text(row(timeline, 10), R.id.tv_user_judge).startsWith("timeline 1 #"));
        // its recycled row opens no other post's picture
        row(timeline, 10).findViewById(R.id.iv_find_pic).performClick();
        // Tapping the picture of the post without one starts nothing.
        assertNull(nextStarted(main));
        // the refresh icon after paging starts again at page 1, repeating no page
        click(main, R.id.iv_title_refresh);
        // The list is back to exactly 10 rows, so page 1 replaces the loaded rows instead of
        // adding to them.
        waitFor(() -> count(timeline) == 10);

        click(main, R.id.iv_title_seach_left);
        // The left title icon opens the nearby-user search.
        assertEquals(SearchNearbyUserActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** J20: camera and gallery photos reach the share screen; it needs a text and a venue; the post shows in my album. */
    @Test
    public void cameraAndGalleryPhotosArePostedWithTextAndVenue() throws Exception {
        login("13870000020", "SECRET20");
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        click(main, R.id.fl_bottom_mine);
        ListView album = list(main.getWindow().getDecorView(), R.id.refresh_myphotos);
        waitFor(() -> album.getAdapter() != null);
        click(main, R.id.fl_bottom_camera);
        // The dialog's camera button starts a capture for result, and the intent names the output
        // Uri.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_paizhao).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written to the file the camera was told to fill, then RESULT_OK is returned
        // without data.
        Files.write(new File(shot.getPath()).toPath(), jpeg());
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        UpdateUserAlbumActivity share = shareScreen(main);

        // With no text entered, posting stops at the empty-comment toast, which is checked at
        // once.
        click(share, R.id.tv_register);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) share.findViewById(R.id.et_user_description)).setText("camera at the bar");
        click(share, R.id.tv_register);
        assertEquals("请填写所在商家地址", ShadowToast.getTextOfLatestToast());

        click(share, R.id.rl_store_info);
        ShadowActivity.IntentForResult pick = shadowOf(share).getNextStartedActivityForResult();
        PicStoreAddrActivity stores = Robolectric.buildActivity(PicStoreAddrActivity.class, pick.intent).setup().get();
        ListView storeList = list(stores.getWindow().getDecorView(), R.id.refresh_listview);
        // Position 1 is adapter row 0, since the header takes position 0.
        storeList.performItemClick(row(storeList, 0), 1, 0);
        String venue = shadowOf(stores).getResultIntent().getStringExtra("name");
        // The picker's result code and intent are handed to the share screen as if the picker had
        // finished.
        shadowOf(share).receiveResult(pick.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        // The chosen venue's name appears on the share screen.
        waitFor(() -> venue.equals(text(share.getWindow().getDecorView(), R.id.tv_store_addr)));
        click(share, R.id.tv_register);
        // A successful upload closes the share screen.
        waitForToast("上传图片成功");
        assertTrue(share.isFinishing());
        // the album, open behind, loads the post without a pull
        waitFor(() -> count(album) == 1);

        click(main, R.id.fl_bottom_camera);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_xiangpian).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // A gallery pick comes back as a content Uri, and the shadow resolver serves its stream
        // from the JPEG bytes.
        Uri picked = Uri.parse("content://media/external/images/media/17");
        byte[] photo = jpeg();
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // This only checks that the gallery photo reaches the share screen; it is not posted.
        shareScreen(main);

        click(main, R.id.fl_bottom_mine);
        View row = row(list(main.getWindow().getDecorView(), R.id.refresh_myphotos), 0);
        // The posted text has the venue appended between # signs.
        assertEquals("camera at the bar #" + venue + "#", text(row, R.id.tv_user_judge));
    }

    /** J21: a picture opens full screen from its URL; the menu turns zooming off and on. */
    @Test
    public void pictureOpensFullScreenAndMenuTogglesZoom() throws Exception {
        login("13870000021", "SECRET21");
        publish("look at this");
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        click(main, R.id.fl_bottom_mine);
        // Tapping the album picture starts the viewer with that picture's intent.
        row(list(main.getWindow().getDecorView(), R.id.refresh_myphotos), 0).findViewById(R.id.iv_album_pic).performClick();
        CountDownLatch busy = new CountDownLatch(1); // the picture's download waits behind other work
        ThreadUtil.execute(() -> { try { busy.await(); } catch (InterruptedException e) { } });
        NowGalleryActivity viewer = Robolectric.buildActivity(NowGalleryActivity.class, nextStarted(main)).setup().get();
        ImageView photo = (ImageView) viewer.findViewById(R.id.iv_nowphoto);
        // the menu works before the picture arrives, and its choice holds for the picture
        viewer.openOptionsMenu();
        // Choosing centre-inside before the picture arrives must still apply once it is shown.
        shadowOf(viewer).clickMenuItem(R.id.menu_scale_scale_center_inside);
        viewer.closeOptionsMenu();
        busy.countDown();
        waitFor(() -> photo.getDrawable() != null);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, photo.getScaleType());
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The shown bitmap keeps the full 16 × 12 size of the posted JPEG.
        assertEquals(16, shown.getWidth());
        assertEquals(12, shown.getHeight());

        // A double tap zooms, which switches the scale type to MATRIX.
        doubleTap(photo);
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
        viewer.openOptionsMenu();
        Menu menu = shadowOf(viewer).getOptionsMenu();
        assertEquals(viewer.getString(R.string.menu_zoom_disable), menu.findItem(R.id.menu_zoom_toggle).getTitle().toString());
        // Turning zoom off leaves MATRIX, and a later double tap no longer enters it.
        shadowOf(viewer).clickMenuItem(R.id.menu_zoom_toggle);
        assertTrue(photo.getScaleType() != ImageView.ScaleType.MATRIX);
        doubleTap(photo);
        assertTrue(photo.getScaleType() != ImageView.ScaleType.MATRIX);
        viewer.closeOptionsMenu();
        // Reopening the menu refreshes the toggle's title to the enable wording.
        viewer.openOptionsMenu();
        assertEquals(viewer.getString(R.string.menu_zoom_enable), menu.findItem(R.id.menu_zoom_toggle).getTitle().toString());
    }

    /** J22: another user's profile shows their details and posts; tapping the head opens the user's detail. */
    @Test
    public void otherUsersProfileShowsPostsAndHeadOpensDetail() throws Exception {
        String uid = login("13870000022", "SECRET22").getUser().getUid();
        Store.User other = server.store.users.get(uid);
        // Gender "2" must show as female on both the profile head and the detail screen.
        other.gender = "2";
        other.area = "Shanghai Xuhui";
        other.signature = "Out every Friday";
        for (int i = 1; i <= 10; i++) {
            // These ten older posts plus the newest one make a second page.
            publish("older post " + i); // a second page, which a first pull-up must not ask for
        }
        publish("profile post");
        login("13870000122", "SECRET122");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OtherUsersInfoActivity.class).putExtra("uid", uid);
        online(false);
        OtherUsersInfoActivity profile = Robolectric.buildActivity(OtherUsersInfoActivity.class, open).setup().get();
        View root = profile.getWindow().getDecorView();
        ListView posts = list(root, R.id.pulltorefreshlistView);
        // opened offline: back online, a pull-up loads the profile and its first page
        online(true);
        pullUp(root, R.id.pulltorefreshlistView);
        // Row 0 of the list is the profile head, and posts start at row 1.
        View head = row(posts, 0);
        assertEquals(other.username, text(head, R.id.tv_uh_name));
        assertEquals("Out every Friday", text(head, R.id.tv_uh_sign));
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_uh_female).getVisibility());
        assertTrue(text(row(posts, 1), R.id.tv_user_judge).startsWith("profile post #"));

        head.findViewById(R.id.uh_head).performClick();
        // Tapping the head must start an activity; a null intent fails with the message.
        Intent next = nextStarted(profile);
        assertNotNull("the head opens the user's detail", next);
        UsersDetailInfoActivity detail = Robolectric.buildActivity(UsersDetailInfoActivity.class, next).setup().get();
        View info = detail.getWindow().getDecorView();
        // The detail screen loads asynchronously, so the test waits for the gender before checking
        // the other fields.
        waitFor(() -> "女".equals(text(info, R.id.tv_users_center_gender)));
        assertEquals(other.username, text(info, R.id.tv_users_center_name));
        assertEquals("Shanghai Xuhui", text(info, R.id.tv_users_center_addr));
        assertEquals("Out every Friday", text(info, R.id.tv_sign));
    }

    /** J23: nearby users are listed with their distance, nearest first; a row opens that user's profile. */
    @Test
    public void nearbyUsersNearestFirstAndRowOpensProfile() throws Exception {
        // Two users are placed north of this location, 0.01 and 0.002 degrees of latitude away, so
        // the nearer one must be listed first.
        double lat = 43.8256, lng = 87.6168;
        Store.User far = server.store.addUser("13870000231", "SECRET231");
        far.lat = lat + 0.01;
        far.lng = lng;
        Store.User near = server.store.addUser("13870000232", "SECRET232");
        near.lat = lat + 0.002;
        near.lng = lng;
        login("13870000023", "SECRET23");
        // Saves the static location so it can be restored once the screen has sent its first
        // request.
        double[] fix = {MapFragment.firstlat, MapFragment.firstlng};
        MapFragment.firstlat = lat; // the map's location fix, which the list asks around
        MapFragment.firstlng = lng;
        SearchNearbyUserActivity search = Robolectric.buildActivity(SearchNearbyUserActivity.class).setup().get();
        MapFragment.firstlat = fix[0]; // sent with the first page already; other tests keep their fix
        MapFragment.firstlng = fix[1];
        ListView users = list(search.getWindow().getDecorView(), R.id.refresh_listview);
        waitFor(() -> count(users) == 2);
        assertEquals(near.username, text(row(users, 0), R.id.tv_commsuer_name));
        // Each distance must match the text that VenueApi.distance gives for the same points.
        assertEquals(VenueApi.distance(lat, lng, near.lat, near.lng), text(row(users, 0), R.id.tv_distance));
        assertEquals(far.username, text(row(users, 1), R.id.tv_commsuer_name));
        assertEquals(VenueApi.distance(lat, lng, far.lat, far.lng), text(row(users, 1), R.id.tv_distance));

        // Position 1 is adapter row 0, the nearest user.
        users.performItemClick(row(users, 0), 1, 0);
        Intent open = nextStarted(search);
        assertEquals(OtherUsersInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(near.uid, open.getStringExtra("uid"));

        online(false); // opened offline: back online, the first pull-up loads page 1
        MapFragment.firstlat = lat;
        MapFragment.firstlng = lng;
        SearchNearbyUserActivity offline = Robolectric.buildActivity(SearchNearbyUserActivity.class).setup().get();
        online(true);
        // The inherited pull helper drags the list by -400.
        pull((PullToRefreshListView) offline.findViewById(R.id.refresh_listview), -400);
        ListView later = list(offline.getWindow().getDecorView(), R.id.refresh_listview);
        waitFor(() -> count(later) == 2);
        // Restores the saved location so later tests see their own.
        MapFragment.firstlat = fix[0];
        MapFragment.firstlng = fix[1];
    }

    /** A small real JPEG (16 x 12), as a camera or a gallery gives it. */
    private static byte[] jpeg() throws Exception {
        // The image is half orange and half blue, so it is not uniform.
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 12; y++) {
                image.setRGB(x, y, (x < 8 ? Color.ORANGE : Color.BLUE).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The logged-in user posts a photo (or the given image text, "" for none) at venue 101 through the app's upload call. */
    private static void publish(String text, String... image) throws Exception {
        // -1 means no reply yet. The runnable must answer with what 0.
        final int[] what = {-1};
        // The Handler runs on the main looper, which has to be idled for the reply to arrive.
        Handler answer = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what[0] = msg.what;
            }
        };
        // With no image argument, the MIME Base64 of a fresh JPEG is sent; an empty string sends
        // no picture.
        String picture = image.length > 0 ? image[0] : Base64.getMimeEncoder().encodeToString(jpeg());
        ThreadUtil.execute(new UpdateImageRunnable(picture, "101", text, answer));
        waitFor(() -> what[0] != -1);
        assertEquals(0, what[0]);
    }

    /** The list inside a pull-to-refresh view. */
    private static ListView list(View root, int id) throws Exception {
        // The view can appear only after a fragment transaction, so the test waits for it.
        waitFor(() -> root.findViewById(id) != null);
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The number of rows the list's adapter holds. */
    private static int count(ListView list) {
        // Before the first load the adapter is null and counts as 0. Otherwise the cast expects
        // the header-wrapped adapter and counts the wrapped rows.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The laid-out view of the adapter's row `index` (the pull-to-refresh header comes first). */
    private static View row(ListView list, int index) throws Exception {
        waitFor(() -> {
            settle();
            // Turns the adapter row into a visible child index. For example, row 0 with one header
            // and first visible position 0 is child 1.
            int child = index + list.getHeaderViewsCount() - list.getFirstVisiblePosition();
            return count(list) > index && child < list.getChildCount();
        });
        return list.getChildAt(index + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Leaves the album sub-tab and comes back, so the album loads again from the server. */
    private static View reopenAlbum(MainTableActivity main) throws Exception {
        // Switching to the inviting sub-tab and back to the album triggers a fresh load.
        click(main, R.id.ib_inviting);
        settle();
        click(main, R.id.ib_album);
        settle();
        return row(list(main.getWindow().getDecorView(), R.id.refresh_myphotos), 0);
    }

    /** A finger drags the list up past its last row and lets go. */
    private static void pullUp(View root, int id) {
        PullToRefreshListView pull = (PullToRefreshListView) root.findViewById(id);
        ListView list = pull.getRefreshableView();
        // Scrolls to the last row so the drag counts as pulling past the end.
        list.setSelection(list.getCount() - 1);
        settle();
        long t = SystemClock.uptimeMillis();
        // Starts 5 px above the bottom, then moves up 30 px every 10 ms, 300 px in all.
        float x = pull.getWidth() / 2f, y = pull.getHeight() - 5;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 300, 0));
        // Idles the main looper for one second of virtual time, so the release animation and the
        // load callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Two quick taps in the middle of the view. */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Taps of 50 ms, 50 ms apart, fit within the double-tap timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The share screen MainTableActivity started, once the picked photo shows in it. */
    private static UpdateUserAlbumActivity shareScreen(MainTableActivity main) throws Exception {
        Intent next = nextStarted(main);
        // The share screen must be the next activity that MainTableActivity started.
        assertEquals(UpdateUserAlbumActivity.class.getName(), next.getComponent().getClassName());
        UpdateUserAlbumActivity share = Robolectric.buildActivity(UpdateUserAlbumActivity.class, next).setup().get();
        ImageView photo = (ImageView) share.findViewById(R.id.iv_user_update_photo);
        // The picked photo loads asynchronously, so the test waits until it is drawn.
        waitFor(() -> photo.getDrawable() != null);
        return share;
    }
}
