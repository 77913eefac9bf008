// Stand-in for ChatKit's com.stfalcon.chatkit.commons.ImageLoader (the library is not served).
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;
import androidx.annotation.Nullable;

/** Loads a message image (or avatar) into an ImageView; the app passes a Picasso lambda. */
public interface ImageLoader {
  void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload);
}
