package app.model;

/**
 * One row of the notification settings list: the log type it stands for, its text and icon
 * resources, and whether the user has it switched on.
 */
public class InputStyle {

    /**
     * The log type sent to the server, e.g. "TradeLog".
     */
    public final String key;

    /**
     * String resource of the row's label.
     */
    public final int textRes;

    /**
     * Drawable resource of the row's icon.
     */
    public final int iconRes;

    /**
     * True when notifications of this type are on.
     */
    public boolean checked;

    public InputStyle(String key, int textRes, int iconRes, boolean checked) {
        this.key = key;
        this.textRes = textRes;
        this.iconRes = iconRes;
        this.checked = checked;
    }
}
