/*
 * Binds a LinearLayout screen with a RecyclerView, a SwipeRefreshLayout, a SwitchCompat and two
 * TextViews, and pushes two variables, an adapter and a SpaceItemDecoration, onto the
 * RecyclerView. The constructor collects the views with mapBindings, passes them to the parent and
 * marks everything dirty. Each setter stores its value, marks all flags dirty and requests a
 * rebind. executeBindings then clears the flags and hands both stored values to the
 * BindingAdapterKt helpers.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Gives the utility announcement list its adapter and item spacing. */
public class FragmentUtilityNotificationsBindingImpl extends FragmentUtilityNotificationsBinding {
  /**
   * Maps layout ids to slots of the array that mapBindings fills. Slot 0 is the root and slot 1,
   * absent here, is read below as the RecyclerView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.all, 2);
    sViewsWithIds.put(R.id.view_type_switch, 3);
    sViewsWithIds.put(R.id.affected, 4);
    sViewsWithIds.put(R.id.swipe_refresh, 5);
  }
  @NonNull private final android.widget.LinearLayout mboundView0;
  /**
   * -1L has all 64 bits set, so hasPendingBindings reports true until the first executeBindings
   * zeroes it.
   */
  private long mDirtyFlags = -1L;

  public FragmentUtilityNotificationsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Six slots: the root, the RecyclerView and the four mapped ids at indices 2 to 5.
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private FragmentUtilityNotificationsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tags on the root and the list now that both are held in fields.
    mboundView0.setTag(null);
    recyclerView.setTag(null);
    // Links this binding to its root view so it can be looked up from that view later.
    setRootTag(root);
    // Schedules the first pass, which applies the adapter and decoration even while both are still
    // null.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A value of the wrong type throws ClassCastException. An unknown id returns false, so the
    // caller knows nothing was set.
    if (BR.adapter == variableId) { setAdapter((hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsAdapter) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.utility_notifications.UtilityNotificationsAdapter adapter) {
    mAdapter = adapter;
    // Marks every flag dirty rather than one bit, so the next pass reapplies both values.
    invalidateAll();
    notifyPropertyChanged(BR.adapter);
  }

  @Override
  public void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemDecoration) {
    mItemDecoration = itemDecoration;
    invalidateAll();
    notifyPropertyChanged(BR.itemDecoration);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given a local field count of 0, so no observed field exists to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are zeroed before the views are touched, so a setter called during the calls below
    // leaves new dirty bits for another pass.
    synchronized (this) { mDirtyFlags = 0; }
    // Both helpers run on every pass whichever flag was set, and get null for a variable never
    // set.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(recyclerView, mAdapter);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(recyclerView, mItemDecoration);
  }
}
