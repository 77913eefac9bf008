/*
 * Binds one Representative to the photo and three text views of a list row. The constructor casts
 * the mapped views, clears their layout tags and calls invalidateAll, so a first pass is queued
 * before any item is set. setItem stores the item, marks the dirty bit, notifies observers and
 * requests a rebind. executeBindings then writes the image URL, name, membership and district,
 * passing null for each when no item is bound.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.Representative;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt;

/** One representative of the list: photo, name, party and district. */
public class ListItemRepresentativeBindingImpl extends ListItemRepresentativeBinding {
  private final PlaceholderImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView4;
  /**
   * Bit flags of pending changes. -1L sets every bit, so a new binding counts as fully stale until
   * its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ListItemRepresentativeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // mapBindings fills a five-slot array, indexes 0 to 4, which the constructor below casts and
    // untags. No id map is given, so only tagged views land in it.
    this(component, root, mapBindings(component, root, 5, null, null));
  }

  private ListItemRepresentativeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    mboundView1 = (PlaceholderImageView) bindings[1];
    mboundView2 = (TextView) bindings[2];
    mboundView3 = (TextView) bindings[3];
    mboundView4 = (TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    // Links this binding to its root view so it can later be looked up from that view.
    setRootTag(root);
    // Queues the first pass, so an unbound row starts with null texts rather than the layout's
    // values.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.item is accepted. Any other id returns false, and a value of the wrong type fails
    // the cast with ClassCastException.
    if (BR.item == variableId) { setItem((Representative) variable); return true; }
    return false;
  }

  @Override
  public void setItem(@Nullable Representative item) {
    mItem = item;
    // Marks bit 0x1 under the lock. requestRebind then schedules executeBindings rather than
    // running it at once.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are zeroed without being read, so every pass rewrites all four views.
    synchronized (this) { mDirtyFlags = 0; }
    Representative r = mItem;
    // With a null item each view gets null; otherwise each getter's value is passed through
    // unchanged.
    PlaceholderImageViewKt.load(mboundView1, r == null ? null : r.getImageUrl());
    TextViewBindingAdapter.setText(mboundView2, r == null ? null : r.getName());
    TextViewBindingAdapter.setText(mboundView3, r == null ? null : r.getMembership());
    TextViewBindingAdapter.setText(mboundView4, r == null ? null : r.getDistrict());
  }
}
