/*
 * Binds a document row: setRelatedLink stores the document and calls invalidateAll, and
 * executeBindings writes the document's name into the text view inside the card. Both views are
 * private and found by tag, and the name is the only value bound.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows the name of an event document. */
public class ListItemEventDocumentBindingImpl extends ListItemEventDocumentBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  /**
   * The name text view is kept private because the base type declares no public view for it.
   */
  @NonNull private final android.widget.TextView mboundView1;
  private long mDirtyFlags = -1L;

  public ListItemEventDocumentBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ListItemEventDocumentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView1 = (android.widget.TextView) bindings[1];
    mboundView0.setTag(null);
    mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The variable is matched by BR.related_link, and any other id is refused with false.
    if (BR.related_link == variableId) { setRelatedLink((hu.peltafen.onkormanyzatom.data.model.Event.Document) variable); return true; }
    return false;
  }

  @Override
  public void setRelatedLink(@Nullable hu.peltafen.onkormanyzatom.data.model.Event.Document relatedLink) {
    mRelatedLink = relatedLink;
    // This marks every bit dirty and schedules the rebind before observers are told the property
    // changed.
    invalidateAll();
    notifyPropertyChanged(BR.related_link);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // A null document passes null to setText, which empties the text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, mRelatedLink == null ? null : mRelatedLink.getName());
  }
}
