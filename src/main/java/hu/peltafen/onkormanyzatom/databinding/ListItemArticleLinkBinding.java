/*
 * Base type for the article link card. It exposes the link image view and stores the link
 * variable. The static inflate method inflates list_item_article_link with the default binding
 * component and returns the binding attached to the new views.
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

/** Views and variables of list_item_article_link. */
public abstract class ListItemArticleLinkBinding extends ViewDataBinding {
  @NonNull public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView linkImage;
  /**
   * Link being shown; both the image URL and the title are read from it, and a null value gives a
   * null image and empty text.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.Article.Link mArticleLink;

  protected ListItemArticleLinkBinding(Object component, View root, int localFieldCount, hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView linkImage) {
    super(component, root, localFieldCount);
    this.linkImage = linkImage;
  }

  public abstract void setArticleLink(@Nullable hu.peltafen.onkormanyzatom.data.model.Article.Link articleLink);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.Article.Link getArticleLink() { return mArticleLink; }

  /**
   * When attachToRoot is true the new view is added to root. Otherwise root only supplies layout
   * parameters, which suits adapters that attach rows themselves.
   */
  @NonNull
  public static ListItemArticleLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_article_link, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
