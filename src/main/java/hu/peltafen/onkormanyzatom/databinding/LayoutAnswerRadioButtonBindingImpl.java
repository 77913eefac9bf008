/*
 * Binds a question to the radio button layout: executeBindings writes the question text into one
 * text view, while the radio button container is only looked up by id and passed to the base
 * class. A one-bit dirty flag, reset under the object's lock, records that setQuestion has run,
 * and each setter call schedules a rebind.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Question;

/** The text of a questionnaire question (the view holder adds the answers). */
public class LayoutAnswerRadioButtonBindingImpl extends LayoutAnswerRadioButtonBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Puts the container in slot 2, after the root in 0 and the question text in 1, so mapBindings
    // needs 3 slots.
    sViewsWithIds.put(R.id.radio_button_container, 2);
  }
  private final TextView mboundView1;
  private long mDirtyFlags = -1L;

  public LayoutAnswerRadioButtonBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private LayoutAnswerRadioButtonBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (LinearLayout) bindings[2]);
    mboundView1 = (TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the text view is written even before any question arrives.
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the question id is accepted; other ids return false.
    if (BR.question == variableId) { setQuestion((Question) variable); return true; }
    return false;
  }

  @Override
  public void setQuestion(@Nullable Question question) {
    mQuestion = question;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.question);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // A null question sets null text; the dirty bits are not consulted.
    TextViewBindingAdapter.setText(mboundView1, mQuestion == null ? null : mQuestion.getQuestion());
  }
}
