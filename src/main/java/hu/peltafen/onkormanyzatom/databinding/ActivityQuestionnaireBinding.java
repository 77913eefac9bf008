/*
 * Declares typed references to the views of activity_questionnaire, a ViewPager2 with previous and
 * next controls among them, plus four bindable variables: a QuestionnaireViewModel, a Boolean
 * progress flag, the Questionnaire and a RecyclerView adapter. The setters are abstract, so a
 * subclass defines how each value reaches the views; each getter returns the last stored value, or
 * null before its setter runs. The constructor only stores the given views in final fields.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import hu.peltafen.onkormanyzatom.data.model.Questionnaire;
import hu.peltafen.onkormanyzatom.view.questionnaire.QuestionnaireViewModel;

/** Views and variables of activity_questionnaire. */
public abstract class ActivityQuestionnaireBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final FrameLayout imageContainer;
  @NonNull public final LinearLayout innerToolbar;
  @NonNull public final TextView next;
  @NonNull public final TextView previous;
  @NonNull public final ViewPager2 viewPager;
  @Bindable protected QuestionnaireViewModel mViewModel;
  /**
   * A boxed Boolean, so it may be null as well as true or false; a caller unboxing getProgress()
   * without a check throws NullPointerException when it is null.
   */
  @Bindable protected Boolean mProgress;
  @Bindable protected Questionnaire mQuestionnaire;
  /**
   * Typed RecyclerView.Adapter<?>, so an adapter of any item type is accepted; which view it feeds
   * is decided by the subclass.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;

  protected ActivityQuestionnaireBinding(Object component, View root, int localFieldCount, ImageView back, FrameLayout imageContainer, LinearLayout innerToolbar, TextView next, TextView previous, ViewPager2 viewPager) {
    super(component, root, localFieldCount);
    this.back = back;
    this.imageContainer = imageContainer;
    this.innerToolbar = innerToolbar;
    this.next = next;
    this.previous = previous;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable QuestionnaireViewModel viewModel);

  @Nullable public QuestionnaireViewModel getViewModel() { return mViewModel; }

  public abstract void setProgress(@Nullable Boolean progress);

  @Nullable public Boolean getProgress() { return mProgress; }

  public abstract void setQuestionnaire(@Nullable Questionnaire questionnaire);

  @Nullable public Questionnaire getQuestionnaire() { return mQuestionnaire; }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }
}
