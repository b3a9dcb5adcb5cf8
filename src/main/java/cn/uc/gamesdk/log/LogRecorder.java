/*
 * Writes SDK log entries to files, one line per entry, appended to a file chosen by level and
 * source tag. d, i, w and e flatten a message into backtick-separated fields, while the
 * reportStatus methods build key=value pairs from cached device data. Each write resolves a
 * storage root, a level-specific directory and a time-stamped file name. The entry is dropped
 * silently when no root is usable or any I/O step fails.
 */
package cn.uc.gamesdk.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import cn.uc.gamesdk.log.model.LogLevel;
import cn.uc.gamesdk.log.model.LogStorage;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志管理类，提供日志的记录方法.
 */
public class LogRecorder {

	private static final String TAG = "LogRecord";
	/**
	 * Always true, so d, i, w and e also echo the bare message to logcat.
	 */
	private static final boolean DEBUG_ENABLED = true;

	private Context context;
	private String version;
	private String tag;

	/**
	 * Device fields, built on the first status report and reused by later ones.
	 */
	private Map<String, String> extraData = null;

	/**
	 * 创建日志管理对象
	 * 
	 * @param ctx
	 * @param ve
	 *            版本号。
	 * @param tag
	 *            日志来源标识，写入日志文件名中。
	 * @return 日志管理对象
	 */
	public static final LogRecorder createInstance(Context ctx, String ve,
			String tag) {
		return new LogRecorder(ctx, ve, tag);
	}

	private LogRecorder(Context ctx, String ve, String tag) {
		context = ctx;
		version = ve;
		this.tag = tag;
	}

	/**
	 * 写日志。上层通常调用该方法记录日志。
	 * 
	 * @param msg
	 *            日志信息
	 * @param logType
	 *            日志类型
	 * @param logFrom
	 *            日志来源，写入日志文件名中
	 */
	public void writeLog(String msg, LogLevel logType, String logFrom) {
		RandomAccessFile logFile = null;
		String path = getLogPath(logType);
		// A null path means there is no usable root or the level is unrecognized, and the entry is
		// dropped.
		if (path == null)
			return;
		File file = new File(path);
		if (!file.exists())
			file.mkdirs();
		String fileName = getLogFileName(logType, logFrom);
		try {
			logFile = new RandomAccessFile(path + File.separator + fileName, "rw");
			// Opening in rw mode creates a missing file, and seeking to its end turns the write
			// into an append.
			logFile.seek(logFile.length());
			logFile.write(formatLogLine(msg, logType).getBytes());
		} catch (Exception e) {
		} finally {
			if (logFile != null) {
				try {
					logFile.close();
				} catch (Exception e) {
				}
			}
		}
	}

	private String getLogPath(LogLevel logType) {
		LogStorage storage = LogStorage.SDCARD;
		// Only ERROR and STAT fall back to internal storage. Other levels stay on external storage
		// and are dropped when it is not writable.
		if ((logType == LogLevel.ERROR || logType == LogLevel.STAT)
				&& LogUtils.isExternalStorageWritable() == false) {
			storage = LogStorage.INTERNAL;
		}
		return getLogDir(logType, storage);
	}

	@SuppressLint("DefaultLocale")
	private String getLogDir(LogLevel logType, LogStorage storage) {
		// Always 0, so every external path contains ucgamesdk/0, as in
		// <sdcard>/ucgamesdk/0/logs/debuglog. INFO and DEBUG share that directory.
		int gameId = 0;
		String dir = getStorageRoot(context, storage);
		if (dir != null) {
			switch (logType) {
			case INFO:
			case DEBUG:
				dir = String.format("%s/ucgamesdk/%d/logs/debuglog", dir,
						gameId);
				break;
			case WARN:
				dir = String.format("%s/ucgamesdk/%d/logs/warnlog", dir, gameId);
				break;
			case ERROR:
				// On external storage, errors go under the ucgamesdk tree. On internal storage
				// they go directly into the files directory as errlog, and STAT does the same with
				// statlog.
				if (storage == LogStorage.SDCARD)
					dir = String.format("%s/ucgamesdk/%d/logs/errlog", dir,
							gameId);
				else
					dir = String.format("%s/errlog", dir);
				break;
			case STAT:
				if (storage == LogStorage.SDCARD)
					dir = String.format("%s/ucgamesdk/%d/logs/statlog", dir,
							gameId);
				else
					dir = String.format("%s/statlog", dir);
				break;
			case ANAL:
				dir = String.format("%s/ucgamesdk/%s/logs/analog", dir, gameId);
				break;
			default:
				dir = null;
				break;
			}
		}
		return dir;
	}

