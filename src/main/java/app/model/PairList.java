package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that wraps a {@link List} of {@link Pair }s together with an int and a boolean flag.
 */
public final class PairList {

    /**
     * This is the core {@link List} of {@link Pair }s that we are wrapping.
     */
    public final List<Pair> pairs;
    /* not used by equals or hashCode */
    public final int count;
    /**
     * Flag that takes part in equals and hashCode.
     */
    public final boolean active;

    /**
     * Constructor for initializing the {@link PairList} with a copy of a {@link List} of {@link Pair }s, a count and a flag.
     */
    public PairList(List<Pair> pairs, int count, boolean active) {
        // Copy the list so later changes to the parameter do not affect this instance.
        this.pairs = new ArrayList<>(pairs);
        this.count = count;
        this.active = active;
    }

    /**
     * Checks to see if this object is equal to the parameter object.
     *
     * @param o - another {@link Object} to compare to
     * @return true - if the object is the same class type and their core {@link List}s and flags are equal
     * false - if the object not the same class type or if the core {@link List}s or flags are not equal
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PairList) {
            PairList pl = (PairList) o;
            // List equality compares elements pairwise in order using Pair.equals. count is
            // ignored, so lists differing only in count are equal.
            return this.pairs.equals(pl.pairs) && this.active == pl.active;
        }
        return false;
    }

    /**
     * Returns the hash code of the core {@link List} combined with the flag of this {@link PairList }.
     */
    @Override
    public int hashCode() {
        // Boolean hashes are 1231 for true and 1237 for false, so flipping active always changes
        // the hash of the same list.
        return pairs.hashCode() ^ ((Boolean) active).hashCode();
    }

    /**
     * Creates a nicely formatted {@link String} representation of {@link PairList}.
     *
     * @return the {@link String} representation of {@link PairList} - "{ [ [ 'first' , 'second' : 'value' ], ... ] }"
     */
    @Override
    public String toString() {
        // List.toString supplies the brackets and commas. An empty list prints "{ [] }".
        return ("{ " + pairs + " }");
    }
}
