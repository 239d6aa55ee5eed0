/*
 * Smoke-tests that every activity declared in the manifest can be created, started and resumed
 * under Robolectric without throwing. The test logs in first. It then reads the activity list from
 * the package manager and builds each activity from a copy of one shared intent. That intent holds
 * every extra any starter supplies, so screens that read extras find them. Passing means only
 * reaching the end without an exception.
 */
package com.ralvonia.gooohi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class ScreensTest extends AppTest {

    /** Every activity of the manifest opens with the extras its starters give (all of them in one intent). */
    @Test
    public void everyManifestActivityOpens() throws Exception {
        String uid = login("13806000002", "SECRET6").getUser().getUid();
        Application app = RuntimeEnvironment.getApplication();
        // Each value has the type its reader expects: quota, level and quantity are ints, storelat
        // and storelng are doubles, and the image url points at the test server.
        Intent extras = new Intent().putExtra("nid", "101").putExtra("uid", uid).putExtra("usersname", "u")
                .putExtra("addr", "a").putExtra("name", "n").putExtra("urlstring", server.url() + "/images/1.png")
                .putExtra("sstnid", "1").putExtra("storeaddr", "a").putExtra("storename", "n").putExtra("room", "1")
                .putExtra("limit_num", "2").putExtra("cost", "50").putExtra("condition1", "c")
                .putExtra("other_condition", "o").putExtra("invitetimestr", "1700000000").putExtra("quota", 2)
                .putExtra("userlogic_value", 0).putExtra("storelat", 31.19).putExtra("storelng", 121.43)
                .putExtra("level", 6).putExtra("quantity", 2).putExtra("grouptag", "6_0_0").putExtra("type", "")
                .putExtra("uri", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")))
                .putExtra("bitmap", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        for (ActivityInfo a : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // new Intent(extras) copies the shared extras for each activity, and setClassName
            // targets the manifest name; Class.forName throws for any listed activity that is not
            // on the classpath.
            Robolectric.buildActivity(Class.forName(a.name).asSubclass(Activity.class),
                    new Intent(extras).setClassName(app, a.name)).setup();
            // Settling lets each screen's background loads run before the next screen is built.
            settle();
        }
    }
}
