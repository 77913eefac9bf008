/*
 * Exposes the end-date text of a questionnaire row and holds the Questionnaire shown in it. The
 * row's other views are kept privately by the subclass, which also implements setQuestionnaire;
 * getQuestionnaire returns the last value stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Questionnaire;

/** Views and variables of list_item_questionnaire. */
public abstract class ListItemQuestionnaireBinding extends ViewDataBinding {
  @NonNull public final TextView endDate;
  @Bindable protected Questionnaire mQuestionnaire;

  protected ListItemQuestionnaireBinding(Object component, View root, int localFieldCount, TextView endDate) {
    super(component, root, localFieldCount);
    this.endDate = endDate;
  }

  public abstract void setQuestionnaire(@Nullable Questionnaire questionnaire);

  @Nullable public Questionnaire getQuestionnaire() { return mQuestionnaire; }
}
