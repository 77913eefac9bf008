/*
 * Binds an article link to a card that shows the link's image and title. setArticleLink, or
 * setVariable with the article_link id, stores the link and invalidates the binding.
 * executeBindings then loads the link's image URL into the image view and writes its title into a
 * text view that stays private to this class. A null link passes null to both calls.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a link of an article: its image and title. */
public class ListItemArticleLinkBindingImpl extends ListItemArticleLinkBinding {
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull private final androidx.cardview.widget.CardView mboundView0;
  /**
   * Title text view; it is kept private because the base type exposes only the image.
   */
  @NonNull private final android.widget.TextView mboundView2;
  private long mDirtyFlags = -1L;

  public ListItemArticleLinkBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Three slots: card root 0, link image 1, title text 2.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ListItemArticleLinkBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]);
    mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    mboundView2 = (android.widget.TextView) bindings[2];
    mboundView0.setTag(null);
    linkImage.setTag(null);
    mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The variable id is article_link, matching the layout variable's name rather than the
    // setter's name.
    if (BR.article_link == variableId) { setArticleLink((hu.peltafen.onkormanyzatom.data.model.Article.Link) variable); return true; }
    return false;
  }

  @Override
  public void setArticleLink(@Nullable hu.peltafen.onkormanyzatom.data.model.Article.Link articleLink) {
    mArticleLink = articleLink;
    // Both views depend on the link, so everything is invalidated before listeners are told of the
    // change.
    invalidateAll();
    notifyPropertyChanged(BR.article_link);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    // Each value is null-checked against the link separately; a link whose image URL is null still
    // passes null to load.
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(linkImage, mArticleLink == null ? null : mArticleLink.getImageUrl());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, mArticleLink == null ? null : mArticleLink.getTitle());
  }
}
