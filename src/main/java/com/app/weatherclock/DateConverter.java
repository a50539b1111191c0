package com.app.weatherclock;

/**
 * Converts a Jalali date to the Gregorian calendar.
 */
public class DateConverter {
    private int year, month, day;

    public void setDate(int jYear, int jMonth, int jDay) {
        int jy = jYear + 1595;
        // Counts days from a fixed epoch, then peels off whole Gregorian blocks: 146097 days per
        // 400 years, 36524 per century and 1461 per four years.
        int days = -355668 + 365 * jy + jy / 33 * 8 + (jy % 33 + 3) / 4 + jDay
                + (jMonth < 7 ? (jMonth - 1) * 31 : (jMonth - 7) * 30 + 186);
        year = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            year += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        day = days + 1;
        int[] lengths = {31, JalaliDate.isLeapYear(year) ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        for (month = 1; day > lengths[month - 1]; month++) day -= lengths[month - 1];
    }

    public String formatDate(String separator) {
        // Locale.US keeps the digits ASCII. The year is padded to four digits, the month and day
        // to two.
        return String.format(java.util.Locale.US, "%04d%s%02d%s%02d", year, separator, month, separator, day);
    }
}
