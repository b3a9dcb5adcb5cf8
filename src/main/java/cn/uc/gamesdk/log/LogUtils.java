/*
 * Small helpers for the logging code: storage checks, timestamp formatting, backtick-joined fields
 * and key=value pairs, and stack-trace appending.
 */
package cn.uc.gamesdk.log;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class LogUtils {
    
    public static boolean isExternalStorageWritable() {
        // Counts as writable only when external storage is mounted and its directory accepts
        // writes.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && Environment.getExternalStorageDirectory().canWrite();
    }

    public static String formatCurrentTime(String format) {
        Date curDate = new Date(System.currentTimeMillis());
        // The cast holds because DateFormatter returns a String for a non-Spanned pattern.
        return (String) DateFormatter.formatDate(format, curDate);
    }

    public static String joinFields(String ... args) {
        StringBuilder sb = new StringBuilder();
        // Expects at least one argument. Blank arguments are written back into args as "", so
        // ("a", null, " ", "b") gives a```b.
        for (int i = 0;; i++) {
            if (isBlank(args[i])) args[i] = "";
            sb.append(args[i]);
            if ((i + 1) < args.length) sb.append('`');
            else break;
        }
        return sb.toString();
    }

    /**
     * Each non-empty map becomes key=value pairs joined by '`', and the maps are joined the same
     * way. Null or empty maps add nothing, so {a=1}, null, {c=3} gives a=1`c=3.
     */
    public static String joinLogs(Map<String, String> ... logs) {
        if (logs == null || logs.length <= 0) return "";
        StringBuilder catsb = new StringBuilder();
        for (Map<String, String> log : logs) {

            StringBuilder sb = new StringBuilder();
            if (log != null) {
                Iterator<String> iter = log.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = log.get(key);
                    sb.append(String.format("%s=%s", key, value));
                    if (iter.hasNext()) sb.append('`');
                    else {
                        if (catsb.length() > 0) catsb.append('`');
                        catsb.append(sb);
                        break;
                    }
                }
            }
        }

        return catsb.toString();
    }


    public static final String appendException(String msg, Exception e) {
        if (e != null) {
            // A blank msg is replaced by the trace; otherwise the trace follows a CRLF. A null e
            // returns msg unchanged.
            if (!isBlank(msg))
                msg = msg + "\r\n" + stackTraceToString(e);
            else{
                msg = stackTraceToString(e);
            }
        }

        return msg;
    }

    private static String stackTraceToString(Exception e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        return baos.toString();
    }

    public static final boolean isBlank(String s) {
        return s == null || s.length() == 0 || s.trim().length() == 0;
    }
}
