/*
 * Exposes the two containers of the image check box question layout and holds the bindable
 * question, leaving its setter to the subclass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Question;

/** Views and variables of layout_answer_image_check_box. */
public abstract class LayoutAnswerImageCheckBoxBinding extends ViewDataBinding {
  /**
   * Both containers are found by id only; the binding never fills them, and the question text is
   * its single bound value.
   */
  @NonNull public final LinearLayout leftContainer;
  @NonNull public final LinearLayout rightContainer;
  @Bindable protected Question mQuestion;

  protected LayoutAnswerImageCheckBoxBinding(Object component, View root, int localFieldCount, LinearLayout leftContainer, LinearLayout rightContainer) {
    super(component, root, localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable public Question getQuestion() { return mQuestion; }
}
