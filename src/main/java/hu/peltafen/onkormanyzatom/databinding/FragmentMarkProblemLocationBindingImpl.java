/*
 * Looks up the views of the location-marking screen and applies nothing to them. It accepts no
 * variables and watches no observables. The map, labels, coordinate container and GPS icon reach
 * the owning code through the base class's fields. The dirty-flag methods still follow the usual
 * cycle, so a rebind after invalidateAll only clears the flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.google.android.gms.maps.MapView;
import hu.peltafen.onkormanyzatom.R;

/** The pin-the-place map: no variables, the fragment drives the map and the coordinates. */
public class FragmentMarkProblemLocationBindingImpl extends FragmentMarkProblemLocationBinding {
  /**
   * All six child views are found by id into slots 1 to 6; only the root, at 0, is found by tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.map, 1);
    sViewsWithIds.put(R.id.mark_text, 2);
    sViewsWithIds.put(R.id.lat_lon_container, 3);
    sViewsWithIds.put(R.id.latitude, 4);
    sViewsWithIds.put(R.id.longitude, 5);
    sViewsWithIds.put(R.id.icon_gps, 6);
  }
  private long mDirtyFlags = -1L;

  public FragmentMarkProblemLocationBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Seven slots, one for each view cast in the constructor.
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }

  private FragmentMarkProblemLocationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 1 is the MapView, 3 the container, 4 and 5 the latitude and longitude labels, and 6 the
    // GPS icon; localFieldCount is 0.
    super(component, root, 0, (ImageView) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (MapView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so the caller learns that no variable was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags. There is nothing to bind, so hasPendingBindings turns false after
    // this.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
