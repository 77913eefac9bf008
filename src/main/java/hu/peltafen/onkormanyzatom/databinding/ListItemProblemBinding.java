/*
 * Holds the views of a problem card and the Problem shown in them: the card itself, a placeholder
 * image, the title, category and status texts, and a Guideline. Each view is passed in once and
 * kept final. setProblem is abstract so the subclass can mark its rebind state, and getProblem
 * returns the last stored value.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.data.model.Problem;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;

/** Views and variables of list_item_problem. */
public abstract class ListItemProblemBinding extends ViewDataBinding {
  @NonNull public final CardView card;
  @NonNull public final TextView category;
  /**
   * A Guideline only positions other views in a ConstraintLayout and draws nothing itself.
   */
  @NonNull public final Guideline halfGuide;
  @NonNull public final PlaceholderImageView image;
  @NonNull public final TextView status;
  @NonNull public final TextView title;
  @Bindable protected Problem mProblem;

  protected ListItemProblemBinding(Object component, View root, int localFieldCount, CardView card, TextView category, Guideline halfGuide, PlaceholderImageView image, TextView status, TextView title) {
    super(component, root, localFieldCount);
    this.card = card;
    this.category = category;
    this.halfGuide = halfGuide;
    this.image = image;
    this.status = status;
    this.title = title;
  }

  public abstract void setProblem(@Nullable Problem problem);

  @Nullable public Problem getProblem() { return mProblem; }
}
