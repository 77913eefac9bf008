/*
 * Declares the statement-acceptance screen's views as public final fields, plus two bindable
 * values: the acceptance text and a progress flag. The setters are abstract so the subclass can
 * mark each change dirty. The getters return the protected fields it writes.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_accept_statements. */
public abstract class FragmentAcceptStatementsBinding extends ViewDataBinding {
  @NonNull public final CheckBox acceptCb;
  @NonNull public final TextView acceptTv;
  @NonNull public final TextView accessibilityText;
  @NonNull public final CheckBox ageRestrictionCb;
  @NonNull public final CheckBox contributeCb;
  @NonNull public final TextView register;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final View topBarrier;
  /**
   * Typed as Spanned rather than String so the text keeps its spans; null until set.
   */
  @Bindable protected Spanned mAcceptText;
  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable protected Boolean mProgressVisible;

  /**
   * Takes the views in alphabetical order; topBarrier is typed as a plain View.
   */
  protected FragmentAcceptStatementsBinding(Object component, View root, int localFieldCount, CheckBox acceptCb, TextView acceptTv, TextView accessibilityText, CheckBox ageRestrictionCb, CheckBox contributeCb, TextView register, NestedScrollView scrollView, View topBarrier) {
    super(component, root, localFieldCount);
    this.acceptCb = acceptCb;
    this.acceptTv = acceptTv;
    this.accessibilityText = accessibilityText;
    this.ageRestrictionCb = ageRestrictionCb;
    this.contributeCb = contributeCb;
    this.register = register;
    this.scrollView = scrollView;
    this.topBarrier = topBarrier;
  }

  /**
   * Implementations store the text and schedule a rebind of the accept text view.
   */
  public abstract void setAcceptText(@Nullable Spanned acceptText);

  @Nullable public Spanned getAcceptText() { return mAcceptText; }

  /**
   * Implementations store the flag and schedule a rebind of the progress container.
   */
  public abstract void setProgressVisible(@Nullable Boolean progressVisible);

  @Nullable public Boolean getProgressVisible() { return mProgressVisible; }
}
