package adapters;

/**
 * Supplies the display precision (number of decimals) of a coin, keyed by abbreviation.
 */
public interface PrecisionSource {
    /**
     * Number of decimals shown for the coin with this abbreviation.
     */
    int getPrecision(String abbreviation);
}
