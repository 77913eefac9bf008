/*
 * Binds a Questionnaire to its list row: the image by URL, the name and description texts, and a
 * closing-date line. setQuestionnaire stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings clears the flags and rewrites all four views on every pass without checking the
 * bit. The date line appears only when the questionnaire has an expiration, and is cleared
 * otherwise, including for a null questionnaire.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Questionnaire;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt;

/** One questionnaire of the list: picture, name, description and closing date. */
public class ListItemQuestionnaireBindingImpl extends ListItemQuestionnaireBinding {
  /**
   * The picture, name and description views live in slots 1 to 3 and have no public field, so only
   * this class writes them.
   */
  private final PlaceholderImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private long mDirtyFlags = -1L;

  public ListItemQuestionnaireBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, null, null));
  }

  private ListItemQuestionnaireBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextView) bindings[4]);
    mboundView1 = (PlaceholderImageView) bindings[1];
    mboundView2 = (TextView) bindings[2];
    mboundView3 = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.questionnaire == variableId) { setQuestionnaire((Questionnaire) variable); return true; }
    return false;
  }

  @Override
  public void setQuestionnaire(@Nullable Questionnaire questionnaire) {
    mQuestionnaire = questionnaire;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.questionnaire);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    Questionnaire q = mQuestionnaire;
    // A null questionnaire passes a null URL, which PlaceholderImageViewKt.load receives as is.
    PlaceholderImageViewKt.load(mboundView1, q == null ? null : q.getImageUrl());
    TextViewBindingAdapter.setText(mboundView2, q == null ? null : q.getName());
    TextViewBindingAdapter.setText(mboundView3, q == null ? null : q.getDescription());
    if (q != null && q.getExpiration() != null) {
      // The format argument is getDisplayDate, not the expiration tested above. For example, a
      // questionnaire with an expiration gets the filled-in template, and one without gets null
      // text.
      TextViewBindingAdapter.setText(endDate, endDate.getResources().getString(R.string.questionnaires_fillable_till, q.getDisplayDate()));
    } else {
      TextViewBindingAdapter.setText(endDate, null);
    }
  }
}
