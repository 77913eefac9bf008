/*
 * Holds the bindable questionnaire of the first answer page and leaves its setter to the subclass,
 * which also refreshes the page's three text views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Questionnaire;

/** Views and variables of layout_answer_first_page. */
public abstract class LayoutAnswerFirstPageBinding extends ViewDataBinding {
  @Bindable protected Questionnaire mQuestionnaire;

  protected LayoutAnswerFirstPageBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  /**
   * Implementations store the value, raise a dirty bit and schedule a rebind; getQuestionnaire
   * only returns the stored field.
   */
  public abstract void setQuestionnaire(@Nullable Questionnaire questionnaire);

  @Nullable public Questionnaire getQuestionnaire() { return mQuestionnaire; }
}
