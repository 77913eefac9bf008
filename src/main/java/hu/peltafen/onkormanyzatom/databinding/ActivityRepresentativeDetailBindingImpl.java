/*
 * Fills the representative detail layout from one Representative. setRepresentative stores it,
 * sets dirty bit 0x1, notifies listeners and requests a rebind. executeBindings then writes the
 * photo URL and six text values into seven views. The constructor maps fifteen slots and clears
 * the tags on the root and the seven bound views. It then invalidates everything, so the first
 * pass runs even before a representative is set and writes nulls.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Representative;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt;

/** Shows a representative: photo, name, district, party, phone, e-mail and introduction. */
public class ActivityRepresentativeDetailBindingImpl extends ActivityRepresentativeDetailBinding {
  /**
   * Id-only views go to slots 8 to 14. Slot 0 is the root and slots 1 to 7 are the views written
   * by executeBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.back, 9);
    sViewsWithIds.put(R.id.scroll, 10);
    sViewsWithIds.put(R.id.scroll_content, 11);
    sViewsWithIds.put(R.id.part_label, 12);
    sViewsWithIds.put(R.id.phone_label, 13);
    sViewsWithIds.put(R.id.email_label, 14);
  }
  /**
   * Views with expressions but no id are kept privately here; the bound views that do have ids
   * (partText, phoneText, emailText) are base-class fields.
   */
  private final PlaceholderImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView7;
  /**
   * -1L marks every bit dirty until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityRepresentativeDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 15 slots, indices 0 to 14.
    this(component, root, mapBindings(component, root, 15, null, sViewsWithIds));
  }

  private ActivityRepresentativeDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Base-class order with slots: back 9, emailLabel 14, emailText 6, partLabel 12, partText 4,
    // phoneLabel 13, phoneText 5, scroll 10, scrollContent 11, toolbar 8. Swapping two indices
    // would put a view into the wrong field or fail the cast.
    super(component, root, 0, (ImageView) bindings[9], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[5], (NestedScrollView) bindings[10], (LinearLayout) bindings[11], (FrameLayout) bindings[8]);
    mboundView1 = (PlaceholderImageView) bindings[1];
    mboundView2 = (TextView) bindings[2];
    mboundView3 = (TextView) bindings[3];
    mboundView7 = (TextView) bindings[7];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[7]).setTag(null);
    setRootTag(root);
    // Schedules the first pass, which writes null to every view if no representative has been set.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.representative is accepted; any other id returns false.
    if (BR.representative == variableId) { setRepresentative((Representative) variable); return true; }
    return false;
  }

  @Override
  public void setRepresentative(@Nullable Representative representative) {
    mRepresentative = representative;
    // One dirty bit, 0x1, for the only variable.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.representative);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, so every pass rewrites all seven views.
    synchronized (this) { mDirtyFlags = 0; }
    // Read once into a local. A null representative sends null to every view; for example, after
    // setRepresentative(null) the name view receives setText(null).
    Representative r = mRepresentative;
    PlaceholderImageViewKt.load(mboundView1, r == null ? null : r.getImageUrl());
    TextViewBindingAdapter.setText(mboundView2, r == null ? null : r.getName());
    TextViewBindingAdapter.setText(mboundView3, r == null ? null : r.getDistrict());
    // Membership goes into partText, and phone and e-mail into their id-carrying views.
    TextViewBindingAdapter.setText(partText, r == null ? null : r.getMembership());
    TextViewBindingAdapter.setText(phoneText, r == null ? null : r.getPhone());
    TextViewBindingAdapter.setText(emailText, r == null ? null : r.getEmail());
    TextViewBindingAdapter.setText(mboundView7, r == null ? null : r.getDescription());
  }
}
