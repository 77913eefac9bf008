/*
 * Binds one YoutubeVideo into a card. setVideo stores it, marks all bindings dirty and notifies
 * observers. executeBindings then loads the thumbnail URL, sets the title and formats the creation
 * date through setDateText. The four slots of the bindings array hold the card, image, title and
 * date, in that index order.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a video: thumbnail, title and date. */
public class ListItemYoutubeVideoBindingImpl extends ListItemYoutubeVideoBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  @NonNull private final android.widget.TextView mboundView2;
  /**
   * -1L marks every binding dirty. executeBindings sets it to 0, and hasPendingBindings reports
   * true until then.
   */
  private long mDirtyFlags = -1L;

  public ListItemYoutubeVideoBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private ListItemYoutubeVideoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The base constructor takes the date before the thumb, so slot 3 is passed ahead of slot 1.
    super(component, root, 0
        , (android.widget.TextView) bindings[3]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView0.setTag(null);
    thumb.setTag(null);
    mboundView2.setTag(null);
    date.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.video is accepted. Any other id returns false and leaves the row unchanged.
    if (BR.video == variableId) { setVideo((hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo) variable); return true; }
    return false;
  }

  @Override
  public void setVideo(@Nullable hu.peltafen.onkormanyzatom.data.model.youtube.YoutubeVideo video) {
    mVideo = video;
    invalidateAll();
    notifyPropertyChanged(BR.video);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(thumb, mVideo == null ? null : mVideo.getThumbnail());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, mVideo == null ? null : mVideo.getTitle());
    // The date is set only for a non-null video. Setting the video to null leaves the previous
    // date text in place, while the image and title get null.
    if (mVideo != null) hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setDateText(date, mVideo.getCreated());
  }
}