	/**
	 * 根据日志类型和生成日志文件的名字
	 * 
	 * @param logType 日志类型
	 * @param logFrom 日志来源
	 */
	private String getLogFileName(LogLevel logType, String logFrom) {
		// INFO, DEBUG and WARN use hour granularity, so each new formatted hour starts a new file.
		// ERROR, STAT and ANAL add minutes.
		String levelDateString = LogUtils.formatCurrentTime("yyyyMMddkk");
		if (logType == LogLevel.ERROR || logType == LogLevel.STAT
				|| logType == LogLevel.ANAL) {
			levelDateString = LogUtils.formatCurrentTime("yyyyMMddkkmm");
		}
		switch (logType) {
		case INFO:
		case DEBUG:
			// For example, DEBUG from source ucgamesdk gives debug_<yyyyMMddkk>.ucgamesdk.log.
			return String.format("%s_%s.%s.%s", "debug", levelDateString,
					logFrom, "log");
		case WARN:
			return String.format("%s_%s.%s.%s", "warn", levelDateString,
					logFrom, "log");
		case ERROR:
			return String.format("%s_%s.%s.%s", "error", levelDateString,
					logFrom, "log");
		case STAT:
			return String.format("%s_%s.%s.%s", "stat", levelDateString,
					logFrom, "log");
		case ANAL:
			return String.format("%s_%s.%s.%s", "anal", levelDateString,
					logFrom, "log");
		default:
			return String.format("%s_%s.%s.%s", "unknown", levelDateString,
					logFrom, "log");
		}
	}

	/**
	 * 拼接日志。
	 * 
	 * @param msg
	 *            日志信息
	 * @param logType
	 *            日志类型
	 * 
	 */
	private String formatLogLine(String msg, LogLevel logType) {
		StringBuffer sb = new StringBuffer();
		// ANAL lines skip the timestamp prefix, since their content carries its own tm field.
		if (logType != LogLevel.ANAL) {
			sb.append(LogUtils.formatCurrentTime("yyyy-MM-dd kk:mm:ss.fff")
					+ "`");
		}
		// CRLF ends every entry. d, i, w and e turn embedded line breaks into <br> so each entry
		// stays on one line.
		sb.append(msg + "\r\n");
		return sb.toString();
	}

