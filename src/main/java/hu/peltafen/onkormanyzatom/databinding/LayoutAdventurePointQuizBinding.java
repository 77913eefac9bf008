/*
 * Holds a RadioGroup from its layout and one bindable value, a Question from the adventure model.
 * A subclass implements setQuestion and shows the question text; the getter reads back the last
 * value.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.adventure.Question;

/** Views and variables of layout_adventure_point_quiz. */
public abstract class LayoutAdventurePointQuizBinding extends ViewDataBinding {
  @NonNull public final RadioGroup radioButtonContainer;
  /**
   * This Question is the adventure model type, distinct from the Question used by the check-box
   * layout.
   */
  @Bindable protected Question mQuestion;

  /**
   * The subclass passes slot 2 of its bindings array here.
   */
  protected LayoutAdventurePointQuizBinding(Object component, View root, int localFieldCount, RadioGroup radioButtonContainer) {
    super(component, root, localFieldCount);
    this.radioButtonContainer = radioButtonContainer;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable public Question getQuestion() { return mQuestion; }
}
