/*
 * Plain stand-in for android-gif-drawable's GifImageView, written from this app's use of it (the
 * splash layout). The served library decodes GIFs in a native library built only for Android
 * devices, which can't load on the JVM that hosts the app here (Robolectric). This view is an
 * ImageView: the framework shows the GIF's first frame.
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

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
