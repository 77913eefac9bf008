/*
 * Binds the adapter variable of the points layout to its list. setAdapter stores the adapter, sets
 * bit 0x1 and requests a rebind. executeBindings clears the flags and passes the current adapter
 * to the list through the shared binding helper. The other six views carry no expression and are
 * located only by their ids.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Hands the point list its adapter. */
public class FragmentAdventurePointsBindingImpl extends FragmentAdventurePointsBinding {
  /**
   * Gives slots 2 to 7 to views found by id. The constructor casts each slot to the type the base
   * class expects, so these ids and slot numbers must match the layout or the casts fail.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_switcher, 2);
    sViewsWithIds.put(R.id.map, 3);
    sViewsWithIds.put(R.id.switch_container, 4);
    sViewsWithIds.put(R.id.switch_list, 5);
    sViewsWithIds.put(R.id.switch_map, 6);
    sViewsWithIds.put(R.id.thumb, 7);
  }
  private long mDirtyFlags = -1L;

  public FragmentAdventurePointsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private FragmentAdventurePointsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 1 is the list, the only tagged view besides the root. The slots are reordered here to
    // follow the base constructor's parameter order, not their numbering.
    super(component, root, 0, (MapView) bindings[3], (RecyclerView) bindings[1], (FrameLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ViewSwitcher) bindings[2]);
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.adapter == variableId) { setAdapter((RecyclerView.Adapter<?>) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
    mAdapter = adapter;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so only setAdapter or invalidateAll can cause a new pass.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // This is applied on every pass, and a null adapter is passed through to the helper as well.
    BindingAdapterKt.setAdapterBinding(recyclerView, mAdapter);
  }
}
