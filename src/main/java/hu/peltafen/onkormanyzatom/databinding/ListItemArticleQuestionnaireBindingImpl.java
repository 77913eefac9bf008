/*
 * Shows a questionnaire card with its name and, when an expiration exists, a line saying until
 * when it can be filled in. setQuestionnaire or setVariable stores the questionnaire and
 * invalidates the binding. executeBindings writes the name, builds the expiration line from a
 * string resource and the questionnaire's display date, and shows that line only when an
 * expiration is present.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a questionnaire of an article: its name and until when it can be filled in. */
public class ListItemArticleQuestionnaireBindingImpl extends ListItemArticleQuestionnaireBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  /**
   * Name text view.
   */
  @NonNull private final android.widget.TextView mboundView1;
  /**
   * Expiration text view; both its text and its visibility depend on whether an expiration is set.
   */
  @NonNull private final android.widget.TextView mboundView2;
  private long mDirtyFlags = -1L;

  public ListItemArticleQuestionnaireBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ListItemArticleQuestionnaireBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Zero observed local fields; changes inside a questionnaire object are not watched, so only
    // calling the setter again rebinds.
    super(component, root, 0);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView1 = (android.widget.TextView) bindings[1];
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView0.setTag(null);
    mboundView1.setTag(null);
    mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Other variable ids are rejected with false; this id casts the value to a questionnaire.
    if (BR.questionnaire == variableId) { setQuestionnaire((hu.peltafen.onkormanyzatom.data.model.Questionnaire) variable); return true; }
    return false;
  }

  @Override
  public void setQuestionnaire(@Nullable hu.peltafen.onkormanyzatom.data.model.Questionnaire questionnaire) {
    mQuestionnaire = questionnaire;
    invalidateAll();
    notifyPropertyChanged(BR.questionnaire);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.data.model.Questionnaire q = mQuestionnaire;
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, q == null ? null : q.getName());
    // Expiration is only null-checked here, while the formatted value comes from getDisplayDate.
    // For example, with an expiration set, the display date fills the placeholder of
    // questionnaires_fillable_till; with no expiration, the text is null.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, q == null || q.getExpiration() == null ? null : mboundView2.getResources().getString(R.string.questionnaires_fillable_till, q.getDisplayDate()));
    // Uses the same condition as the text above, so the line is hidden exactly when it would be
    // empty.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(mboundView2, q != null && q.getExpiration() != null);
  }
}
