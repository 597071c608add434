package app.model;

import app.element.PairSide;
import app.element.PairValue;

/**
 * Tuple class to hold a {@link PairSide } pair and an associated {@link PairValue } for that pair.
 */
public final class Pair {

    /**
     * This is the 'first' {@link PairSide } that makes up the {@link Pair }.
     */
    public final PairSide first;

    /**
     * This is the 'second' {@link PairSide } that makes up the {@link Pair }.
     */
    public final PairSide second;

    /**
     * This is the {@link PairValue } of the pair.
     */
    public final PairValue third;

    /**
     * This constructor merely copies the parameters to the final fields in this particular order.
     *
     * @param first       - the first {@link PairSide } side of the pair
     * @param second      - the second {@link PairSide } side of the pair
     * @param third       - the {@link PairValue } of the {@link Pair }
     * @param isLayer1Dep - not used
     */
    public Pair(PairSide first, PairSide second, PairValue third, boolean isLayer1Dep) {
        // isLayer1Dep is not stored, so two Pairs built with different flags are still equal and
        // hash the same.
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Helper method checks for null before calling {@link Object#equals(Object)}.
     * This is used in place of null safe testing for equality.
     *
     * @param o - first object
     * @param b - second object
     * @return true - if both are null or if they are equal otherwise.
     */
    public static boolean equalsNullSafe(Object o, Object b) {
        // When o is not null, o's own equals decides the result, so the result depends on argument
        // order only if equals is not symmetric.
        return o == null ? b == null : o.equals(b);
    }

    /**
     * Helper used by hashCode that checks for null to avoid NPE.
     *
     * @param o - object
     * @return 0 if <code>o</code> is {@code null}- o.hashCode() otherwise
     */
    public static int hashNullSafe(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    /**
     * Creates a nicely formatted {@link String} representation of the {@link Pair}.
     *
     * @return the {@link String} representation of the {@link Pair} - "[ 'first' , 'second' : 'value' ]"
     */
    @Override
    public String toString() {
        // Concatenation prints null sides as "null". third is checked separately because its value
        // field is read.
        return ("[ " + first + " , " + second + " : " + (third == null ? "null" : third.value) + " ]");
    }

    /**
     * Checks to see if this object is equal to the parameter object.
     *
     * @param o - another {@link Object} to compare to
     * @return true - if the object is a {@link Pair} and the sides are equivalent
     * false - if the object is not a {@link Pair} or if the sides are not equivalent
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Pair) {
            Pair p = (Pair) o;
            // Order matters, so a Pair with first and second swapped is not equal, even though the
            // XOR hash below is the same.
            return equalsNullSafe(first, p.first) && equalsNullSafe(second, p.second) && equalsNullSafe(third, p.third);
        }
        return false;
    }

    /**
     * XOR of the null-safe hash codes of the three fields.
     */
    @Override
    public int hashCode() {
        // XOR ignores field order, so (a, b, v) and (b, a, v) share a hash. Equal first and second
        // cancel out, leaving only third's hash.
        return hashNullSafe(this.first) ^ hashNullSafe(this.second) ^ hashNullSafe(this.third);
    }
}
