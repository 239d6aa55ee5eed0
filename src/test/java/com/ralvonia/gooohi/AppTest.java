package com.ralvonia.gooohi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralvonia.gooohi.bean.UserBean;
import com.ralvonia.gooohi.util.JsonUtil;
import com.ralvonia.gooohi.util.SPUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.cert.X509Certificate;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import stubserver.StubServer;

/**
 * Base of the app's tests: one replacement server per sandbox, the app pointed at it, a mounted
 * external storage as a device has, and helpers that wait for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("gooohi.server_url", server.url());
            // image downloads (Universal Image Loader) accept the server's self-made certificate
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[] { new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] c, String a) { }
                public void checkServerTrusted(X509Certificate[] c, String a) { }
                public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            } }, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((h, s) -> true);
        }
        ShadowEnvironment.setExternalStorageState("mounted");
        // as SplashActivity does, for tests that open later screens directly
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        AppConfig.user = null;
        network = null;
    }

    /** Runs the main looper until the condition holds (background calls answer through Handlers). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until a toast with this text was shown. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the given one started last, created and resumed. */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Registers a user on the replacement server and logs in as the app does (AppConfig.user saved). */
    protected static UserBean login(String mobile, String password) {
        stubserver.Store.User u = server.store.byMobile(mobile);
        if (u == null) {
            u = server.store.addUser(mobile, password);
        }
        String json = new com.google.gson.Gson().toJson(java.util.Map.of(
                "DSESSION", server.store.login(u), "token", "t" + u.uid, "user", u));
        AppConfig.user = JsonUtil.Json2T(json, UserBean.class);
        SPUtil.saveUserInfo(RuntimeEnvironment.getApplication(), AppConfig.user);
        return AppConfig.user;
    }

    /** Takes the device's network away (false) or gives it back (true), as AppUtil sees it. */
    protected static void online(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    private static android.net.NetworkInfo network;

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void settle() {
        SystemClock.sleep(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragging the list by dy pixels (down > 0, up < 0) and letting go. */
    protected static void pull(PullToRefreshListView list, int dy) {
        settle();
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
