/*
 * Fills one information link row: setInformationLink stores the InformationLink, marks the binding
 * fully dirty and asks for a rebind, and executeBindings writes a label into mboundView1. The
 * label is the title, or the link itself when the title is missing.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a link of an information page (the address when it has no title). */
public class ListItemInformationLinkBindingImpl extends ListItemInformationLinkBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  @NonNull private final android.widget.TextView mboundView1;
  private long mDirtyFlags = -1L;

  public ListItemInformationLinkBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Two slots, both found by tag: 0 is the root card and 1 the label.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ListItemInformationLinkBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView1 = (android.widget.TextView) bindings[1];
    mboundView0.setTag(null);
    mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets every bit and schedules a rebind; executeBindings ignores which bits are set and rewrites
   * the label each time.
   */
  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.information_link == variableId) { setInformationLink((hu.peltafen.onkormanyzatom.data.model.InformationLink) variable); return true; }
    return false;
  }

  @Override
  public void setInformationLink(@Nullable hu.peltafen.onkormanyzatom.data.model.InformationLink informationLink) {
    mInformationLink = informationLink;
    invalidateAll();
    notifyPropertyChanged(BR.information_link);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared before the text is written, so a setter running meanwhile marks the
    // binding dirty again instead of being lost.
    synchronized (this) { mDirtyFlags = 0; }
    // Falls back to getLink when the title is null or empty; for example title "" shows the link,
    // title "Opening hours" shows that title, and a null InformationLink clears the text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, mInformationLink == null ? null : (mInformationLink.getTitle() == null || mInformationLink.getTitle().isEmpty() ? mInformationLink.getLink() : mInformationLink.getTitle()));
  }
}
