/*
 * Binds a MenuModule to the ModuleView of a tile. setModule stores the module, sets dirty bit 0x1
 * and requests a rebind. executeBindings reads and clears the flags in one locked step and hands
 * the module to the view only when that bit was set. Selection is turned off on every pass,
 * whether or not the module changed.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.MenuModule;
import hu.peltafen.onkormanyzatom.view.custom.ModuleView;
import hu.peltafen.onkormanyzatom.view.custom.ModuleViewKt;

/** Shows the module on its tile. */
public class ListItemSelectModuleBindingImpl extends ListItemSelectModuleBinding {
  private long mDirtyFlags = -1L;

  public ListItemSelectModuleBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, null));
  }

  private ListItemSelectModuleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 1 of the mapped views is the tile, and it becomes the base class's public module field.
    super(component, root, 0, (ModuleView) bindings[1]);
    // Clears the layout tags of the root (slot 0) and the tile (slot 1).
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than BR.module returns false. A value that is not a MenuModule fails the cast.
    if (BR.module == variableId) { setModule((MenuModule) variable); return true; }
    return false;
  }

  @Override
  public void setModule(@Nullable MenuModule module) {
    mModule = module;
    // Sets only bit 0x1, so executeBindings can tell a module change apart from a pass with
    // nothing new.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.module);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Copying and zeroing under one lock means a setModule that runs after this point sets the bit
    // again and gets its own later pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    MenuModule module = mModule;
    boolean dModule = (dirty & 0x1L) != 0;
    // Skipped when bit 0x1 is clear. After invalidateAll every bit is set, so the first pass
    // always applies the module, even a null one.
    if (dModule) ModuleViewKt.setMenuItemBinding(this.module, module);
    this.module.setSelectionEnabled(false);
  }
}
