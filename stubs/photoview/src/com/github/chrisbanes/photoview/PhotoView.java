// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (the library is not served).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** The fullscreen image view; here a plain image view (no pinch zoom). */
public class PhotoView extends AppCompatImageView {

  public PhotoView(Context context) {
    super(context);
  }

  public PhotoView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
}
