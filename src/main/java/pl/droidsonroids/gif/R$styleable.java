/*
 * Groups attribute identifiers into per-view arrays; each index constant gives an attribute's
 * position within its array.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int GifView_freezesAnimation = 0;
    /**
     * The element order must match the index constants above.
     */
    public static final int[] GifTextureView = {2130772048, 2130772049};
    public static final int[] GifView = {2130772050};
}
