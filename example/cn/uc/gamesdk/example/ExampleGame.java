/*
 * A game activity plays one whole SDK session as a chain of event callbacks. onCreate registers
 * the receiver and calls initSdk, and each success event starts the next call in turn: login, pay,
 * role data with logout, then exit. The test method plays Android's part. It idles the main looper
 * and builds any ProxyActivity the game starts, until the done flag is set or thirty seconds pass.
 * A failed init, or an exception from any SDK call, also sets done, so the loop ends early. It
 * then prints the debug-log lines that mention submitRoleData.
 */
package cn.uc.gamesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.activity.ProxyActivity;
import cn.uc.gamesdk.even.SDKEventKey;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParamKey;
import cn.uc.gamesdk.param.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The README's example: a game that uses the SDK, with Robolectric playing Android.
 * Run it with: mvn -B -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** The game's own code: one activity that plays a whole session through the SDK. */
    public static class GameActivity extends Activity {
        /**
         * Lets call take a lambda that throws checked exceptions and handle them all in one place.
         */
        interface SdkCall {
            void run() throws Exception;
        }

        /**
         * Volatile because the test thread's loop reads it while SDK callbacks, possibly on other
         * threads, write it; it is set once, when the session ends by exit, init failure or a
         * thrown call.
         */
        volatile boolean done;

        private final SDKEventReceiver receiver = new SDKEventReceiver() {
            @Subscribe(event = SDKEventKey.ON_INIT_SUCC)
            void onInitSucc(String msg) {
                System.out.println("ON_INIT_SUCC: " + msg);
                // The SDK answers init on its own thread: the game logs in from its main thread.
                runOnUiThread(() -> call(() -> UCGameSdk.defaultSdk().login(GameActivity.this, new SDKParams())));
            }

            @Subscribe(event = SDKEventKey.ON_INIT_FAILED)
            void onInitFailed(String msg) {
                System.out.println("ON_INIT_FAILED: " + msg);
                done = true;
            }

            @Subscribe(event = SDKEventKey.ON_LOGIN_SUCC)
            void onLoginSucc(final String sid) {
                System.out.println("ON_LOGIN_SUCC: session id " + sid);
                // The amount goes as a string; the ON_CREATE_ORDER_SUCC answer then carries an
                // OrderInfo built from this amount and order id.
                call(() -> UCGameSdk.defaultSdk().pay(GameActivity.this,
                        new SDKParams(SDKParamKey.AMOUNT, "6.00").put(SDKParamKey.CP_ORDER_ID, "order-1001")));
            }

            @Subscribe(event = SDKEventKey.ON_CREATE_ORDER_SUCC)
            void onOrder(OrderInfo order) {
                System.out.println("ON_CREATE_ORDER_SUCC: amount " + order.getOrderAmount()
                        + ", cp order id " + order.getOrderId());
                // Role data and logout share one call, so if submitRoleData throws, logout is
                // skipped and done is set instead.
                call(() -> {
                    UCGameSdk.defaultSdk().submitRoleData(GameActivity.this, new SDKParams(SDKParamKey.STRING_ROLE_ID, "role-7")
                            .put(SDKParamKey.STRING_ROLE_NAME, "Archer").put(SDKParamKey.LONG_ROLE_LEVEL, 12L)
                            .put(SDKParamKey.STRING_ZONE_ID, "zone-3"));
                    UCGameSdk.defaultSdk().logout(GameActivity.this, new SDKParams());
                });
            }

            @Subscribe(event = SDKEventKey.ON_LOGOUT_SUCC)
            void onLogoutSucc(String msg) {
                System.out.println("ON_LOGOUT_SUCC: " + msg);
                // Exit is requested only after a successful logout; its ON_EXIT_SUCC answer ends
                // the test loop.
                call(() -> UCGameSdk.defaultSdk().exit(GameActivity.this, new SDKParams()));
            }

            @Subscribe(event = SDKEventKey.ON_EXIT_SUCC)
            void onExitSucc() {
                System.out.println("ON_EXIT_SUCC");
                done = true;
            }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered before initSdk is called, so the receiver is in place when the init
            // answer arrives.
            UCGameSdk.defaultSdk().registeSDKEventReceiver(receiver);
            final GameParamInfo gameParams = new GameParamInfo();
            gameParams.setGameId(119474);
            gameParams.setCpId(20087);
            gameParams.setServerId(3);
            // initSdk needs the activity plus a GameParamInfo under GAME_PARAMS; without that the
            // tests expect ON_INIT_FAILED.
            call(() -> UCGameSdk.defaultSdk().initSdk(this, new SDKParams(SDKParamKey.GAME_PARAMS, gameParams)));
        }

        /**
         * Runs one SDK call and turns a thrown exception into a printed message and done = true,
         * rather than letting it escape an event handler or onCreate.
         */
        private void call(SdkCall sdkCall) {
            try {
                sdkCall.run();
            } catch (Exception e) {
                System.out.println("SDK call failed: " + e);
                done = true;
            }
        }
    }

    @Test
    public void playOneSession() throws Exception {
        // setup() runs create, start and resume, so onCreate has already called initSdk when this
        // returns.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Android's part: run what the game posts to its main thread and launch the screens it starts.
        long deadline = System.currentTimeMillis() + 30000;
        // Polls every 10 ms; each pass runs pending main-thread tasks, such as the login posted by
        // onInitSucc, then checks for an activity the game started.
        while (!game.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(game).getNextStartedActivity();
            if (started != null) {
                // Builds the ProxyActivity from the game's own intent so that the sign-in screen
                // it hosts runs; the session waits on that screen to reach ON_LOGIN_SUCC.
                Robolectric.buildActivity(ProxyActivity.class, started).setup();
            }
            Thread.sleep(10);
        }
        // The SDK writes its logs under external storage here; the debuglog folder holds
        // info-level lines, which include those for submitRoleData.
        File logs = new File(Environment.getExternalStorageDirectory(), "ucgamesdk/0/logs");
        System.out.println("SDK log folder: " + logs);
        for (File file : new File(logs, "debuglog").listFiles()) {
            // Log lines are separated by CRLF, so the file is split on that.
            for (String line : new String(Files.readAllBytes(file.toPath()), "UTF-8").split("\r\n")) {
                if (line.contains("submitRoleData")) System.out.println("role data in " + file.getName() + ": " + line);
            }
        }
    }
}
