/*
 * Binds the enabled flag of the quiz layout. setEnabled stores the value, sets bit 0x1 and
 * requests a rebind. executeBindings then turns the send button on or off and dims it when it is
 * off. The answer container is only located by id and gets no binding.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** The quiz of a point: the check button works only while the quiz is enabled. */
public class FragmentAdventurePointQuizBindingImpl extends FragmentAdventurePointQuizBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The container sits at slot 2 and the send button, a tagged view, at slot 1; the constructor
    // passes them in that order.
    sViewsWithIds.put(R.id.container, 2);
  }
  private long mDirtyFlags = -1L;

  public FragmentAdventurePointQuizBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private FragmentAdventurePointQuizBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (LinearLayout) bindings[2], (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.enabled == variableId) { setEnabled((Boolean) variable); return true; }
    return false;
  }

  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    mEnabled = enabled;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.enabled);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // Null counts as enabled and only an explicit false disables. So null and true give enabled,
    // and false gives disabled.
    boolean enabled = !Boolean.FALSE.equals(mEnabled);
    send.setEnabled(enabled);
    // A disabled button is drawn at half opacity (0.5) and an enabled one at full opacity (1).
    send.setAlpha(enabled ? 1f : 0.5f);
  }
}
