/*
 * Formats a date in two passes. First, Android's DateFormat expands the standard pattern letters.
 * Then each run of 'f' left in the output becomes the calendar's milliseconds, zero-padded to the
 * run's length. A Spanned pattern yields a SpannedString, and any other pattern yields a String.
 */
package cn.uc.gamesdk.log;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 类似 SimpleDateFormat 的日期格式化，额外支持以 'f' 表示毫秒。
 * 
 */
public class DateFormatter {

	public static final char MILLIS_PATTERN_CHAR = 'f';

	public static final CharSequence formatDate(CharSequence format, Date date) {
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		SpannableStringBuilder s = new SpannableStringBuilder(DateFormat.format(format, c));
		int len = s.length();
		int count;

		// Scans the formatted text while bounding by its length, which is updated after each
		// replacement.
		for (int i = 0; i < len; i += count) {
			char ch = 0;
			String replacement = null;
			count = 1;

			ch = s.charAt(i);

			// Counts the identical characters that follow, so a run like 'fff' is replaced as one
			// field.
			while (i + count < len && s.charAt(i + count) == ch) {
				count++;
			}

			switch (ch) {
			case MILLIS_PATTERN_CHAR:
				replacement = padNumber(c.get(Calendar.MILLISECOND), count);
				break;
			}

			if (replacement != null) {
				s.replace(i, i + count, replacement);
				// Advancing by the replacement's length skips the inserted digits, which can
				// outnumber the run: 'f' at 123 ms inserts 123 and moves i forward 3.
				count = replacement.length();
				len = s.length();
			}
		}

		if (format instanceof Spanned) {
			return new SpannedString(s);
		} else {
			return s.toString();
		}
	}

	/**
	 * Left-pads with zeros and never truncates: 7 with 3 digits gives 007, and 1234 with 2 gives
	 * 1234.
	 */
	private static final String padNumber(int val, int minDigits) {
		String str = String.valueOf(val);

		if (str.length() < minDigits) {
			char[] buf = new char[minDigits];
			int i;

			for (i = 0; i < minDigits; i++) {
				buf[i] = '0';
			}

			str.getChars(0, str.length(), buf, minDigits - str.length());

			str = new String(buf);
		}
		return str;
	}
}
