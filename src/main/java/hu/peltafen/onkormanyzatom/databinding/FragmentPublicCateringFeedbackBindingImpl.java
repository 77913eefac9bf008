/*
 * Pushes the feedback adapter and space decoration into the list. The constructor maps five slots,
 * casts them into the base fields, clears the tags on the root and the list, and requests a first
 * pass. Each setter stores its value, calls invalidateAll (which sets every dirty bit and requests
 * a rebind) and only then notifies listeners. executeBindings clears the flags and passes both
 * values to the shared binding helpers.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Gives the feedback list its adapter and item spacing. */
public class FragmentPublicCateringFeedbackBindingImpl extends FragmentPublicCateringFeedbackBinding {
  /**
   * Slots 0 and 1 (the root and the list) come from binding tags; the three id-mapped views bring
   * the total to the five slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.swipe_refresh, 2);
    sViewsWithIds.put(R.id.empty_text, 3);
    sViewsWithIds.put(R.id.send_feedback, 4);
  }
  @NonNull private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentPublicCateringFeedbackBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }

  private FragmentPublicCateringFeedbackBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    // The base constructor has already set recyclerView, so its binding tag can be cleared through
    // that field.
    recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.adapter == variableId) { setAdapter((hu.peltafen.onkormanyzatom.view.public_catering.feedbacks.PublicCateringFeedbacksAdapter<?>) variable); return true; }
    if (BR.itemDecoration == variableId) { setItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.public_catering.feedbacks.PublicCateringFeedbacksAdapter<?> adapter) {
    mAdapter = adapter;
    // invalidateAll sets all flags rather than one bit, so changing only the adapter still
    // re-applies the decoration on the next pass.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // Fields are read without the lock, so each pass binds whatever values the setters wrote last.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(recyclerView, mAdapter);
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(recyclerView, mItemDecoration);
  }
}
