/*
 * Applies an adapter and a spacing decoration to the exposed recyclerView. Each setter stores its
 * value, sets its own dirty bit and requests a rebind, and executeBindings later passes only the
 * changed values to BindingAdapterKt. The other four views are only located and exposed; none of
 * them is bound to a variable. mDirtyFlags, guarded by the object's lock, links the setters to the
 * pass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;
import hu.peltafen.onkormanyzatom.view.notification_place.NotificationPlaceAdapter;

/** Puts the street list adapter and its spacing on the list. */
public class FragmentNotificationPlaceBindingImpl extends FragmentNotificationPlaceBinding {
  /**
   * Views found by id fill slots 2 to 5; slot 1, the list, is not in this table and is filled by
   * mapBindings from its binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.next, 2);
    sViewsWithIds.put(R.id.house_number, 3);
    sViewsWithIds.put(R.id.house_container, 4);
    sViewsWithIds.put(R.id.search_view, 5);
  }
  /**
   * 0x1 is the adapter and 0x2 the decoration; -1 means both apply on the first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentNotificationPlaceBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private FragmentNotificationPlaceBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (LinearLayout) bindings[4], (EditText) bindings[3], (TextView) bindings[2], (RecyclerView) bindings[1], (SearchView) bindings[5]);
    // Only the root and the list carry binding tags here, so only slots 0 and 1 have their tags
    // cleared.
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.adapter == variableId) { setAdapter((NotificationPlaceAdapter) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((SpaceItemDecoration) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable NotificationPlaceAdapter adapter) {
    mAdapter = adapter;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setItemDecoration(@Nullable SpaceItemDecoration itemDecoration) {
    mItemDecoration = itemDecoration;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.itemDecoration);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Example: setAdapter then setItemDecoration before the pass gives 0x3, so both helpers run,
    // adapter first; setting the adapter twice still gives 0x1 and binds only the latest value.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    NotificationPlaceAdapter adapter = mAdapter;
    boolean dAdapter = (dirty & 0x1L) != 0;
    SpaceItemDecoration itemDecoration = mItemDecoration;
    boolean dItemDecoration = (dirty & 0x2L) != 0;
    if (dAdapter) BindingAdapterKt.setAdapterBinding(recyclerView, adapter);
    if (dItemDecoration) BindingAdapterKt.setItemDecorationBinding(recyclerView, itemDecoration);
  }
}
