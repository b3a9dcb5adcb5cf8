/*
 * Reads device identifiers for status logs. Each read sits behind a catch-all, so a missing
 * service, a refused permission or a null value gives an empty string instead of an exception.
 * getInstallId works differently: it keeps a random UUID in private shared preferences, created on
 * first call and reused after.
 */
package cn.uc.gamesdk.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备信息，用于状态日志。设备拒绝提供的值（无权限、无服务）返回空串。
 */
public class DeviceInfo {

	/**
	 * Private preferences file that holds only the install id.
	 */
	private static final String PREFS_NAME = "ucgamesdk_device";
	private static final String KEY_INSTALL_ID = "installId";

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei(Context ctx) {
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			// A null TelephonyManager fails on this call and is caught like any other failure,
			// giving "".
			return emptyIfNull(tm.getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImsi(Context ctx) {
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			return emptyIfNull(tm.getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getMac(Context ctx) {
		try {
			WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();
			return emptyIfNull(info.getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	@SuppressLint("HardwareIds")
	public static String getAndroidId(Context ctx) {
		try {
			return emptyIfNull(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 首次调用时生成并保存，之后每次返回同一个值
	 */
	public static synchronized String getInstallId(Context ctx) {
		try {
			SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String installId = prefs.getString(KEY_INSTALL_ID, null);
			if (installId == null) {
				installId = UUID.randomUUID().toString();
				// commit writes synchronously, so the id is saved before it is returned.
				prefs.edit().putString(KEY_INSTALL_ID, installId).commit();
			}
			return installId;
		} catch (Exception e) {
			return "";
		}
	}

	private static String emptyIfNull(String value) {
		return value == null ? "" : value;
	}
}
