/*
 * Exposes the radio button container of the question layout and holds the bindable question,
 * leaving its setter to the subclass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Question;

/** Views and variables of layout_answer_radio_button. */
public abstract class LayoutAnswerRadioButtonBinding extends ViewDataBinding {
  /**
   * Found by id only; the question text is the single value the binding writes.
   */
  @NonNull public final LinearLayout radioButtonContainer;
  @Bindable protected Question mQuestion;

  protected LayoutAnswerRadioButtonBinding(Object component, View root, int localFieldCount, LinearLayout radioButtonContainer) {
    super(component, root, localFieldCount);
    this.radioButtonContainer = radioButtonContainer;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable public Question getQuestion() { return mQuestion; }
}
