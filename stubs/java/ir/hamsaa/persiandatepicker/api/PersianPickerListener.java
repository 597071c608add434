/* Stand-in for the unserved Persian date picker library: only the members this app calls. */
package ir.hamsaa.persiandatepicker.api;

/**
 * Told what the person picked.
 */
public interface PersianPickerListener {

    /**
     * @param date The picked date.
     */
    void onDateSelected(PersianPickerDate date);

    /** The dialog was closed without a pick. */
    void onDismissed();
}
