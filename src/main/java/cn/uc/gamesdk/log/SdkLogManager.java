/*
 * Holds one shared LogRecorder for the SDK. init must run before getRecorder, which returns null
 * until then. init builds the version sdk_<ve> and the tag ucgamesdk, and replaces any earlier
 * recorder.
 */
package cn.uc.gamesdk.log;

import android.content.Context;

/**
 * SDK中创建日志管理对象.
 * 
 */
public class SdkLogManager {

	private static final String SDK_NAME = "ucgamesdk";
	private static LogRecorder recorder;
	private static String sdkVersion;

	/**
	 * 创建日志管理对象。
	 * 
	 * @param ctx
	 * @param ve
	 *            SDK版本号
	 */
	public static final void init(Context ctx, String ve) {
		sdkVersion = String.format("sdk_%s", ve);
		recorder = LogRecorder.createInstance(ctx, sdkVersion, SDK_NAME);
	}

	/**
	 * 获取日志管理对象。
	 * 
	 * @return
	 */
	public static final LogRecorder getRecorder() {
		return recorder;
	}
}
