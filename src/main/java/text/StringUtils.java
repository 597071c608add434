package text;

/**
 * String joining as the data-binding expressions use it.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return Both values as text, one after the other; null reads as "null", as with +.
     */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
