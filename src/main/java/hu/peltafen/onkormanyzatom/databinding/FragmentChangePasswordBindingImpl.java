/*
 * Binds the change-password layout's progress overlay to the progress variable. setProgress sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads and clears the flags and updates
 * the overlay's visibility only when that bit was set. The form views are only located and passed
 * to the parent.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Shows the progress overlay while the new password is sent. */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {
  /**
   * Slots 2 to 9 are the form views found by id. Slot 0 is the root and slot 1 the progress
   * overlay, and both are found by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.save, 2);
    sViewsWithIds.put(R.id.current_pw_eye, 3);
    sViewsWithIds.put(R.id.current_password, 4);
    sViewsWithIds.put(R.id.eye, 5);
    sViewsWithIds.put(R.id.password, 6);
    sViewsWithIds.put(R.id.eye_again, 7);
    sViewsWithIds.put(R.id.password_again, 8);
    sViewsWithIds.put(R.id.logout_all_user_cb, 9);
  }
  /**
   * This private field shares its name with the setter's parameter, so executeBindings reaches the
   * view through this.progress.
   */
  @NonNull private final FrameLayout progress;
  private long mDirtyFlags = -1L;

  public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }

  private FragmentChangePasswordBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (EditText) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[7], (CheckBox) bindings[9], (EditText) bindings[6], (EditText) bindings[8], (TextView) bindings[2]);
    progress = (FrameLayout) bindings[1];
    // Clears the binding tags on the root and on the overlay, the two views that are found by tag
    // rather than by id.
    for (int i : new int[] {0, 1}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.progress == variableId) { setProgress((Boolean) variable); return true; }
    return false;
  }

  @Override
  public void setProgress(@Nullable Boolean progress) {
    mProgress = progress;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.progress);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // The flags are copied and zeroed under the lock. A setter called during this pass then sets
    // its bit again for the next pass, so the change is not lost.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    Boolean progress = mProgress;
    boolean dProgress = (dirty & 0x1L) != 0;
    if (dProgress) BindingAdapterKt.setVisibleBinding(this.progress, progress);
  }
}
