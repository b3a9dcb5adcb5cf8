/*
 * Drives UCGameSdk through its public calls under Robolectric and checks the events a game's
 * receiver gets and the screens the SDK starts. Before each test, a fresh GameReceiver is
 * registered, and the SDK's private state field is set by reflection to the constant named IDLE.
 * That way every test starts from the same state, whatever the previous test left. Tests wait on
 * the receiver's queue for up to ten seconds per event, so answers sent from other threads are
 * still caught. Login is played out by building the ProxyActivity the SDK starts; the role-data
 * check reads the SDK's debug log files.
 */
package cn.uc.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;

import cn.uc.gamesdk.activity.ProxyActivity;
import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.even.SDKEventKey;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.loader.BaseSdkLoader;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParamKey;
import cn.uc.gamesdk.param.SDKParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** UCGameSdk as a game runs it, with the plugin stand-in behind it and the game's receiver. */
@RunWith(RobolectricTestRunner.class)
public class UCGameSdkTest {

    /** An app whose assets can hide the plugin, as a game that ships none. */
    public static class HiddenPluginApp extends Application {
        /**
         * Static so a test can switch it before and after an init. When true, getAssets returns
         * only the system's assets, which do not hold the app's plugin asset.
         */
        static boolean hide;

        @Override
        public AssetManager getAssets() {
            return hide ? AssetManager.getSystem() : super.getAssets();
        }
    }

    /** The game's receiver: each event goes into the queue as {id, data}. */
    public static class GameReceiver extends SDKEventReceiver {
        /**
         * Unbounded and thread-safe, so events can be added from any thread while the test blocks
         * in next().
         */
        final BlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();

        private void add(int id, Object data) { events.add(new Object[] {id, data}); }

        @Subscribe(event = SDKEventKey.ON_INIT_SUCC)
        void onInitSucc(String msg) { add(SDKEventKey.ON_INIT_SUCC, msg); }

        @Subscribe(event = SDKEventKey.ON_INIT_FAILED)
        void onInitFailed(String msg) { add(SDKEventKey.ON_INIT_FAILED, msg); }

        @Subscribe(event = SDKEventKey.ON_LOGIN_SUCC)
        void onLogin(String sid) { add(SDKEventKey.ON_LOGIN_SUCC, sid); }

        @Subscribe(event = SDKEventKey.ON_CREATE_ORDER_SUCC)
        void onOrder(OrderInfo order) { add(SDKEventKey.ON_CREATE_ORDER_SUCC, order); }

        @Subscribe(event = SDKEventKey.ON_LOGOUT_SUCC)
        void onLogoutSucc(String msg) { add(SDKEventKey.ON_LOGOUT_SUCC, msg); }

        @Subscribe(event = SDKEventKey.ON_LOGOUT_FAILED)
        void onLogoutFailed(String msg) { add(SDKEventKey.ON_LOGOUT_FAILED, msg); }

        @Subscribe(event = SDKEventKey.ON_EXIT_SUCC)
        void onExit() { add(SDKEventKey.ON_EXIT_SUCC, null); }

        /**
         * Waits up to ten seconds and fails the test when no event comes, so a missing answer
         * cannot hang the run.
         */
        Object[] next() throws InterruptedException {
            Object[] event = events.poll(10, TimeUnit.SECONDS);
            if (event == null) fail("no event arrived");
            return event;
        }
    }

