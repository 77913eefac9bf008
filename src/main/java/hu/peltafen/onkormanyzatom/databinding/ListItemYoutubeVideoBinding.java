/*
 * Declares the row for a YoutubeVideo. The date text and the thumbnail are public final fields
 * assigned once in the constructor. The video is a bindable field written by setVideo and returned
 * by getVideo.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_youtube_video. */
public abstract class ListItemYoutubeVideoBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView date;
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView thumb;
  /**
   * Null until setVideo is called.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo mVideo;

  protected ListItemYoutubeVideoBinding(Object component, View root, int localFieldCount, android.widget.TextView date, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView thumb) {
    super(component, root, localFieldCount);
    this.date = date;
    this.thumb = thumb;
  }

  public abstract void setVideo(@Nullable hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo video);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo getVideo() { return mVideo; }
}
