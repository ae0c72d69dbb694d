/*
 * Integer identifiers for three view attributes, which reappear as entries in the styleable
 * arrays.
 */
package pl.droidsonroids.gif;

public final class R$attr {
    public static final int freezesAnimation = 2130772050;
    public static final int gifSource = 2130772048;
    public static final int isOpaque = 2130772049;
}
