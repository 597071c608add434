/* Stand-in for the unserved Persian date picker library: only the members this app calls. */
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;

/**
 * A Persian date, today's unless set.
 */
public class PersianCalendar implements PersianPickerDate {

    private int year;
    private int month;
    private int day;

    public PersianCalendar() {
        GregorianCalendar today = new GregorianCalendar();
        int[] date = fromGregorian(today.get(GregorianCalendar.YEAR),
                today.get(GregorianCalendar.MONTH) + 1, today.get(GregorianCalendar.DAY_OF_MONTH));
        setPersianDate(date[0], date[1], date[2]);
    }

    public void setPersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public int getPersianYear() {
        return year;
    }

    @Override
    public int getPersianMonth() {
        return month;
    }

    @Override
    public int getPersianDay() {
        return day;
    }

    /**
     * @return Days in the month of the given Persian year: 31 for the first six months, 30 for
     * the next five, and 29 or 30 (leap years) for the last.
     */
    public static int monthLength(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return isLeap(year) ? 30 : 29;
    }

    /** The 33-year cycle rule, which holds for the years a birth date needs. */
    static boolean isLeap(int year) {
        switch (year % 33) {
            case 1: case 5: case 9: case 13: case 17: case 22: case 26: case 30:
                return true;
            default:
                return false;
        }
    }

    /**
     * Walks Persian years and months from 1 Farvardin 1354, which was 21 March 1975.
     */
    static int[] fromGregorian(int year, int month, int day) {
        GregorianCalendar date = new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(year, month - 1, day);
        GregorianCalendar anchor = new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
        anchor.clear();
        anchor.set(1975, 2, 21);
        long days = (date.getTimeInMillis() - anchor.getTimeInMillis()) / 86400000L;
        int persianYear = 1354;
        while (days < 0) {
            persianYear--;
            days += isLeap(persianYear) ? 366 : 365;
        }
        while (days >= (isLeap(persianYear) ? 366 : 365)) {
            days -= isLeap(persianYear) ? 366 : 365;
            persianYear++;
        }
        int persianMonth = 1;
        while (days >= monthLength(persianYear, persianMonth)) {
            days -= monthLength(persianYear, persianMonth);
            persianMonth++;
        }
        return new int[]{persianYear, persianMonth, (int) days + 1};
    }
}
