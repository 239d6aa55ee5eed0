/*
 * Tests app start under Robolectric against the stub server that AppTest provides. The first test
 * logs in and then clears the in-memory user. It checks that the launcher intent resolves to
 * SplashActivity, advances the main looper's clock, and expects the splash to finish, restore
 * AppConfig.user and start MainTableActivity, whose stores tab opens on its map child. The second
 * test re-runs the application's setup with external storage removed and waits for the main map to
 * gain child views.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import com.baidu.mapapi.map.MapView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.activity.SplashActivity;
import com.ralvonia.gooohi.fragment.MapFragment;
import com.ralvonia.gooohi.fragment.ReserveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

public class StartTest extends AppTest {

    /** J1: the launcher's splash fades in, restores the saved login and opens the stores map. */
    @Test
    public void launcherSplashRestoresLoginAndOpensStoresMap() throws Exception {
        login("13800000001", "SECRET1");
        // Clearing the user after logging in means the later assertNotNull can only pass if the
        // splash itself restored the saved login.
        AppConfig.user = null;

        // setPackage limits the query to this app's own launcher entries, so get(0) is the app's
        // entry activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper's virtual clock by 2.1 s without real waiting, so anything the
        // splash posted with a delay up to that long has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTableActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNotNull(AppConfig.user);
        // Compares against the stub server's record for the same mobile, so the restored user must
        // be the account that logged in.
        assertEquals(server.store.byMobile("13800000001").uid, AppConfig.user.getUser().getUid());

        // Building from `next` hands the main screen the exact intent the splash sent.
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class, next).setup().get();
        ReserveFragment tab = (ReserveFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        assertNotNull(tab);
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("0") instanceof MapFragment);
    }

    /** J1 on a device without mounted external storage: the map still draws the venues' logos. */
    @Test
    public void startsWithoutExternalStorage() throws Exception {
        // The ImageLoader singleton is destroyed so the application's onCreate can initialise it
        // again, this time under the removed-storage state set below.
        ImageLoader.getInstance().destroy();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Calls onCreate a second time to repeat the application's setup after the storage state
        // changed.
        RuntimeEnvironment.getApplication().onCreate();
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        MapView map = (MapView) main.findViewById(R.id.bmapView);
        waitFor(() -> map.getChildCount() > 0);
    }
}
