/*
 * Attaches a NotificationsAdapter to the exposed recyclerView. setAdapter stores it, marks bit 0x1
 * and requests a rebind, and executeBindings hands it to BindingAdapterKt.setAdapterBinding only
 * when that bit is set. The swipe-refresh and empty-text views are only located and exposed, not
 * bound.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.notifications.NotificationsAdapter;

/** Puts the notification list adapter on the list. */
public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {
  /**
   * Ids fill slots 2 and 3; slot 1, the list, comes from its binding tag and is absent here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.swipe_refresh, 2);
    sViewsWithIds.put(R.id.empty_text, 3);
  }
  private long mDirtyFlags = -1L;

  public FragmentNotificationsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Four slots: root, list, refresh layout and empty text.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private FragmentNotificationsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextView) bindings[3], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[2]);
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false; a value of another type for this id throws ClassCastException at
    // the cast.
    if (BR.adapter == variableId) { setAdapter((NotificationsAdapter) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable NotificationsAdapter adapter) {
    mAdapter = adapter;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Reading and clearing together under the lock lets a setAdapter call made during this pass
    // set bit 0x1 again and bring about another pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    NotificationsAdapter adapter = mAdapter;
    boolean dAdapter = (dirty & 0x1L) != 0;
    if (dAdapter) BindingAdapterKt.setAdapterBinding(recyclerView, adapter);
  }
}
