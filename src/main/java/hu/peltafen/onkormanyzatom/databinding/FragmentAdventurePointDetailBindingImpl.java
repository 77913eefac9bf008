/*
 * Binds a point and an adapter to the point detail layout. Each setter stores its value, sets its
 * own dirty bit (0x1 for the point, 0x2 for the adapter) and requests a rebind. executeBindings
 * then clears the flags. It writes the point's name, lead and description into three text views
 * and passes the adapter to the picture list, always from the current fields. A null point blanks
 * all three texts.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.adventure.Point;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

/** Shows a point's name, lead and description and hands its picture list the adapter. */
public class FragmentAdventurePointDetailBindingImpl extends FragmentAdventurePointDetailBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the container has no binding expression. It is found by id and placed in slot 5, the
    // fifth view argument in the constructor.
    sViewsWithIds.put(R.id.images_container, 5);
  }
  private final TextView mboundView1;
  private long mDirtyFlags = -1L;

  public FragmentAdventurePointDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private FragmentAdventurePointDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slots 1 to 4 hold the tagged views: 3 is the description, 4 the picture list and 2 the lead,
    // while 1 is the name view kept locally.
    super(component, root, 0, (TextView) bindings[3], (RecyclerView) bindings[4], (FrameLayout) bindings[5], (TextView) bindings[2]);
    mboundView1 = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    setRootTag(root);
    // Requests the first pass so the texts and adapter get applied once the views are mapped.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.point == variableId) { setPoint((Point) variable); return true; }
    if (BR.imagesAdapter == variableId) { setImagesAdapter((RecyclerView.Adapter<?>) variable); return true; }
    return false;
  }

  @Override
  public void setPoint(@Nullable Point point) {
    mPoint = point;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.point);
    super.requestRebind();
  }

  @Override
  public void setImagesAdapter(@Nullable RecyclerView.Adapter<?> imagesAdapter) {
    mImagesAdapter = imagesAdapter;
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
    synchronized (this) { mDirtyFlags = 0; }
    // Read into a local once, so all three texts in a pass come from the same point value.
    Point p = mPoint;
    TextViewBindingAdapter.setText(mboundView1, p == null ? null : p.getName());
    TextViewBindingAdapter.setText(lead, p == null ? null : p.getLead());
    TextViewBindingAdapter.setText(description, p == null ? null : p.getDescription());
    // This runs on every pass, not only when bit 0x2 is set, so a point change also hands the
    // adapter over again.
    BindingAdapterKt.setAdapterBinding(images, mImagesAdapter);
  }
}
