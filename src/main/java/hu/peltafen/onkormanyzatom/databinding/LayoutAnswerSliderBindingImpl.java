/*
 * Binds a slider question: the question text goes to one text view, and the answer's minimum and
 * maximum set the slider's length and fill three labels for the low end, the average and the high
 * end. Two variables share the dirty flags, 0x1 for the question and 0x2 for the answer, and
 * either setter schedules a rebind that rewrites every bound view. Five views are taken by id and
 * passed to the base class untouched.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Answer;
import hu.peltafen.onkormanyzatom.data.model.Question;

/** A slider question: its text, the range of the slider and its end and middle values. */
public class LayoutAnswerSliderBindingImpl extends LayoutAnswerSliderBinding {
  /**
   * Ids of the five unbound views, mapped to slots 6 to 10 after the root, the question text, the
   * slider and the three range labels in slots 0 to 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.value, 6);
    sViewsWithIds.put(R.id.display_value_label, 7);
    sViewsWithIds.put(R.id.display_value, 8);
    sViewsWithIds.put(R.id.display__average_value_label, 9);
    sViewsWithIds.put(R.id.display_average_value, 10);
  }
  private final TextView mboundView1;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private final TextView mboundView5;
  private long mDirtyFlags = -1L;

  public LayoutAnswerSliderBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
  }

  private LayoutAnswerSliderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Base class order differs from slot order: average value is slot 10, its label 9, display
    // value 8, its label 7, slider 2 and value 6.
    super(component, root, 0, (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (SeekBar) bindings[2], (TextView) bindings[6]);
    mboundView1 = (TextView) bindings[1];
    mboundView3 = (TextView) bindings[3];
    mboundView4 = (TextView) bindings[4];
    mboundView5 = (TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.question == variableId) { setQuestion((Question) variable); return true; }
    // Either variable can be set through its id; any other id returns false.
    if (BR.answer == variableId) { setAnswer((Answer) variable); return true; }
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
  public void setAnswer(@Nullable Answer answer) {
    mAnswer = answer;
    // Bit 0x2 marks the answer apart from the question's 0x1, though executeBindings rebinds both
    // either way.
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.answer);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    TextViewBindingAdapter.setText(mboundView1, mQuestion == null ? null : mQuestion.getQuestion());
    Answer a = mAnswer;
    // Without an answer, or with either bound null, the slider and the three labels keep what the
    // previous bind set.
    if (a != null && a.getMinValue() != null && a.getMaxValue() != null) {
      // A SeekBar counts from 0, so the length of the range is used: minimum 1 and maximum 10 give
      // a max of 9, ten steps from 0 to 9.
      slider.setMax(a.getMaxValue() - a.getMinValue());
      TextViewBindingAdapter.setText(mboundView3, a.getDisplayMinValue());
      TextViewBindingAdapter.setText(mboundView4, a.getDisplayAvgValue());
      TextViewBindingAdapter.setText(mboundView5, a.getDisplayMaxValue());
    }
  }
}
