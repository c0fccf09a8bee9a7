/*
 * Formats the current local time as text pieces for log headers and log file names. Each getter
 * takes its own clock reading through a fresh Calendar, so the composite stamps are built from six
 * separate reads.
 */
package ir.ixtavio.drdaroo.controller.log;

import java.util.Calendar;

public class TimeStamps {

	/**
	 * The year is returned unpadded, unlike the other fields.
	 */
	public static String getYear() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		int year = cal.get(Calendar.YEAR);
		return String.valueOf(year);
	}

	public static String getMonth() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Calendar.MONTH is zero-based
		int month = cal.get(Calendar.MONTH) + 1;
		// Pads to two digits, so month 3 becomes "03" and every field after the year has a fixed
		// width.
		if (month < 10) {
			return "0" + String.valueOf(month);
		}
		return String.valueOf(month);
	}

	public static String getDay() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		int day = cal.get(Calendar.DAY_OF_MONTH);
		if (day < 10) {
			return "0" + String.valueOf(day);
		}
		return String.valueOf(day);

	}

	public static String getHour() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (hour < 10) {
			return "0" + String.valueOf(hour);
		}
		return String.valueOf(hour);
	}

	public static String getMinute() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		int minute = cal.get(Calendar.MINUTE);
		if (minute < 10) {
			return "0" + String.valueOf(minute);
		}
		return String.valueOf(minute);
	}

	public static String getSecond() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		int second = cal.get(Calendar.SECOND);
		if (second < 10) {
			return "0" + String.valueOf(second);
		}
		return String.valueOf(second);
	}

	/**
	 * Joins the fields with no separators into 14 characters: a four-digit year, then month, day,
	 * hour, minute and second. For example, a time of 9:05:07 contributes "090507" at the end.
	 */
	public static String getFileStamp() {
		return getYear() + getMonth() + getDay() + getHour() + getMinute()
				+ getSecond();
	}

	/**
	 * Date parts are joined by "-" and followed by six spaces, and time parts are joined by " : ".
	 * For example, 9:05:07 shows as "09 : 05 : 07".
	 */
	public static String getDisplayDate() {
		return getYear() + "-" + getMonth() + "-" + getDay() + "      "
				+ getHour() + " : " + getMinute() + " : " + getSecond();
	}

}
