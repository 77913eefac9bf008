/*
 * Binds the category chooser's RecyclerView to an adapter and an item decoration. Each setter sets
 * its own dirty bit and requests a rebind. executeBindings then hands both current values to the
 * RecyclerView through BindingAdapterKt.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Hands the category grid its adapter and item spacing. */
public class FragmentChooseProblemCategoryBindingImpl extends FragmentChooseProblemCategoryBinding {
  private final RecyclerView mboundView1;
  private long mDirtyFlags = -1L;

  public FragmentChooseProblemCategoryBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // The id map is null because both views are found only by their binding tags: slot 0 holds the
    // root and slot 1 the RecyclerView, hence a size of 2.
    this(component, root, mapBindings(component, root, 2, null, null));
  }

  private FragmentChooseProblemCategoryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    mboundView1 = (RecyclerView) bindings[1];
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
    if (BR.itemSpace == variableId) { setItemSpace((RecyclerView.ItemDecoration) variable); return true; }
    return false;
  }

  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
    mAdapter = adapter;
    // Bit 0x1 marks the adapter and 0x2 the decoration, though executeBindings reads neither bit.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setItemSpace(@Nullable RecyclerView.ItemDecoration itemSpace) {
    mItemSpace = itemSpace;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.itemSpace);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Both values are applied on every pass, so a rebind caused by one setter reapplies the other
    // as well. If a variable was never set, null reaches BindingAdapterKt.
    synchronized (this) { mDirtyFlags = 0; }
    BindingAdapterKt.setAdapterBinding(mboundView1, mAdapter);
    BindingAdapterKt.setItemDecorationBinding(mboundView1, mItemSpace);
  }
}
