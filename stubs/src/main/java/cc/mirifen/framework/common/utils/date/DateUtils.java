// Stand-in for the shared framework's DateUtils (a separate artifact that cannot be had): day arithmetic and
// comparisons on dates and on their text.
package cc.mirifen.framework.common.utils.date;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {

	public static Date getAddDateByDay(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	public static String formatDate(Date date, String pattern) {
		return DateFormatUtil.date2Str(date, pattern);
	}

	public static Date getDateFromString(String str, String pattern) {
		return DateFormatUtil.str2Date(str, pattern);
	}

	public static Date StrToDate(String str, String pattern) {
		return DateFormatUtil.str2Date(str, pattern);
	}

	/**
	 * 1 is Monday and 7 is Sunday.
	 */
	public static int getWeekIndexOfDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
	}

	/**
	 * Days from a to b, both yyyy-MM-dd: positive when b is later.
	 */
	public static long dateCompare(String a, String b) {
		long millis = getDateFromString(b, "yyyy-MM-dd").getTime() - getDateFromString(a, "yyyy-MM-dd").getTime();
		// rounded, so that a daylight-saving day of 23 or 25 hours still counts as one day
		return Math.round(millis / (double) TimeUnit.DAYS.toMillis(1));
	}

	/**
	 * Milliseconds from a to b, both yyyy-MM-dd HH:mm:ss: negative when a is later than b.
	 */
	public static long dateTimeCompare(String a, String b) {
		return getDateFromString(b, "yyyy-MM-dd HH:mm:ss").getTime() - getDateFromString(a, "yyyy-MM-dd HH:mm:ss").getTime();
	}
}
