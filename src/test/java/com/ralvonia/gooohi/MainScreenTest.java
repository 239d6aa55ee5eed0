/*
 * Drives the main tabbed screen under Robolectric through four things: the login gate on tabs,
 * switching between tabs and between the reserve tab's inner views, the "mine" badge, and leaving
 * by pressing back twice. The flow leans on helpers inherited from AppTest (click, nextStarted,
 * login, settle, waitForToast). The one private helper checks that a tab's fragment is found by
 * its tag and is visible. As the assertions show, tags "0" to "3" map to the reserve, share-table,
 * find and mine tabs.
 */
package com.ralvonia.gooohi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.ralvonia.gooohi.activity.LoginActivity;
import com.ralvonia.gooohi.activity.MainTableActivity;
import com.ralvonia.gooohi.fragment.ListFragment;
import com.ralvonia.gooohi.fragment.MapFragment;
import com.ralvonia.gooohi.fragment.MineFragment;
import com.ralvonia.gooohi.fragment.NowFindFragment;
import com.ralvonia.gooohi.fragment.ReserveFragment;
import com.ralvonia.gooohi.fragment.ShareTableFragment;
import com.ralvonia.gooohi.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends AppTest {

    /** J6: login-required tabs, switching tabs back and forth, the "mine" badge, back twice to leave. */
    @Test
    public void tabsNeedLoginShowBadgeAndBackTwiceLeaves() throws Exception {
        // The count is saved before the activity is built, so setup reads 3 and shows it on the
        // badge.
        SPUtil.saveMinecount(RuntimeEnvironment.getApplication(), 3);
        MainTableActivity main = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertEquals(View.VISIBLE, MainTableActivity.badge_mine.getVisibility());
        assertEquals("3", MainTableActivity.badge_mine.getText().toString());

        // While logged out, each of these three tabs starts LoginActivity instead of switching,
        // and the current tab stays at tag "0".
        for (int id : new int[] { R.id.fl_bottom_find, R.id.fl_bottom_camera, R.id.fl_bottom_mine }) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
            assertEquals("0", MainTableActivity.mTabHost.getCurrentTabTag());
        }
        // Clicking the mine tab hides the badge even though the click only led to the login
        // screen.
        assertEquals(View.GONE, MainTableActivity.badge_mine.getVisibility());

        login("13806000001", "SECRET6");
        click(main, R.id.fl_bottom_find);
        assertShown(fm, "2", NowFindFragment.class);
        click(main, R.id.fl_bottom_mine);
        assertShown(fm, "3", MineFragment.class);
        click(main, R.id.fl_bottom_sharetable);
        assertShown(fm, "1", ShareTableFragment.class);
        click(main, R.id.fl_bottom_reserve);
        ReserveFragment reserve = (ReserveFragment) assertShown(fm, "0", ReserveFragment.class);
        // These two buttons switch fragments held in ReserveFragment's child manager, tagged "1"
        // for the list and "0" for the map, not in the activity's manager.
        click(main, R.id.btn_list);
        assertShown(reserve.getChildFragmentManager(), "1", ListFragment.class);
        click(main, R.id.btn_map);
        assertShown(reserve.getChildFragmentManager(), "0", MapFragment.class);
        click(main, R.id.btn_list);
        assertShown(reserve.getChildFragmentManager(), "1", ListFragment.class);
        click(main, R.id.fl_bottom_sharetable);
        assertShown(fm, "1", ShareTableFragment.class);
        click(main, R.id.fl_bottom_find);
        assertShown(fm, "2", NowFindFragment.class);
        click(main, R.id.fl_bottom_mine);
        assertShown(fm, "3", MineFragment.class);

        // The first back press only shows a toast and keeps the activity open; the second press
        // finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    private static Fragment assertShown(FragmentManager fm, String tag, Class<?> type) {
        // settle runs first, so the lookup sees what the preceding click committed.
        settle();
        Fragment f = fm.findFragmentByTag(tag);
        // A missing fragment also fails here, because isInstance is false for null.
        assertTrue(type.isInstance(f) && f.isVisible());
        return f;
    }
}
