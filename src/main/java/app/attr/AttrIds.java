/*
 * Holds a fixed array of seven integer attribute identifiers in one public static field shared by
 * all callers.
 */
package app.attr;

public final class AttrIds {
    public static final int[] attributeIds = new int[]{
            2130969533,
            2130969534,
            2130969535,
            2130969539,
            2130969555,
            2130969560,
            2130969564
    };
}
