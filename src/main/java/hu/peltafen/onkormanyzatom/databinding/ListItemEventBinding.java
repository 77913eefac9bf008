/*
 * Declares the views of an event row and the event variable. setEvent is abstract, and getEvent
 * returns the last value set, or null before any. The subclass binds the image, the title, the
 * place and the like and dislike icons, while the date and start-time views get no value from this
 * binding.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_event. */
public abstract class ListItemEventBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView date;
  /**
   * These show their state through the start drawable the subclass sets, not through text.
   */
  @NonNull public final androidx.appcompat.widget.AppCompatTextView dislike;
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView like;
  @NonNull public final android.widget.TextView place;
  @NonNull public final android.widget.TextView startTime;
  @NonNull public final android.widget.TextView title;
  /**
   * Null until setEvent is called; a null event binds empty texts and unfilled icons.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.Event mEvent;

  protected ListItemEventBinding(Object component, View root, int localFieldCount, android.widget.TextView date, androidx.appcompat.widget.AppCompatTextView dislike, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image, androidx.appcompat.widget.AppCompatTextView like, android.widget.TextView place, android.widget.TextView startTime, android.widget.TextView title) {
    super(component, root, localFieldCount);
    this.date = date;
    this.dislike = dislike;
    this.image = image;
    this.like = like;
    this.place = place;
    this.startTime = startTime;
    this.title = title;
  }

  public abstract void setEvent(@Nullable hu.peltafen.onkormanyzatom.data.model.Event event);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.Event getEvent() { return mEvent; }
}
