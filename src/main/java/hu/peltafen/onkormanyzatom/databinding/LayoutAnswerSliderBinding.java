/*
 * Exposes the seek bar and the value and label views of the slider question layout, and holds two
 * bindable variables, the question and its answer, whose setters the subclass supplies.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Answer;
import hu.peltafen.onkormanyzatom.data.model.Question;

/** Views and variables of layout_answer_slider. */
public abstract class LayoutAnswerSliderBinding extends ViewDataBinding {
  /**
   * These five text views are found by id only; the binding never writes them.
   */
  @NonNull public final TextView displayAverageValue;
  @NonNull public final TextView displayAverageValueLabel;
  @NonNull public final TextView displayValue;
  @NonNull public final TextView displayValueLabel;
  /**
   * Its maximum is set from the answer's range on each bind that has both bounds.
   */
  @NonNull public final SeekBar slider;
  @NonNull public final TextView value;
  @Bindable protected Question mQuestion;
  /**
   * Carries the minimum and maximum that size the slider and fill its end and middle labels.
   */
  @Bindable protected Answer mAnswer;

  protected LayoutAnswerSliderBinding(Object component, View root, int localFieldCount, TextView displayAverageValue, TextView displayAverageValueLabel, TextView displayValue, TextView displayValueLabel, SeekBar slider, TextView value) {
    super(component, root, localFieldCount);
    this.displayAverageValue = displayAverageValue;
    this.displayAverageValueLabel = displayAverageValueLabel;
    this.displayValue = displayValue;
    this.displayValueLabel = displayValueLabel;
    this.slider = slider;
    this.value = value;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable public Question getQuestion() { return mQuestion; }

  public abstract void setAnswer(@Nullable Answer answer);

  @Nullable public Answer getAnswer() { return mAnswer; }
}
