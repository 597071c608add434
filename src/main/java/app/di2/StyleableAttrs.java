package app.di2;

/**
 * Each entry's position is its index, so reordering an array shifts every index read from it.
 */
public final class StyleableAttrs {
    public static final int[] attrsFirst = {2130969617};
    public static final int[] attrsSecond = {2130968677, 2130968682, 2130969011,
            2130969123, 2130969239, 2130969240,
            2130969241, 2130969495, 2130969496,
            2130969497, 2130969816};
    public static final int[] attrsThird = {2130969107,
            2130969807, 2130969808, 2130969809};
}
