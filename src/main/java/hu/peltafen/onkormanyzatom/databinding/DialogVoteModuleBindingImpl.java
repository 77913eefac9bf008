/*
 * Binds the vote dialog's menu module to its image view. setModule, or setVariable with BR.module,
 * stores the module, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock. When bit 0x1 was set, it passes the module's image, or null, to
 * setResourceBinding. The other eight views are only located, never written.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.MenuModule;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Shows the image of the module voted on. */
public class DialogVoteModuleBindingImpl extends DialogVoteModuleBinding {
  /**
   * Slot 1 is absent because the image view is reached through its binding tag. Slots 0 and 1 are
   * the root and the image; slots 2 to 9 are the views found by id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.info, 3);
    sViewsWithIds.put(R.id.positive, 4);
    sViewsWithIds.put(R.id.negative, 5);
    sViewsWithIds.put(R.id.feedback, 6);
    sViewsWithIds.put(R.id.feedback_container, 7);
    sViewsWithIds.put(R.id.vote_action_container, 8);
    sViewsWithIds.put(R.id.progress_bar, 9);
  }
  /**
   * Starts with all bits set, so the first pass binds the image even before a module is given.
   */
  private long mDirtyFlags = -1L;

  public DialogVoteModuleBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Ten slots: root, image and the eight ids above.
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }

  private DialogVoteModuleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Reorders slots into the parent's parameter order, so feedback comes from slot 6 and the
    // image from slot 1.
    super(component, root, 0, (TextView) bindings[6], (FrameLayout) bindings[7], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (ProgressBar) bindings[9], (TextView) bindings[2], (LinearLayout) bindings[8]);
    // Clears the binding tags of the root and the image, the two views found through tags.
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.module is handled; any other id returns false. A value of another type sent with
    // that id makes the cast throw ClassCastException.
    if (BR.module == variableId) { setModule((MenuModule) variable); return true; }
    return false;
  }

  @Override
  public void setModule(@Nullable MenuModule module) {
    mModule = module;
    // Bit 0x1 stands for the module. It is set under the same lock that executeBindings reads it
    // with.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.module);
    // Schedules a pass rather than binding at once, so several setter calls before the pass runs
    // collapse into one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Copies and clears the flags in one locked step. A setModule arriving mid-pass therefore sets
    // its bit afresh and gets its own later pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    MenuModule module = mModule;
    boolean dModule = (dirty & 0x1L) != 0;
    // For example, setModule(m) leaves dirty at 0x1, and the image gets m.getImage(). After
    // setModule(null), or on the first pass with no module, it gets null.
    if (dModule) BindingAdapterKt.setResourceBinding(image, module == null ? null : module.getImage());
  }
}
