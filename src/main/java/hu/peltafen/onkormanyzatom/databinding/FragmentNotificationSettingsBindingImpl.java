/*
 * Builds the notification settings binding by locating nineteen views by id and handing them to
 * the parent constructor. There are no variables to bind: setVariable rejects every id and
 * executeBindings only clears the dirty flags, so a requestRebind call costs a pass that changes
 * no view.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.R;

/** Binds fragment_notification_settings. */
public class FragmentNotificationSettingsBindingImpl extends FragmentNotificationSettingsBinding {
  /**
   * Each view id maps to a slot from 1 to 19, and the constructor casts slot N to the type of the
   * matching parameter. A new view needs an unused slot here, a larger array size below and a
   * matching cast.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.register, 1);
    sViewsWithIds.put(R.id.register_label, 2);
    sViewsWithIds.put(R.id.notifications_container, 3);
    sViewsWithIds.put(R.id.articles_container, 4);
    sViewsWithIds.put(R.id.problems_container, 5);
    sViewsWithIds.put(R.id.events_container, 6);
    sViewsWithIds.put(R.id.questionnaires_container, 7);
    sViewsWithIds.put(R.id.publications_container, 8);
    sViewsWithIds.put(R.id.articles_cb, 9);
    sViewsWithIds.put(R.id.problems_cb, 10);
    sViewsWithIds.put(R.id.events_cb, 11);
    sViewsWithIds.put(R.id.questionnaires_cb, 12);
    sViewsWithIds.put(R.id.publications_cb, 13);
    sViewsWithIds.put(R.id.traffic_cb, 14);
    sViewsWithIds.put(R.id.utility_notifications_container, 15);
    sViewsWithIds.put(R.id.user_type_rg, 16);
    sViewsWithIds.put(R.id.organizations_layout, 17);
    sViewsWithIds.put(R.id.address_container, 18);
    sViewsWithIds.put(R.id.add_place, 19);
  }
  private long mDirtyFlags = -1L;

  public FragmentNotificationSettingsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Twenty slots: 0 for the root plus the nineteen mapped ids.
    this(component, root, mapBindings(component, root, 20, null, sViewsWithIds));
  }

  private FragmentNotificationSettingsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slots are picked out of order to match the alphabetical parameter list; for example slot 19
    // becomes addPlace and slot 1 becomes register.
    super(component, root, 0, (TextView) bindings[19], (LinearLayout) bindings[18], (SwitchCompat) bindings[9], (LinearLayout) bindings[4], (SwitchCompat) bindings[11], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[17], (SwitchCompat) bindings[10], (LinearLayout) bindings[5], (SwitchCompat) bindings[13], (LinearLayout) bindings[8], (SwitchCompat) bindings[12], (LinearLayout) bindings[7], (TextView) bindings[1], (TextView) bindings[2], (SwitchCompat) bindings[14], (LinearLayout) bindings[16], (LinearLayout) bindings[15]);
    // Only slot 0, the root, has its tag cleared.
    for (int i : new int[] {0}) ((View) bindings[i]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false: this layout declares no variables, so any id set on it is reported as unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
  }
}
