package app.element;

/**
 * One side of a {@link app.model.Pair}. Two sides are equal only when they are the same object.
 */
public final class PairSide {
}
