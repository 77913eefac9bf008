/*
 * Base type for the questionnaire card. It holds only the questionnaire variable, because the
 * layout exposes no views as fields. The static inflate method creates the binding from
 * list_item_article_questionnaire using the default binding component.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.R;

/** Views and variables of list_item_article_questionnaire. */
public abstract class ListItemArticleQuestionnaireBinding extends ViewDataBinding {
  /**
   * Questionnaire shown on the card; its name and expiration determine the text and visibility of
   * both text views.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.Questionnaire mQuestionnaire;

  /**
   * No view arguments are needed, because the subclass keeps all of its views private.
   */
  protected ListItemArticleQuestionnaireBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setQuestionnaire(@Nullable hu.peltafen.onkormanyzatom.data.model.Questionnaire questionnaire);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.Questionnaire getQuestionnaire() { return mQuestionnaire; }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the view
   * itself.
   */
  @NonNull
  public static ListItemArticleQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_questionnaire, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
