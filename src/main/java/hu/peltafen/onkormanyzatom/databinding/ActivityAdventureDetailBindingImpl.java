/*
 * Inflates the adventure detail layout and shows the headline image of the current adventure.
 * setAdventure stores the value, sets dirty bit 0x1, notifies listeners and asks for a rebind.
 * executeBindings later reads and clears the flags under a lock and, only when bit 0x1 is set,
 * loads the headline image into the view in slot 1. The back button's elevation is applied on
 * every pass. Slots 1 and 2 carry bound expressions and so are not in the id table.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt;

/** The adventure screen frame: shows the adventure's headline picture. */
public class ActivityAdventureDetailBindingImpl extends ActivityAdventureDetailBinding {
  /**
   * Covers only slots 3 to 18. Slot 0 is the root, and slots 1 and 2 are views with expressions
   * that mapBindings finds without an entry here, so the array needs 19 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_container, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
    sViewsWithIds.put(R.id.fragment_container_shadow, 5);
    sViewsWithIds.put(R.id.navigation_button_container, 6);
    sViewsWithIds.put(R.id.btn1, 7);
    sViewsWithIds.put(R.id.btn2, 8);
    sViewsWithIds.put(R.id.btn3, 9);
    sViewsWithIds.put(R.id.btn4, 10);
    sViewsWithIds.put(R.id.btn5, 11);
    // btn7 takes slot 12 and btn6 takes slot 13. The constructor passes bindings[13] as btn6 and
    // bindings[12] as btn7, so each button still gets its own view.
    sViewsWithIds.put(R.id.btn7, 12);
    sViewsWithIds.put(R.id.btn6, 13);
    sViewsWithIds.put(R.id.indicator, 14);
    sViewsWithIds.put(R.id.task_container, 15);
    sViewsWithIds.put(R.id.task_fragments_container, 16);
    sViewsWithIds.put(R.id.close, 17);
    sViewsWithIds.put(R.id.inset_view, 18);
  }
  /**
   * The image view in slot 1 is held only here and is not exposed through the base class.
   */
  private final PlaceholderImageView mboundView1;
  /**
   * Starts with every bit set, 0x1 included. So the first pass calls load even before
   * setAdventure, passing null because mAdventure is still null.
   */
  private long mDirtyFlags = -1L;

  public ActivityAdventureDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 19, null, sViewsWithIds));
  }

  private ActivityAdventureDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Casts follow the base-class parameter order. For example, back comes from slot 2 and close
    // from slot 17.
    super(component, root, 0, (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[17], (FrameLayout) bindings[4], (View) bindings[5], (ConstraintLayout) bindings[3], (View) bindings[14], (View) bindings[18], (ConstraintLayout) bindings[6], (FrameLayout) bindings[15], (FrameLayout) bindings[16]);
    mboundView1 = (PlaceholderImageView) bindings[1];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    setRootTag(root);
    // Sets all flags and requests the first rebind, so the image and the elevation are applied
    // once without any setter being called.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only BR.adventure. A value of another type fails the cast with a ClassCastException
    // before anything is stored.
    if (BR.adventure == variableId) { setAdventure((Adventure) variable); return true; }
    return false;
  }

  @Override
  public void setAdventure(@Nullable Adventure adventure) {
    mAdventure = adventure;
    // ORs in bit 0x1 rather than assigning it, so bits already set by invalidateAll are kept for
    // the next pass.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adventure);
    // Schedules executeBindings instead of running it here, so several setter calls in a row lead
    // to a single pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Takes a snapshot of the flags and clears them in one locked step. A setAdventure call that
    // arrives during the pass sets the bit again and causes another pass.
    synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
    // When mAdventure is null, null is passed to load instead of dereferencing the adventure.
    if ((dirty & 0x1L) != 0) PlaceholderImageViewKt.load(mboundView1, mAdventure == null ? null : mAdventure.getHeadlineImage());
    // Not gated by any flag, so it runs on every pass and reads the default_elevation dimension
    // again each time.
    BindingAdapterKt.setElevationDependingBinding(back, back.getResources().getDimension(R.dimen.default_elevation));
  }
}