	/**
	 * 获取日志根目录
	 * 
	 * @param ctx
	 * @param storage
	 * @return
	 */
	private String getStorageRoot(Context ctx, LogStorage storage) {
		String ret = null;
		switch (storage) {
		case INTERNAL:
			// Internal storage needs a context. Without one the root is null and the entry is
			// dropped.
			if (ctx != null) {
				ret = ctx.getFilesDir().getPath();
			}
			break;
		case SDCARD:
			File sdcard = Environment.getExternalStorageDirectory();
			if (sdcard != null && sdcard.canWrite()) {
				ret = sdcard.getAbsolutePath();
			}
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * 调试信息。
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 */
	public void d(String className, String methodName, String msg) {
		String content = buildContent(className, methodName, msg);
		if (DEBUG_ENABLED)
			Log.d(TAG, msg);
		writeLog(content, LogLevel.DEBUG, tag);
	}

	/**
	 * 注意信息。
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 */
	public void i(String className, String methodName, String msg) {
		String content = buildContent(className, methodName, msg);
		if (DEBUG_ENABLED)
			Log.i(TAG, msg);
		writeLog(content, LogLevel.INFO, tag);
	}

	/**
	 * 提醒信息
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 * @param e
	 */
	public void w(String className, String methodName, String msg,
			Exception e) {
		if (DEBUG_ENABLED)
			Log.w(TAG, msg);
		if (e != null)
			e.printStackTrace();
		// The stack trace is appended before flattening, so it ends up as <br>-separated text on
		// one line.
		msg = LogUtils.appendException(msg, e);
		String content = buildContent(className, methodName, msg);
		writeLog(content, LogLevel.WARN, tag);
	}

	/**
	 * 错误信息
	 * 
	 * @param className
	 * @param methodName
	 * @param msg
	 * @param e
	 */
	public void e(String className, String methodName, String msg,
			Exception e, int errorLevel) {
		if (DEBUG_ENABLED)
			Log.e(TAG, msg);
		if (e != null)
			e.printStackTrace();
		msg = LogUtils.appendException(msg, e);
		// Nine fields with a fixed "0", errorLevel and three empty slots: ("A","b","boom",null,2)
		// gives A`b`0`2````boom`version.
		String content = LogUtils.joinFields(className, methodName, "0",
				String.valueOf(errorLevel), "", "", "",
				msg.replace("\n", "<br>").replace("\r", ""), version);
		writeLog(content, LogLevel.ERROR, tag);
	}

	/**
	 * 状态上报
	 * 
	 * @param status
	 */
	public void reportStatus(int status) {
		reportStatusWithData(status, null);
	}

	/**
	 * 包含耗时的日志上报
	 * 
	 * @param status
	 * @param timeCost
	 *            耗时
	 */
	public void reportStatusWithCost(int status, long timeCost) {
		Map<String, String> costTime = new HashMap<String, String>();
		// For example, a timeCost of 1500 adds cost=1500ns.
		costTime.put("cost", String.valueOf(timeCost) + "ns");
		reportStatusWithData(status, costTime);
	}

	/**
	 * 状态上报
	 * 
	 * @param status
	 * @param extData
	 */
	public void reportStatusWithData(int status, Map<String, String> extData) {
		if (extraData == null) {// 设备信息
			extraData = new HashMap<String, String>();
			extraData.put("imei", DeviceInfo.getImei(context));
			extraData.put("mac", DeviceInfo.getMac(context));
			extraData.put("imsi", DeviceInfo.getImsi(context));
			extraData.put("os", "API Level-" + Build.VERSION.SDK);
			extraData.put("device", Build.MANUFACTURER + " " + Build.MODEL
					+ "-" + Build.VERSION.RELEASE);
			extraData.put("androidId", DeviceInfo.getAndroidId(context));
			extraData.put("installId", DeviceInfo.getInstallId(context));
			extraData.put("ver", version);
		}
		// status and tm are written into the shared map, replacing the previous report's values.
		extraData.put("status", String.valueOf(status));
		extraData.put("tm",
				LogUtils.formatCurrentTime("yyyy-MM-dd kk:mm:ss.fff"));
		// Device fields come first, then extData's pairs, all backtick-separated. Order within
		// each map follows HashMap iteration.
		String content = LogUtils.joinLogs(extraData, extData);
		// Unlike d, i, w and e, this logcat output does not depend on DEBUG_ENABLED.
		Log.i(TAG, content);
		writeLog(content, LogLevel.ANAL, tag);
	}

	private final String buildContent(String className, String methodName,
			String msg) {
		// Four fields, className`methodName`msg`version, with line breaks turned into <br> and
		// carriage returns removed.
		return LogUtils.joinFields(className, methodName,
				msg.replace("\n", "<br>").replace("\r", ""), version);
	}

}
