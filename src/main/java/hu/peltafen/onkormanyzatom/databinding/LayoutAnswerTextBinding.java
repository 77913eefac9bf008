/*
 * Exposes the input field of the free-text question layout and holds the bindable question,
 * leaving its setter to the subclass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Question;

/** Views and variables of layout_answer_text. */
public abstract class LayoutAnswerTextBinding extends ViewDataBinding {
  /**
   * Found by id; the binding never writes to it, so what the user types is not touched by rebinds.
   */
  @NonNull public final EditText input;
  @Bindable protected Question mQuestion;

  protected LayoutAnswerTextBinding(Object component, View root, int localFieldCount, EditText input) {
    super(component, root, localFieldCount);
    this.input = input;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable public Question getQuestion() { return mQuestion; }
}
