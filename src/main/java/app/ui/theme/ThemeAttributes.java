/*
 * A single constant array of six attribute resource ids, open to any caller.
 */
package app.ui.theme;

/**
 * Attribute resource ids.
 */

public final class  ThemeAttributes {

    public static final int[] themeAttributes = {2130969061, 2130969062,
            2130969063, 2130969064, 2130969065, 2130969066};
}
