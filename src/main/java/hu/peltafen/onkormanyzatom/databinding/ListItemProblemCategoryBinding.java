/*
 * Holds the card, the name text and the inner ConstraintLayout of a problem category row, plus the
 * ProblemCategory bound to them. The subclass supplies the views through the constructor and
 * implements setProblemCategory. getProblemCategory only returns the field below, so it reflects
 * the last value set, or null before any.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory;

/** Views and variables of list_item_problem_category. */
public abstract class ListItemProblemCategoryBinding extends ViewDataBinding {
  @NonNull public final CardView card;
  @NonNull public final TextView categoryName;
  @NonNull public final ConstraintLayout mainContainer;
  /**
   * Written by the subclass setter and read by its binding pass.
   */
  @Bindable protected ProblemCategory mProblemCategory;

  protected ListItemProblemCategoryBinding(Object component, View root, int localFieldCount, CardView card, TextView categoryName, ConstraintLayout mainContainer) {
    super(component, root, localFieldCount);
    this.card = card;
    this.categoryName = categoryName;
    this.mainContainer = mainContainer;
  }

  public abstract void setProblemCategory(@Nullable ProblemCategory problemCategory);

  @Nullable public ProblemCategory getProblemCategory() { return mProblemCategory; }
}
