// Stand-in for the Google VR SDK panorama widget (com.google.vr:sdk-panowidget,
// com.google.vr.sdk.widgets.pano.VrPanoramaView), which no Maven repository serves and whose viewer
// needs a native library. It keeps the members the app calls and shows the loaded panorama bitmap
// flat in an ImageView child instead of a 360° sphere; it has no info, fullscreen or stereo buttons,
// so switching them off does nothing.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VrPanoramaView extends FrameLayout {

    /** How the loaded image is read; only a single (mono) panorama is drawn here. */
    public static class Options {
        public static final int TYPE_MONO = 1;

        public int inputType = TYPE_MONO;
    }

    private final ImageView image;

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        image.setImageBitmap(bitmap);
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }
}
