package app.element;

/**
 * The value that a {@link app.model.Pair} associates with its two sides.
 */
public final class PairValue {

    /**
     * The associated value.
     */
    public final String value;

    public PairValue(String value) {
        this.value = value;
    }
}
