/*
 * Declares the problem-description step's edit field and two bindable values: the add-problem view
 * model and the chosen problem category. The abstract setters let the subclass record which value
 * changed. The getters return the protected fields.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory;
import hu.peltafen.onkormanyzatom.view.add_problem.AddProblemViewModel;

/** Views and variables of fragment_add_problem_description. */
public abstract class FragmentAddProblemDescriptionBinding extends ViewDataBinding {
  /**
   * Description input; the subclass both fills it from the view model and copies edits back to it.
   */
  @NonNull public final EditText description;
  /**
   * Source and target of the description text; null until set.
   */
  @Bindable protected AddProblemViewModel mViewModel;
  /**
   * Supplies the category name shown by the subclass; null until set.
   */
  @Bindable protected ProblemCategory mProblemCategory;

  /**
   * The subclass passes 1 as localFieldCount for its one observed field.
   */
  protected FragmentAddProblemDescriptionBinding(Object component, View root, int localFieldCount, EditText description) {
    super(component, root, localFieldCount);
    this.description = description;
  }

  /**
   * Implementations also move the observed description field to the new view model on the next
   * pass.
   */
  public abstract void setViewModel(@Nullable AddProblemViewModel viewModel);

  @Nullable public AddProblemViewModel getViewModel() { return mViewModel; }

  /**
   * Implementations rebind the category name.
   */
  public abstract void setProblemCategory(@Nullable ProblemCategory problemCategory);

  @Nullable public ProblemCategory getProblemCategory() { return mProblemCategory; }
}
