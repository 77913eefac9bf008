/*
 * Finds the five benchmark dialog views by id into slots 1 to 5 and hands them to the base class.
 * Nothing else happens: there are no variables, no observed fields and an empty binding pass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.airbnb.lottie.LottieAnimationView;
import hu.peltafen.onkormanyzatom.R;

/** Binds dialog_benchmark. */
public class DialogBenchmarkBindingImpl extends DialogBenchmarkBinding {
  /**
   * Slots: 1 benchmark animation, 2 premium animation, 3 title, 4 message, 5 next. The constructor
   * casts by these numbers; for example, slot 4 becomes message.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.benchmark_animation, 1);
    sViewsWithIds.put(R.id.premium_animation, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.message, 4);
    sViewsWithIds.put(R.id.next, 5);
  }
  private long mDirtyFlags = -1L;

  public DialogBenchmarkBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Six slots, including the root at 0.
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private DialogBenchmarkBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (LottieAnimationView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (LottieAnimationView) bindings[2], (TextView) bindings[3]);
    // Clears the tag on the root only.
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so any id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags is the whole pass; the dialog's texts and animations are not touched
    // here.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
