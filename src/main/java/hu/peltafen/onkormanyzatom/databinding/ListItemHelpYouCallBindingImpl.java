/*
 * Fills one helpline row from a HelpYouPhone: setPhone stores it, marks everything dirty and asks
 * for a rebind, and executeBindings then writes the name and number and decides whether the name
 * is shown. A null phone clears both texts.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a helpline: its name and number. */
public class ListItemHelpYouCallBindingImpl extends ListItemHelpYouCallBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The icon is found by its id rather than by a tag and lands in slot 3 of the four-slot array;
    // slots 0 to 2 come from tags.
    sViewsWithIds.put(R.id.phone_icon, 3);
  }
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  private long mDirtyFlags = -1L;

  public ListItemHelpYouCallBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private ListItemHelpYouCallBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot order is 3 icon, 1 name, 2 number, matching the base constructor's parameters; slot 0
    // is the root card.
    super(component, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView0.setTag(null);
    phoneName.setTag(null);
    phoneNumber.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.phone == variableId) { setPhone((hu.peltafen.onkormanyzatom.data.model.HelpYouPhone) variable); return true; }
    return false;
  }

  @Override
  public void setPhone(@Nullable hu.peltafen.onkormanyzatom.data.model.HelpYouPhone phone) {
    mPhone = phone;
    invalidateAll();
    notifyPropertyChanged(BR.phone);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags first means a setPhone made during the write marks the binding dirty
    // again instead of being lost.
    synchronized (this) { mDirtyFlags = 0; }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(phoneName, mPhone == null ? null : mPhone.getName());
    // Passes true only when the phone and its name are non-null and the name is non-empty; for
    // example a name of "" passes false while the number is still written below.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(phoneName, mPhone != null && mPhone.getName() != null && !mPhone.getName().isEmpty());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(phoneNumber, mPhone == null ? null : mPhone.getPhone());
  }
}
