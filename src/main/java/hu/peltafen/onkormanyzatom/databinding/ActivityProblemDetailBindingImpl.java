/*
 * Fills activity_problem_detail from a Problem and attaches the status-log and photo adapters.
 * Each of the three setters stores its value, ORs its own dirty bit (0x1 problem, 0x2 adapter, 0x4
 * imagesAdapter), notifies observers and requests a rebind. executeBindings later clears the flags
 * and rewrites every bound view from the current fields, without reading which bits were set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Problem;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;

/** Shows a problem (title, status, date, address, photo, description) and hands the status-log and photo lists their adapters. */
public class ActivityProblemDetailBindingImpl extends ActivityProblemDetailBinding {
  /**
   * Slots 9 to 16 are the id-mapped views, which the binding pass leaves alone apart from back;
   * slots 0 to 8 are located without an id entry.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scroll_view, 9);
    sViewsWithIds.put(R.id.map, 10);
    sViewsWithIds.put(R.id.images_container, 11);
    sViewsWithIds.put(R.id.connect_count_container, 12);
    sViewsWithIds.put(R.id.connected_count, 13);
    sViewsWithIds.put(R.id.connect_container, 14);
    sViewsWithIds.put(R.id.connect, 15);
    sViewsWithIds.put(R.id.back, 16);
  }
  /**
   * The views at slots 2, 3 and 6 show status, send date and description; they have no public
   * field, so only executeBindings writes them.
   */
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView6;
  /**
   * Bits 0x1, 0x2 and 0x4 belong to the three setters; -1 means everything is pending.
   */
  private long mDirtyFlags = -1L;

  public ActivityProblemDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
  }

  private ActivityProblemDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The base constructor takes views in field order, not slot order: address is slot 4, back 16
    // and title 1.
    super(component, root, 0, (TextView) bindings[4], (ImageView) bindings[16], (ProgressButton) bindings[15], (FrameLayout) bindings[14], (LinearLayout) bindings[12], (TextView) bindings[13], (PlaceholderImageView) bindings[5], (RecyclerView) bindings[7], (ConstraintLayout) bindings[11], (MapView) bindings[10], (NestedScrollView) bindings[9], (RecyclerView) bindings[8], (TextView) bindings[1]);
    mboundView2 = (TextView) bindings[2];
    mboundView3 = (TextView) bindings[3];
    mboundView6 = (TextView) bindings[6];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[8]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Checks ids in turn and returns true at the first match; a value of the wrong type for a
    // matched id throws ClassCastException from the cast.
    if (BR.problem == variableId) { setProblem((Problem) variable); return true; }
    if (BR.adapter == variableId) { setAdapter((RecyclerView.Adapter<?>) variable); return true; }
    if (BR.imagesAdapter == variableId) { setImagesAdapter((RecyclerView.Adapter<?>) variable); return true; }
    return false;
  }

  @Override
  public void setProblem(@Nullable Problem problem) {
    mProblem = problem;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.problem);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
    mAdapter = adapter;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setImagesAdapter(@Nullable RecyclerView.Adapter<?> imagesAdapter) {
    mImagesAdapter = imagesAdapter;
    synchronized (this) { mDirtyFlags |= 0x4L; }
    notifyPropertyChanged(BR.imagesAdapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are zeroed but not read, so a change to any one variable rebinds all of them, both
    // adapters included.
    synchronized (this) { mDirtyFlags = 0; }
    Problem p = mProblem;
    TextViewBindingAdapter.setText(title, p == null ? null : p.getTitle());
    TextViewBindingAdapter.setText(mboundView2, p == null ? null : p.getDisplayStatus());
    // The date is converted only when a send date exists; with no problem or no date the view gets
    // null, like the other text fields.
    TextViewBindingAdapter.setText(mboundView3, p == null || p.getSendDate() == null ? null : BindingAdapterKt.convertLongToDisplayDate(p.getSendDate()));
    TextViewBindingAdapter.setText(address, p == null ? null : p.getAddress());
    PlaceholderImageViewKt.load(imageView, p == null ? null : p.getImage());
    TextViewBindingAdapter.setText(mboundView6, p == null ? null : p.getDescription());
    BindingAdapterKt.setAdapterBinding(images, mImagesAdapter);
    BindingAdapterKt.setAdapterBinding(statusLog, mAdapter);
    // The back button's elevation comes from the default_elevation dimension, read from resources
    // on each pass because it depends on no variable.
    BindingAdapterKt.setElevationDependingBinding(back, back.getResources().getDimension(R.dimen.default_elevation));
  }
}
