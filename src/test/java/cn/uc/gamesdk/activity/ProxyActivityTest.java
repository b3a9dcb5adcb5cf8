/*
 * Checks that ProxyActivity, started with packageName and className extras, creates the named
 * screen and passes Android's lifecycle, key and activity-result calls on to it in order. It also
 * checks that the host finishes itself when the package is not installed, belongs to another uid,
 * or lacks the class. RecordingScreen appends each forwarded call to a static list, which tests
 * clear before use because it outlives any one host.
 */
package cn.uc.gamesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.uc.gamesdk.LoginScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ProxyActivity hosts a plugin screen and forwards Android's calls to it. */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    /** A plugin screen that records what reaches it. */
    public static class RecordingScreen extends LoginScreen {
        /**
         * Static because ProxyActivity creates the screen itself, so the test never holds the
         * instance.
         */
        static final List<String> calls = new ArrayList<String>();

        @Override public void onCreate(Bundle savedInstanceState) { calls.add("create"); }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        /**
         * Returns true so the host's own onKeyDown result shows whether the key reached the
         * screen.
         */
        @Override public boolean onKeyDown(int keyCode, KeyEvent event) { calls.add("key " + keyCode); return true; }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
    }

    /**
     * Builds the host through setup(), so create, start and resume have all run when it returns.
     */
    private static ActivityController<ProxyActivity> host(String packageName, String className) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyActivity.class)
                .putExtra("packageName", packageName).putExtra("className", className);
        return Robolectric.buildActivity(ProxyActivity.class, intent).setup();
    }

    @Test
    public void forwardsLifecycleKeysAndResultsToTheHostedScreen() {
        RecordingScreen.calls.clear();
        ActivityController<ProxyActivity> controller =
                host(RuntimeEnvironment.getApplication().getPackageName(), RecordingScreen.class.getName());
        ProxyActivity activity = controller.get();
        // KEYCODE_BACK is 4, hence the "key 4" entry; the back key is handled by the screen, and
        // the host stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.onActivityResult(7, 0, null);
        assertFalse(activity.isFinishing());
        // The remaining lifecycle calls must reach the screen after the key and result calls, in
        // this order.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("create", "start", "resume", "key 4", "result 7", "pause", "stop", "destroy"),
                RecordingScreen.calls);
    }

    @Test
    public void finishesForAnUnknownOrForeignPackageOrClass() {
        // A package that is not installed leaves nothing to host, so the host finishes.
        assertTrue(host("com.example.nothing", LoginScreen.class.getName()).get().isFinishing());
        PackageInfo foreign = new PackageInfo();
        foreign.packageName = "com.example.other";
        foreign.applicationInfo = new ApplicationInfo();
        foreign.applicationInfo.packageName = foreign.packageName;
        // The foreign package reuses this app's code path but has a different uid, so the class
        // itself could load and only the owning app differs.
        foreign.applicationInfo.uid = RuntimeEnvironment.getApplication().getApplicationInfo().uid + 1;
        foreign.applicationInfo.sourceDir = RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(foreign);
        RecordingScreen.calls.clear();
        assertTrue(host(foreign.packageName, RecordingScreen.class.getName()).get().isFinishing());
        // The screen's onCreate never ran for the foreign package, so nothing was recorded.
        assertTrue(RecordingScreen.calls.isEmpty());
        // The right package but a class name that does not exist.
        assertTrue(host(RuntimeEnvironment.getApplication().getPackageName(), "cn.uc.gamesdk.NoScreen")
                .get().isFinishing());
    }
}
