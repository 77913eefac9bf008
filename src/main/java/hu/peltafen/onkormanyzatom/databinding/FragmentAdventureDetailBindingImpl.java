/*
 * Binds an adventure and an images adapter to the detail screen. Each setter stores its value,
 * sets bit 0x1 or 0x2 and requests a rebind. executeBindings clears the flags, then rewrites the
 * name, lead and description and re-sets the adapter on every pass, whatever bits were set. The
 * container, scroll content and explore-points views are found by id and left unbound.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Shows an adventure's name, lead and description and hands its picture list the adapter. */
public class FragmentAdventureDetailBindingImpl extends FragmentAdventureDetailBinding {
  /**
   * Lists only the unbound views. Slots 1 to 4 (name, lead, description, images) come from binding
   * tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scroll_content, 5);
    sViewsWithIds.put(R.id.images_container, 6);
    sViewsWithIds.put(R.id.explore_points, 7);
  }
  /**
   * Name text view, private since only executeBindings writes it.
   */
  private final TextView mboundView1;
  private long mDirtyFlags = -1L;

  public FragmentAdventureDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Eight slots: root, four tagged views and three ids.
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private FragmentAdventureDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Parameter order differs from slot order: description 3, explore points 7, images 4,
    // container 6, lead 2, scroll content 5.
    super(component, root, 0, (TextView) bindings[3], (TextView) bindings[7], (RecyclerView) bindings[4], (ConstraintLayout) bindings[6], (TextView) bindings[2], (LinearLayout) bindings[5]);
    mboundView1 = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    setRootTag(root);
    // Sets all bits and schedules the first pass, which writes null texts and a null adapter if
    // nothing was set yet.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.adventure == variableId) { setAdventure((Adventure) variable); return true; }
    // An object that is not a RecyclerView.Adapter throws ClassCastException; unknown ids return
    // false.
    if (BR.imagesAdapter == variableId) { setImagesAdapter((RecyclerView.Adapter<?>) variable); return true; }
    return false;
  }

  @Override
  public void setAdventure(@Nullable Adventure adventure) {
    mAdventure = adventure;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adventure);
    super.requestRebind();
  }

  @Override
  public void setImagesAdapter(@Nullable RecyclerView.Adapter<?> imagesAdapter) {
    mImagesAdapter = imagesAdapter;
    // Bit 0x2 is recorded, but executeBindings rebinds everything regardless.
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.imagesAdapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Example: setImagesAdapter(x) alone still rewrites all three texts from mAdventure before
    // handing x to setAdapterBinding.
    synchronized (this) { mDirtyFlags = 0; }
    Adventure a = mAdventure;
    // Each text is written as null when no adventure is set.
    TextViewBindingAdapter.setText(mboundView1, a == null ? null : a.getName());
    TextViewBindingAdapter.setText(lead, a == null ? null : a.getLead());
    TextViewBindingAdapter.setText(description, a == null ? null : a.getDescription());
    BindingAdapterKt.setAdapterBinding(images, mImagesAdapter);
  }
}
