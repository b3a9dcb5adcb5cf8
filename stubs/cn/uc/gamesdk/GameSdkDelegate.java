/*
 * Stand-in for the SDK's core plugin (the asset ucgamesdk/ucsdk.apk), which can't be had here.
 * It is not the real plugin: it signs a user in with a new local session id, makes orders from
 * the game's params and answers through EventPublisher the way the SDK expects. Test code only.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.uc.gamesdk.activity.ProxyActivity;
import cn.uc.gamesdk.even.EventCodes;
import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.even.SDKEventKey;
import cn.uc.gamesdk.log.SdkLogManager;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParamKey;
import cn.uc.gamesdk.param.SDKParams;
import cn.uc.gamesdk.param.SDKStringConstants;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.UUID;

public class GameSdkDelegate implements InvocationHandler {
    private static final String TAG = GameSdkDelegate.class.getSimpleName();

    /** Session id of the user signed in, null when nobody is. */
    private static volatile String sid;

    private final Object inner;
    private final Context context;

    public GameSdkDelegate(Object inner, Context context) {
        this.inner = inner;
        this.context = context;
    }

    /** Called by the sign-in screen: signs a user in and returns the new session id. */
    static String signIn() {
        sid = UUID.randomUUID().toString().replace("-", "");
        return sid;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (args == null || args.length != 2 || !(args[0] instanceof Activity)) {
            return "getSid".equals(name) ? sid : method.invoke(inner, args);
        }
        Activity activity = (Activity) args[0];
        SDKParams params = (SDKParams) args[1];
        if ("init".equals(name)) {
            init(params);
        } else if ("login".equals(name)) {
            Intent intent = new Intent(activity, ProxyActivity.class);
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", LoginScreen.class.getName());
            activity.startActivity(intent);
        } else if ("pay".equals(name)) {
            float amount = Float.parseFloat(String.valueOf(params.get(SDKParamKey.AMOUNT, "0")));
            OrderInfo order = new OrderInfo(0, amount, params.get(SDKParamKey.CP_ORDER_ID, (String) null));
            EventPublisher.instance().publish(SDKEventKey.ON_CREATE_ORDER_SUCC, order);
        } else if ("submitRoleData".equals(name)) {
            SdkLogManager.getRecorder().i(TAG, name, "role data: " + params);
        } else if ("logout".equals(name)) {
            boolean signedIn = sid != null;
            sid = null;
            EventPublisher.instance().publish(signedIn ? SDKEventKey.ON_LOGOUT_SUCC : SDKEventKey.ON_LOGOUT_FAILED,
                    signedIn ? "logged out" : "nobody is logged in");
        } else if ("exit".equals(name)) {
            EventPublisher.instance().publish(SDKEventKey.ON_EXIT_SUCC);
        } else {
            return method.invoke(inner, args);
        }
        return null;
    }

    private void init(SDKParams params) {
        Object gameParams = params.get(SDKParamKey.GAME_PARAMS, null);
        if (gameParams instanceof GameParamInfo) {
            GameParamInfo info = (GameParamInfo) gameParams;
            EventPublisher.instance().publish(EventCodes.INIT_SUCC,
                    "init succeeded for game " + info.getGameId() + ", sdk " + params.get(SDKStringConstants.SDK_VERSION_KEY, ""));
        } else {
            EventPublisher.instance().publish(EventCodes.INIT_FAILED, "init failed: no " + SDKParamKey.GAME_PARAMS);
        }
    }
}
