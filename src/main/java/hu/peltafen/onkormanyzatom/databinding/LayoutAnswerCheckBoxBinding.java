/*
 * Holds a LinearLayout from its layout and one bindable value, a Question from the general model.
 * A subclass implements setQuestion and shows the question's text; the getter returns the last
 * value set.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Question;

/** Views and variables of layout_answer_check_box. */
public abstract class LayoutAnswerCheckBoxBinding extends ViewDataBinding {
  @NonNull public final LinearLayout checkBoxContainer;
  /**
   * This is the data.model Question, not the adventure one used by the quiz layout.
   */
  @Bindable protected Question mQuestion;

  protected LayoutAnswerCheckBoxBinding(Object component, View root, int localFieldCount, LinearLayout checkBoxContainer) {
    super(component, root, localFieldCount);
    this.checkBoxContainer = checkBoxContainer;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable public Question getQuestion() { return mQuestion; }
}
