/*
 * Binds an event row: setEvent stores the event and calls invalidateAll, and executeBindings then
 * loads the image and writes the title and place from the event. The like and dislike views each
 * get a filled or an outlined start icon, depending on the event's flags. The date and start-time
 * views are located by id but left untouched.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows an event row: image, title, place and the like / dislike state. */
public class ListItemEventBindingImpl extends ListItemEventBinding {
  /**
   * Maps the date and start-time ids to slots 6 and 7, so mapBindings finds these unbound views by
   * id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.date, 6);
    sViewsWithIds.put(R.id.start_time, 7);
  }
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  private long mDirtyFlags = -1L;

  public ListItemEventBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // There are eight slots: 0 is the card, 1 to 5 are the bound views, and 6 and 7 are the ones
    // found by id.
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private ListItemEventBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView0.setTag(null);
    // Only the tagged views have their tags cleared; date and start time are missing from this
    // list because they were found by id.
    image.setTag(null);
    title.setTag(null);
    place.setTag(null);
    like.setTag(null);
    dislike.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.event == variableId) { setEvent((hu.peltafen.onkormanyzatom.data.model.Event) variable); return true; }
    return false;
  }

  @Override
  public void setEvent(@Nullable hu.peltafen.onkormanyzatom.data.model.Event event) {
    mEvent = event;
    invalidateAll();
    notifyPropertyChanged(BR.event);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.data.model.Event e = mEvent;
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(image, e == null ? null : e.getImage());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(title, e == null ? null : e.getTitle());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(place, e == null ? null : e.getPlace());
    // For example, a liked event shows ic_like, while an unliked or null event shows
    // ic_like_unfilled; the drawable is fetched again on every rebind.
    androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(like, androidx.appcompat.content.res.AppCompatResources.getDrawable(like.getContext(), e != null && e.isLiked() ? R.drawable.ic_like : R.drawable.ic_like_unfilled));
    // The dislike icon follows the same rule, driven only by isDisliked, so both icons are filled
    // at once if the event reports both flags.
    androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(dislike, androidx.appcompat.content.res.AppCompatResources.getDrawable(dislike.getContext(), e != null && e.isDisliked() ? R.drawable.ic_dislike : R.drawable.ic_dislike_unfilled));
  }
}
