/*
 * Converts Gregorian dates written as "yyyy/MM/dd" strings into Jalali calendar dates and parts of
 * them. convertDateWithSeparator splits the input on slashes and passes month, day and year to
 * gregorianToJalali. That method counts the day of the Gregorian year and shifts it relative to
 * the Jalali new year. getPersianMonth, getPersianDay and getPersianYear cut fixed substrings out
 * of the zero-padded "/" output of toJalaliDate. getPersianWeekday instead parses the Gregorian
 * date itself and maps English weekday abbreviations to Persian names.
 */
package com.app.weatherclock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JalaliDate {

	public static String convertSlashDate(String dat) {
		return convertDateWithSeparator(dat, "/");
	}

	public static String gregorianToJalali(int gm, int gd, int gy,
			String separator) {
		// These tables hold cumulative days before each month, indexed by month minus 1, so gm
		// must be between 1 and 12 or the lookup throws ArrayIndexOutOfBoundsException.
		int[] daysBefore = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273,
				304, 334 };
		int[] daysBeforeLeap = { 0, 31, 60, 91, 121, 152, 182, 213, 244,
				274, 305, 335 };
		// Example: 2023/03/21 is not in a leap year, so 59 + 21 = 80.
		int dayOfYear = (isLeapYear(gy) ? daysBeforeLeap[gm - 1]
				: daysBefore[gm - 1]) + gd;
		// days from the start of Dey to the end of the previous Gregorian year
		int offset = isLeapYear(gy - 1) ? 11 : 10;
		// This default day of 30 is kept when a 30-day month divides evenly.
		int jd = 30;
		int jm, jy;

		// day 79 is the last day before the Jalali new year
		if (dayOfYear > 79) {
			// Continuing the example: days = 80 - 79 = 1, giving jd = 1, jm = 1 and jy = 2023 -
			// 621 = 1402, so the result is "1402/01/01".
			int days = dayOfYear - 79;
			// The first six Jalali months have 31 days each, 6 × 31 = 186 days in total.
			if (days <= 186) {
				// first six months have 31 days
				jd = days % 31;
				if (jd != 0) {
					jm = days / 31 + 1;
				} else {
					// An exact multiple falls on the last day of the previous month. For example,
					// days = 31 gives month 1, day 31.
					jm = days / 31;
					jd = 31;
				}
				jy = gy - 621;
			} else {
				// following months have 30 days
				int rest = days - 186;
				// For example, rest = 1 gives 7/1. rest = 30 leaves rem at 0, which gives month 7
				// with the default day 30.
				int rem = rest % 30;
				if (rem != 0) {
					jm = rest / 30 + 7;
					jd = rem;
				} else {
					jm = rest / 30 + 6;
				}
				jy = gy - 621;
			}
		} else {
			// Example: for 2023/01/01, dayOfYear is 1 and 2022 is not a leap year, so offset is 10
			// and days = 11. That gives jm = 10, jd = 11 and jy = 1401, so the result is
			// "1401/10/11".
			int days = dayOfYear + offset;
			int rem = days % 30;
			if (rem != 0) {
				jm = days / 30 + 10;
				jd = rem;
			} else {
				jm = days / 30 + 9;
			}
			jy = gy - 622;
		}

		String myStr = String.valueOf(jy);
		String dayStr = String.valueOf(jd);
		// Day and month are padded to two digits so that the substring offsets used by
		// getPersianMonth and getPersianDay stay fixed.
		String paddedDay = dayStr.length() == 1 ? "0" + dayStr : dayStr;
		String monthStr = String.valueOf(jm);

		return myStr + separator
				+ (monthStr.length() == 1 ? "0" + monthStr : monthStr)
				+ separator + paddedDay;
	}

	public static boolean isLeapYear(int y) {
		// This is the Gregorian rule: 2024 and 2000 are leap years, but 1900 is not.
		return (((y % 100) != 0) && ((y % 4) == 0)) || ((y % 400) == 0);
	}

	public static String convertDateWithSeparator(String dat, String separator) {
		String res = "";

		// The input is always split on "/", whatever separator is asked for. With a slash missing,
		// indexOf returns -1 and substring throws StringIndexOutOfBoundsException; a non-numeric
		// part throws NumberFormatException.
		int pos = dat.indexOf("/");
		String year = dat.substring(0, pos);
		String remain = dat.substring(pos + 1);

		pos = remain.indexOf("/");
		String month = remain.substring(0, pos);
		String day = remain.substring(pos + 1);

		res = gregorianToJalali(Integer.parseInt(month),
				Integer.parseInt(day), Integer.parseInt(year), separator);

		return res;
	}

	public static String toJalaliDate(String dat) {
		String res = "";
		res = convertSlashDate(dat);
		return res;
	}

	public static String getPersianWeekday(String date) {
		Calendar c = null;
		DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		// If date is null or fails to parse, c stays null and c.getTime() below throws
		// NullPointerException.
		if (date != null) {
			try {
				Date timeDate = df.parse(date);
				c = Calendar.getInstance();
				c.setTime(timeDate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Locale.ENGLISH makes the abbreviations match the literals below whatever the device
		// locale is.
		String wday = String.valueOf(new SimpleDateFormat("EE", Locale.ENGLISH).format(c
				.getTime()));
		if (wday.equals("Tue"))
			wday = "سه\u200cشنبه";
		else if (wday.equals("Wed"))
			wday = "چهارشنبه";
		else if (wday.equals("Thu"))
			wday = "پنج\u200cشنبه";
		else if (wday.equals("Fri"))
			wday = "جمعه";
		else if (wday.equals("Sat"))
			wday = "شنبه";
		else if (wday.equals("Sun"))
			wday = "یکشنبه";
		else if (wday.equals("Mon"))
			wday = "دوشنبه";

		return wday;
	}

	public static String getPersianMonth(String date) {

		// With the "/" separator, characters 5 to 7 of the Jalali output are the month. For
		// example, "1402/01/01" gives "01", which is 1.
		String month = String.valueOf(toJalaliDate(date))
				.substring(5, 7).toString();
		String pmonth = null;
		int index = Integer.parseInt(month);
		switch (index) {
		case 1:
			pmonth = "فروردین";
			break;
		case 2:
			pmonth = "اردیبهشت";
			break;
		case 3:
			pmonth = "خرداد";
			break;
		case 4:
			pmonth = "تیر";
			break;
		case 5:
			pmonth = "مرداد";
			break;
		case 6:
			pmonth = "شهریور";
			break;
		case 7:
			pmonth = "مهر";
			break;
		case 8:
			pmonth = "آبان";
			break;
		case 9:
			pmonth = "آذر";
			break;
		case 10:
			pmonth = "دی";
			break;
		case 11:
			pmonth = "بهمن";
			break;
		case 12:
			pmonth = "اسفند";
			break;
		}

		return String.valueOf(pmonth);

	}

	public static String getPersianDay(String date) {
		// Characters 8 to 10 are the day, and parsing drops the padding: "05" becomes "5".
		int iday = Integer.parseInt(toJalaliDate(date).substring(8,
				10));
		return String.valueOf(iday);
	}

	public static String getPersianYear(String date) {
		// This reads the first four characters, so it relies on a four-digit Jalali year.
		int iday = Integer.parseInt(toJalaliDate(date).substring(0,
				4));
		return String.valueOf(iday);
	}
}
