/*
 * Stand-in for android-gif-drawable's GifImageView. The real library decodes through an
 * Android-native library that cannot load on the JVM under Robolectric, and no served package
 * decodes a GIF into this view there; this one is a plain ImageView, so a given image shows as a
 * still picture.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
