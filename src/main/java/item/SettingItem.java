package item;

/**
 * One row of the settings list: its title, its icon and the type code that decides what a tap
 * does (see SettingsFragment.onItemSelected).
 */
public class SettingItem {

    public final String title;
    /**
     * Drawable resource of the row's icon.
     */
    public final int icon;
    public final int type;

    public SettingItem(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }
}
