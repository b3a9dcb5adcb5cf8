/*
 * Process-wide facade a game calls to drive the SDK: each call is guarded by an Activity check and
 * an initialisation check, then forwarded to an ISdk loaded from a plugin. initSdk moves a state
 * machine from IDLE to INIT_ING and loads the backend on a background thread. State becomes
 * INIT_SUCC only when an INIT_SUCC event reaches the internal receiver, while INIT_FAILED clears
 * the backend and returns to IDLE. Both outcomes are republished to the game under SDKEventKey
 * codes.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.even.BaseReceiver;
import cn.uc.gamesdk.even.EventCodes;
import cn.uc.gamesdk.even.EventPublisher;
import cn.uc.gamesdk.even.SDKEventKey;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.loader.BaseSdkLoader;
import cn.uc.gamesdk.log.SdkLogManager;
import cn.uc.gamesdk.param.SDKParams;
import cn.uc.gamesdk.param.SDKStringConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UCGameSdk {
    private static final String TAG = UCGameSdk.class.getSimpleName();
    private static final String SDK_VERSION="6.0.0";
    /**
     * IDLE allows a fresh init, INIT_ING makes repeat initSdk calls return silently, and INIT_SUCC
     * enables the forwarding methods.
     */
    private enum State{IDLE,INIT_ING,INIT_SUCC}

    /**
     * Holder idiom: the instance is built on the first defaultSdk() call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder{
        private static final UCGameSdk INSTANCE = new UCGameSdk();
    }

    /**
     * Set by the init thread and reset to null on INIT_FAILED; checkInitialized needs it non-null.
     */
    private ISdk sdk = null;

    private State state = State.IDLE;
    private BaseReceiver receiver;
    private List<SDKEventReceiver> receivers;
    public static final UCGameSdk defaultSdk(){
        return SingletonHolder.INSTANCE;
    }

    private UCGameSdk(){
        BaseSdkLoader.getInstance();

        // The success handler is the only place state becomes INIT_SUCC, so the public methods
        // stay locked until the backend reports success.
        receiver = new BaseReceiver() {
			@SuppressWarnings("unused")
			@Subscribe(event = EventCodes.INIT_SUCC)
            void onInitSuccess(String data) {
                state = State.INIT_SUCC;
                EventPublisher.instance().publish(SDKEventKey.ON_INIT_SUCC, data);
            }

            @SuppressWarnings("unused")
			@Subscribe(event = EventCodes.INIT_FAILED)
            void onInitFailed(String data) {
                // Dropping the backend and returning to IDLE lets a later initSdk start over with
                // a new load.
                sdk = null;
                state = State.IDLE;
                EventPublisher.instance().publish(SDKEventKey.ON_INIT_FAILED, data);
            }
        };

        // Wrapped with Collections.synchronizedList so adds and removes from different threads do
        // not corrupt it; null receivers are ignored on both paths.
        receivers = Collections.synchronizedList(new ArrayList<SDKEventReceiver>());
    }

    /**
     * 注册事件接收者
     * 详细参见 {@link SDKEventReceiver} 类描述
     *
     * @param eventReceiver 事件接收器
     */
    public void registeSDKEventReceiver(SDKEventReceiver eventReceiver) {
        if (eventReceiver != null) {
            receivers.add(eventReceiver);
        }
    }

    /**
     * 注销事件监听
     * 该接口用来注销事件监听者
     * 详细参见 {@link SDKEventReceiver} 类描述
     *
     * @param eventReceiver 事件接收器
     */
    public void unregisterSDKEventReceiver(SDKEventReceiver eventReceiver) {
        if (eventReceiver != null) {
            receivers.remove(eventReceiver);
            eventReceiver.detach();
        }
    }

    /**
     * 初始化SDK
     *
     * @param activity  Activity
     * @param sdkParams SDKParams
     */
    public void initSdk(final Activity activity, final SDKParams sdkParams) throws AliLackActivityException{
        if(!checkActivity(activity)){
            return;
        }

        // Example: a second initSdk while the first is still loading hits INIT_ING and returns
        // with no event; after success it republishes ON_INIT_SUCC at once.
        switch (state) {
            case INIT_SUCC:
                EventPublisher.instance().publish(SDKEventKey.ON_INIT_SUCC, "初始化成功");
                break;
            case INIT_ING:
                return;
            case IDLE:
                // Set before the thread starts, so a repeat call made meanwhile finds INIT_ING
                // instead of starting a second load.
                state = State.INIT_ING;
                SdkLogManager.init(activity, SDK_VERSION);
                SdkLogManager.getRecorder().i(TAG, "init", "Sdk壳端版本号:"+SDK_VERSION);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result means no backend could be built and is published as
                        // INIT_FAILED, the code onInitFailed subscribes to, which resets to IDLE
                        // and emits ON_INIT_FAILED.
                        sdk = BaseSdkLoader.getInstance().loadSdk(activity.getApplication());
                        if (sdk != null) {
                            // The backend gets a new SDKParams built from the caller's, with the
                            // shell version added under SDK_VERSION_KEY.
                            SDKParams innerSdkParam = new SDKParams(sdkParams);
                            innerSdkParam.put(SDKStringConstants.SDK_VERSION_KEY, SDK_VERSION);
                            //初始化
                            sdk.init(activity, innerSdkParam);
                        } else {
                            EventPublisher.instance().publish(EventCodes.INIT_FAILED, "初始化失败");
                        }
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     * @param activity
     * @param sdkParams
     */
    public void login(Activity activity, SDKParams sdkParams) throws AliLackActivityException, AliNotInitException {
        // Both checks throw instead of returning false, so a missing Activity or unfinished init
        // surfaces as an exception, not a silent skip.
        if (checkActivity(activity) && checkInitialized()) {
            sdk.login(activity, new SDKParams(sdkParams));
        }
    }

    /**
     * 支付接口
     *
     * @param activity  Activity
     * @param sdkParams 支付参数，不能为空
     */
    public void pay(Activity activity, SDKParams sdkParams) throws IllegalArgumentException, AliLackActivityException, AliNotInitException {
        if (checkActivity(activity) && this.checkInitialized()) {
            // Checked only after both guards pass: a null or empty params bag raises
            // IllegalArgumentException.
            if (sdkParams == null || sdkParams.isEmpty()) {
                throw new IllegalArgumentException("sdkParams不能为空");
            } else {
                sdk.pay(activity, new SDKParams(sdkParams));
            }
        }
    }

    /**
     * 游戏方角色信息提交
     *
     * @param activity  Activity
     * @param sdkParams 角色信息参数，不能为空
     */
    public void submitRoleData(Activity activity, SDKParams sdkParams) throws IllegalArgumentException, AliNotInitException, AliLackActivityException {
        if (checkActivity(activity) && this.checkInitialized()) {
            if (sdkParams == null || sdkParams.isEmpty()) {
                throw new IllegalArgumentException("sdkParams不能为空");
            } else {
                sdk.submitRoleData(activity, new SDKParams(sdkParams));
            }
        }
    }

    /**
     * 用户注销
     *
     * @param activity  Activity
     * @param sdkParams
     */
    public void logout(Activity activity, SDKParams sdkParams) throws AliLackActivityException, AliNotInitException {
        if (checkActivity(activity) && this.checkInitialized()) {
            sdk.logout(activity, new SDKParams(sdkParams));
        }
    }

    /**
     * 退出
     *
     * @param activity  Activity
     * @param sdkParams
     */
    public void exit(Activity activity, SDKParams sdkParams) throws AliLackActivityException, AliNotInitException {
        if (checkActivity(activity) && this.checkInitialized()) {
            sdk.exit(activity, new SDKParams(sdkParams));
        }
    }

    private boolean checkActivity(Activity activity) throws AliLackActivityException{
        if(activity == null){
            throw new AliLackActivityException("activity为空");
        }

        return true;
    }
    private boolean checkInitialized() throws AliNotInitException{
        // Both conditions are needed: sdk is assigned before the backend reports success, so a
        // non-null sdk alone does not mean init finished.
        if(sdk == null || state != State.INIT_SUCC){
            throw new AliNotInitException("未初始化");
        }

        return true;
    }
}
