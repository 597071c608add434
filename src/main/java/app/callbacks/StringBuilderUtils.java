/*
 * Appends the four strings to the builder in argument order, first through fourth.
 */
package app.callbacks;

/** Appends four strings to a builder. */
public final class StringBuilderUtils {
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
