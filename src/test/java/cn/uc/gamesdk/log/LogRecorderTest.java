/*
 * Writes through SdkLogManager's recorder and reads the files back from disk. It checks each
 * level's folder, the shape of the file name and the backtick-separated line format. Each test
 * puts a random UUID into its messages, so line() finds this run's entry among lines earlier runs
 * left in the same folders. The second test removes external storage to show that error lines then
 * go under the app's internal files directory.
 */
package cn.uc.gamesdk.log;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

/** The SDK's log files, one folder and file a level. */
@RunWith(RobolectricTestRunner.class)
public class LogRecorderTest {
    /**
     * Timestamp as year-month-day hour:minute:second, with a three-digit millisecond part.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test searches for its own UUID.
     */
    private final String mark = UUID.randomUUID().toString();

    /** The line holding mark in the folder's files, checking the file's name. */
    private String line(File dir, String namePattern) throws IOException {
        // Returns the first line holding mark across the folder's files, after asserting that the
        // file containing it has the expected name.
        for (File file : dir.listFiles()) {
            for (String line : new String(Files.readAllBytes(file.toPath()), "UTF-8").split("\r\n")) {
                if (line.contains(mark)) {
                    assertTrue(file.getName(), file.getName().matches(namePattern));
                    return line;
                }
            }
        }
        throw new AssertionError("no line with " + mark + " in " + dir);
    }

    private static void assertMatches(String regex, String line) {
        assertTrue(line, line.matches(regex));
    }

    @Test
    public void writesEachLevelToItsFileWithTheTime() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SdkLogManager.init(app, "9.1");
        LogRecorder recorder = SdkLogManager.getRecorder();
        recorder.i("Game", "start", "info " + mark);
        recorder.w("Game", "save", "warn " + mark, null);
        // In the error line, the fields 0 and 2 follow the method name, then empty fields, then
        // the message with the exception text and its stack joined by <br>.
        recorder.e("Game", "load", "error " + mark, new IOException("disk full"), 2);
        // Status lines go to the analog folder as key=value fields for device info, version,
        // status code, time and each entry of the given map.
        recorder.reportStatusWithData(321, java.util.Collections.singletonMap("mark", mark));

        File logs = new File(Environment.getExternalStorageDirectory(), "ucgamesdk/0/logs");
        assertMatches(TIME + "`Game`start`info " + mark + "`sdk_9.1",
                line(new File(logs, "debuglog"), "debug_\\d{10}\\.ucgamesdk\\.log"));
        assertMatches(TIME + "`Game`save`warn " + mark + "`sdk_9.1",
                line(new File(logs, "warnlog"), "warn_\\d{10}\\.ucgamesdk\\.log"));
        assertMatches(TIME + "`Game`load`0`2````error " + mark + "<br>java.io.IOException: disk full<br>.*`sdk_9.1",
                line(new File(logs, "errlog"), "error_\\d{12}\\.ucgamesdk\\.log"));
        // Wrapping the line in backticks lets every field, the first and last included, be matched
        // as `field`.
        String status = "`" + line(new File(logs, "analog"), "anal_\\d{12}\\.ucgamesdk\\.log") + "`";
        // installId and device must be non-empty, but the identifiers may be empty, since
        // DeviceInfo returns "" when the device withholds them.
        for (String field : new String[] {"imei=[^`]*", "mac=[^`]*", "imsi=[^`]*", "androidId=[^`]*", "installId=[^`]+", "os=API Level-35",
                "device=[^`]+", "ver=sdk_9.1", "status=321", "tm=" + TIME, "mark=" + mark}) {
            assertMatches(".*`" + field + "`.*", status);
        }
    }

    @Test
    public void errorLinesFallBackToInternalStorage() throws Exception {
        // With external storage removed, error logs go to errlog under the app's internal files
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SdkLogManager.init(app, "9.1");
        SdkLogManager.getRecorder().e("Game", "load", "error " + mark, null, 1);
        // A null throwable adds no <br> part, and the 1 passed in stands where 2 stood in the test
        // above.
        assertMatches(TIME + "`Game`load`0`1````error " + mark + "`sdk_9.1",
                line(new File(app.getFilesDir(), "errlog"), "error_\\d{12}\\.ucgamesdk\\.log"));
    }
}
