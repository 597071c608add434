/* Stand-in for the unserved Persian date picker library: only the members this app calls. */
package ir.hamsaa.persiandatepicker.api;

/**
 * A date in the Persian (Solar Hijri) calendar.
 */
public interface PersianPickerDate {

    int getPersianYear();

    /** @return The month, 1 to 12. */
    int getPersianMonth();

    int getPersianDay();
}
