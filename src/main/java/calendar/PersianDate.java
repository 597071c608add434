package calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The Persian (Jalali, Solar Hijri) date of a moment, taken on the Tehran calendar day. Months and
 * days count from 1: 2021-03-21 gives 1400/1/1.
 */
public class PersianDate {

    public int persianYear;

    public int persianMonth;

    public int persianDay;

    public PersianDate(Date date) {
        Calendar gregorian = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        gregorian.setTime(date);
        int gy = gregorian.get(Calendar.YEAR);
        int gm = gregorian.get(Calendar.MONTH) + 1;
        int gd = gregorian.get(Calendar.DAY_OF_MONTH);

        // Days before each Gregorian month in a common year.
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666L + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + daysBeforeMonth[gm - 1];
        long jy = -1595L + 33L * (days / 12053L);
        days %= 12053L;
        jy += 4L * (days / 1461L);
        days %= 1461L;
        if (days > 365L) {
            jy += (days - 1L) / 365L;
            days = (days - 1L) % 365L;
        }
        // The first six months have 31 days, the next five 30 and the last 29 or 30.
        if (days < 186L) {
            persianMonth = 1 + (int) (days / 31L);
            persianDay = 1 + (int) (days % 31L);
        } else {
            persianMonth = 7 + (int) ((days - 186L) / 30L);
            persianDay = 1 + (int) ((days - 186L) % 30L);
        }
        persianYear = (int) jy;
    }
}
