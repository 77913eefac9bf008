/*
 * Fills one link row from a HelpYouURL: setUrl stores it, marks the binding dirty and asks for a
 * rebind, and executeBindings loads the image into linkImage and writes a label into mboundView2.
 * Every bind rewrites both views, whatever the dirty flags hold.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a "more options" link: its image and name (the address when it has no name). */
public class ListItemHelpYouUrlBindingImpl extends ListItemHelpYouUrlBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  @NonNull private final android.widget.TextView mboundView2;
  private long mDirtyFlags = -1L;

  public ListItemHelpYouUrlBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Three slots, all found by tag since sViewsWithIds is null: 0 is the card, 1 linkImage and 2
    // the label.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ListItemHelpYouUrlBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView0.setTag(null);
    linkImage.setTag(null);
    mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.url == variableId) { setUrl((hu.peltafen.onkormanyzatom.data.model.HelpYouURL) variable); return true; }
    return false;
  }

  @Override
  public void setUrl(@Nullable hu.peltafen.onkormanyzatom.data.model.HelpYouURL url) {
    mUrl = url;
    invalidateAll();
    notifyPropertyChanged(BR.url);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags before the writes keeps a setUrl made meanwhile from being lost, since
    // it sets them again.
    synchronized (this) { mDirtyFlags = 0; }
    // load gets null both when no HelpYouURL is set and when getImageUrl returns null.
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(linkImage, mUrl == null ? null : mUrl.getImageUrl());
    // The name wins unless it is null or empty; for example an empty name falls back to getUrl,
    // while a name of "Help" is shown as is. A null HelpYouURL clears the label.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, mUrl == null ? null : (mUrl.getName() == null || mUrl.getName().isEmpty() ? mUrl.getUrl() : mUrl.getName()));
  }
}
