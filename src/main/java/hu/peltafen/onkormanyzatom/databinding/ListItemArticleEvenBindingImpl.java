/*
 * Fills an article row from a single Article: an image, a colored category chip, a title and a
 * creation date. setArticle stores the article and invalidates the binding. executeBindings then
 * reads the article once and derives every view value from it, and each step handles a null
 * article or null category. The image container's elevation is reset on each pass from a dimension
 * resource and does not depend on the article.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows an article row: list image, category chip, title and date. */
public class ListItemArticleEvenBindingImpl extends ListItemArticleEvenBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The shadow view has no binding expression, so it is found by its resource id and placed in
    // slot 6 of the bindings array.
    sViewsWithIds.put(R.id.shadow, 6);
  }
  private long mDirtyFlags = -1L;

  public ListItemArticleEvenBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // Seven slots: six tagged views (0 to 5) plus the shadow placed by id in slot 6.
    this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
  }

  private ListItemArticleEvenBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot numbers follow the layout's tag order (0 container, 1 image card, 2 image, 3 category,
    // 4 title, 5 date), which differs from the order of the constructor parameters.
    super(component, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[4]);
    container.setTag(null);
    category.setTag(null);
    title.setTag(null);
    date.setTag(null);
    imageContainer.setTag(null);
    image.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.article == variableId) { setArticle((hu.peltafen.onkormanyzatom.data.model.Article) variable); return true; }
    return false;
  }

  @Override
  public void setArticle(@Nullable hu.peltafen.onkormanyzatom.data.model.Article article) {
    mArticle = article;
    // A new article replaces every derived value, so the whole binding is marked dirty.
    invalidateAll();
    notifyPropertyChanged(BR.article);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.data.model.Article a = mArticle;
    hu.peltafen.onkormanyzatom.data.model.Article.Category category = a == null ? null : a.getCategory();
    String thumbnail = a == null ? null : a.getThumbnail();
    // The thumbnail wins unless it is null or empty. For example, a thumbnail of "" falls back to
    // the headline image, and a null article passes null to load.
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(image, thumbnail == null || thumbnail.isEmpty() ? (a == null ? null : a.getHeadlineImage()) : thumbnail);
    // The chip shows only when a category exists, its id is at least 0 and its name is not empty;
    // a category with id -1 is hidden even when it has a name.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.category, category != null && category.getId() >= 0 && !category.getName().isEmpty());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, category == null ? null : category.getName());
    // Colors come from the category's parse methods only when a category is present; with no
    // category, the chip keeps the colors it already had.
    if (category != null) {
      this.category.setTextColor(category.parseTextColor());
      this.category.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(category.parseBackgroundColor()));
    }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(title, a == null ? null : a.getTitle());
    // The date text is written only for a non-null article, so a null article leaves the date view
    // unchanged.
    if (a != null) hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setDateText(date, a.getCreated());
    // Elevation comes from the default_elevation dimension converted to pixels by getDimension,
    // and it is applied on every rebind.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(imageContainer, imageContainer.getResources().getDimension(R.dimen.default_elevation));
  }
}
