/*
 * Binds a task's description to the audio screen's text view; the play image and seek bar are
 * found by id and never written. setTask stores the task, sets bit 0x1 and requests a rebind. Each
 * pass clears the flags and rewrites the description unconditionally.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.adventure.Task;

/** Shows the description of a point's task. */
public class FragmentAdventureAudioTaskBindingImpl extends FragmentAdventureAudioTaskBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Play and seek bar are found by id in slots 2 and 3. Slot 1, the description, comes from its
    // binding tag.
    sViewsWithIds.put(R.id.play, 2);
    sViewsWithIds.put(R.id.audio_seek_bar, 3);
  }
  /**
   * Private description view; only executeBindings writes it.
   */
  private final TextView mboundView1;
  private long mDirtyFlags = -1L;

  public FragmentAdventureAudioTaskBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Four slots: root, description, play and seek bar.
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private FragmentAdventureAudioTaskBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The seek bar from slot 3 is passed before play from slot 2, matching the parent's parameter
    // order.
    super(component, root, 0, (SeekBar) bindings[3], (ImageView) bindings[2]);
    mboundView1 = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.task == variableId) { setTask((Task) variable); return true; }
    return false;
  }

  @Override
  public void setTask(@Nullable Task task) {
    mTask = task;
    // Recorded for hasPendingBindings; executeBindings ignores which bit was set.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.task);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // A null task writes null text. Otherwise the task's description is read fresh on each pass.
    TextViewBindingAdapter.setText(mboundView1, mTask == null ? null : mTask.getDescription());
  }
}