    private final UCGameSdk sdk = UCGameSdk.defaultSdk();
    private GameReceiver receiver;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        HiddenPluginApp.hide = false;
        receiver = new GameReceiver();
        sdk.registeSDKEventReceiver(receiver);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The raw Class cast lets Enum.valueOf look up the constant named IDLE in whatever enum
        // type the private field has.
        setField(sdk, "state", Enum.valueOf((Class) field(sdk, "state").getType(), "IDLE"));
    }

    @After
    public void tearDown() {
        // Unregistering keeps this receiver from collecting events meant for the next test's
        // receiver.
        sdk.unregisterSDKEventReceiver(receiver);
    }

    private static Field field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own runtime class, not
        // inherited ones.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        field(target, name).set(target, value);
    }

    /**
     * Smallest params that init accepts: a GameParamInfo stored under GAME_PARAMS.
     */
    private static SDKParams gameParams() {
        GameParamInfo info = new GameParamInfo();
        info.setGameId(1001);
        info.setCpId(20);
        info.setServerId(3);
        return new SDKParams(SDKParamKey.GAME_PARAMS, info);
    }

    /**
     * ON_INIT_SUCC must be the very next event; any other event arriving first fails the
     * assertion.
     */
    private void init() throws Exception {
        sdk.initSdk(activity, gameParams());
        assertEquals(SDKEventKey.ON_INIT_SUCC, receiver.next()[0]);
    }

    /**
     * Login does not answer directly. It starts ProxyActivity, and ON_LOGIN_SUCC, carrying the
     * session id, arrives only after that activity is set up and the sign-in screen has finished.
     */
    private String login() throws Exception {
        sdk.login(activity, new SDKParams());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ProxyActivity> screen = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
        assertTrue("the sign-in screen closes once signed in", screen.get().isFinishing());
        Object[] event = receiver.next();
        assertEquals(SDKEventKey.ON_LOGIN_SUCC, event[0]);
        return (String) event[1];
    }

    @Test
    public void initAnswersFromThePluginAndAgainAfterSuccess() throws Exception {
        // Without GAME_PARAMS init answers ON_INIT_FAILED with a string message. After a good
        // init, even empty params still get ON_INIT_SUCC.
        sdk.initSdk(activity, new SDKParams());
        Object[] failed = receiver.next();
        assertEquals(SDKEventKey.ON_INIT_FAILED, failed[0]);
        assertTrue(failed[1] instanceof String);

        init();

        sdk.initSdk(activity, new SDKParams());
        assertEquals(SDKEventKey.ON_INIT_SUCC, receiver.next()[0]);
    }

    @Test(expected = AliLackActivityException.class)
    public void initWithoutActivityThrows() throws Exception {
        sdk.initSdk(null, gameParams());
    }

    @Test
    @Config(application = HiddenPluginApp.class)
    public void initWithoutPluginFailsAndALaterInitTriesAgain() throws Exception {
        // Clears the loader's cached plugin, so this init must load it again and meets the hidden
        // assets.
        setField(BaseSdkLoader.getInstance(), "sdk", null);
        HiddenPluginApp.hide = true;
        sdk.initSdk(activity, gameParams());
        assertEquals(SDKEventKey.ON_INIT_FAILED, receiver.next()[0]);

        HiddenPluginApp.hide = false;
        // With the assets visible again, the same SDK object inits successfully, so the earlier
        // failure does not block a retry.
        init();
    }

    @Test
    public void receiversGetTheirEventsUntilUnregistered() throws Exception {
        final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
        SDKEventReceiver game = new SDKEventReceiver() {
            // One handler may list several event keys; it runs once for each matching publish.
            @Subscribe(event = {SDKEventKey.ON_PAY_USER_EXIT, SDKEventKey.ON_EXIT_CANCELED})
            void several(String data) { got.add(data); }

            // A handler with no parameters is still called for its event, even when publish passes
            // extra values such as "ui" and 3.
            @Subscribe(event = SDKEventKey.ON_ENTER_UI_FAILED)
            void none() { got.add("none"); }
        };
        sdk.registeSDKEventReceiver(game);
        EventPublisher.instance().publish(SDKEventKey.ON_PAY_USER_EXIT, "pay closed");
        EventPublisher.instance().publish(SDKEventKey.ON_EXIT_CANCELED, "exit canceled");
        EventPublisher.instance().publish(SDKEventKey.ON_ENTER_UI_FAILED, "ui", 3);
        assertEquals("[pay closed, exit canceled, none]", got.toString());

        // After unregistering, publishing the same key reaches nothing, so the count stays at 3.
        sdk.unregisterSDKEventReceiver(game);
        EventPublisher.instance().publish(SDKEventKey.ON_PAY_USER_EXIT, "again");
        assertEquals(3, got.size());
    }

    @Test(expected = AliNotInitException.class)
    public void loginBeforeInitThrows() throws Exception {
        sdk.login(activity, new SDKParams());
    }

    @Test
    public void loginShowsTheSignInScreenAndLogoutEndsTheSession() throws Exception {
        init();
        String sid = login();
        // The session id from the event must match what the loaded plugin reports through getSid.
        assertEquals(sid, BaseSdkLoader.getInstance().loadSdk(activity.getApplication()).getSid());

        sdk.logout(activity, new SDKParams());
        assertEquals(SDKEventKey.ON_LOGOUT_SUCC, receiver.next()[0]);
        assertNull(BaseSdkLoader.getInstance().loadSdk(activity.getApplication()).getSid());

        // A second logout finds no session to end and answers ON_LOGOUT_FAILED.
        sdk.logout(activity, new SDKParams());
        assertEquals(SDKEventKey.ON_LOGOUT_FAILED, receiver.next()[0]);
    }

    @Test
    public void payMakesTheOrderFromTheParams() throws Exception {
        init();
        try {
            // Empty params are rejected by a throw; the next queued event is then the order from
            // the valid call, so the rejected call sent none.
            sdk.pay(activity, new SDKParams());
            fail("empty params");
        } catch (IllegalArgumentException expected) {
        }
        sdk.pay(activity, new SDKParams(SDKParamKey.AMOUNT, "6.5").put(SDKParamKey.CP_ORDER_ID, "cp-42"));
        Object[] event = receiver.next();
        assertEquals(SDKEventKey.ON_CREATE_ORDER_SUCC, event[0]);
        OrderInfo order = (OrderInfo) event[1];
        // The string "6.5" must arrive as the float 6.5; a zero delta works because 6.5 is exact
        // in binary.
        assertEquals(6.5f, order.getOrderAmount(), 0f);
        assertEquals("cp-42", order.getOrderId());
    }

    @Test
    public void submitRoleDataRecordsTheRoleInTheLog() throws Exception {
        init();
        try {
            sdk.submitRoleData(activity, null);
            fail("null params");
        } catch (IllegalArgumentException expected) {
        }
        sdk.submitRoleData(activity, new SDKParams(SDKParamKey.STRING_ROLE_ID, "r-77")
                .put(SDKParamKey.STRING_ROLE_NAME, "Hero").put(SDKParamKey.LONG_ROLE_LEVEL, 12L)
                .put(SDKParamKey.STRING_ZONE_ID, "z9"));
        StringBuilder logs = new StringBuilder();
        // Joins every debug-log file and checks only the text from the last submitRoleData mention
        // onward, so lines left by earlier tests in the same folder do not count.
        File[] files = new File(Environment.getExternalStorageDirectory(), "ucgamesdk/0/logs/debuglog").listFiles();
        for (File f : files) logs.append(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        String line = logs.substring(logs.lastIndexOf("submitRoleData"));
        assertTrue(line, line.contains("roleId=r-77") && line.contains("roleName=Hero")
                && line.contains("roleLevel=12") && line.contains("zoneId=z9"));
    }

    @Test
    public void exitAnswersExitSucc() throws Exception {
        init();
        sdk.exit(activity, new SDKParams());
        assertEquals(SDKEventKey.ON_EXIT_SUCC, receiver.next()[0]);
    }
}
