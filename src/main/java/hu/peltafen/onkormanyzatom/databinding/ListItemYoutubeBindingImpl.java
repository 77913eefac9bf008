/*
 * Fills a video card from a Snippet. setSnippet stores the snippet and marks every binding dirty.
 * The later executeBindings call picks a thumbnail URL, loads it into the thumb view, and writes
 * the title and publish time into the two text views. A null snippet passes null to all three
 * views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a video of the channel: thumbnail, title and publish date. */
public class ListItemYoutubeBindingImpl extends ListItemYoutubeBinding {
  /**
   * Null: no view is looked up by id alone, and all four slots of the bindings array come from
   * views that have bindings.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  @NonNull private final android.widget.TextView mboundView2;
  @NonNull private final android.widget.TextView mboundView3;
  /**
   * Starts fully dirty, so the constructor's invalidateAll leads to a complete first bind. Cleared
   * to 0 in executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ListItemYoutubeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private ListItemYoutubeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView3 = (android.widget.TextView) bindings[3];
    mboundView0.setTag(null);
    thumb.setTag(null);
    mboundView2.setTag(null);
    mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.snippet == variableId) { setSnippet((hu.peltafen.onkormanyzatom.data.model.youtube.Snippet) variable); return true; }
    return false;
  }

  @Override
  public void setSnippet(@Nullable hu.peltafen.onkormanyzatom.data.model.youtube.Snippet snippet) {
    mSnippet = snippet;
    invalidateAll();
    notifyPropertyChanged(BR.snippet);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // Reads the field once, so all three views are filled from the same snippet.
    hu.peltafen.onkormanyzatom.data.model.youtube.Snippet s = mSnippet;
    hu.peltafen.onkormanyzatom.data.model.youtube.Snippet.Thumbnails thumbs = s == null ? null : s.getThumbnails();
    // Prefers high, then medium, then default. With high missing and medium present, the medium
    // URL is used. With all three null, the image gets a null URL.
    hu.peltafen.onkormanyzatom.data.model.youtube.Snippet.Thumbnail best = thumbs == null ? null : (thumbs.getHigh() != null ? thumbs.getHigh() : thumbs.getMedium() != null ? thumbs.getMedium() : thumbs.getDefault());
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(thumb, best == null ? null : best.getUrl());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, s == null ? null : s.getTitle());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, s == null ? null : s.getPublishedAt());
  }
}
