package app.constants;

/**
 * Shared default codes.
 */
public class DefaultCodes {

    /**
     * A compile-time constant, so every caller inlines the value zero.
     */
    public static final int DEFAULT_CODE = 0;
}
