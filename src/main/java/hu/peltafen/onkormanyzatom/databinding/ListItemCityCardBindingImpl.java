/*
 * Shows one place card with a picture, a title, an address and a category icon. setCard and
 * setCategoryImage each store their value, set their own dirty bit and request a rebind.
 * executeBindings then refreshes every view from both variables without reading which bit is set.
 * The image falls back from thumbnail to full image, and the title falls back from main title to
 * owner name.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.data.model.CityCard;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt;

/** One place of the smart map: picture, name, address and category icon. */
public class ListItemCityCardBindingImpl extends ListItemCityCardBinding {
  /**
   * Title text view, filled with the main title or the owner's name.
   */
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final ImageView mboundView4;
  /**
   * Bit 0x1 marks the card and bit 0x2 marks the category image; the initial -1 marks both, so the
   * first pass binds everything.
   */
  private long mDirtyFlags = -1L;

  public ListItemCityCardBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // No id map is passed, so all five views (slots 0 to 4) must carry binding tags in the layout.
    this(component, root, mapBindings(component, root, 5, null, null));
  }

  private ListItemCityCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (PlaceholderImageView) bindings[1]);
    mboundView2 = (TextView) bindings[2];
    mboundView3 = (TextView) bindings[3];
    mboundView4 = (ImageView) bindings[4];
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
    if (BR.card == variableId) { setCard((CityCard) variable); return true; }
    if (BR.categoryImage == variableId) { setCategoryImage((Drawable) variable); return true; }
    return false;
  }

  @Override
  public void setCard(@Nullable CityCard card) {
    mCard = card;
    // Only the card's bit is set; since executeBindings ignores the bits, the icon is reapplied as
    // well.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.card);
    super.requestRebind();
  }

  @Override
  public void setCategoryImage(@Nullable Drawable categoryImage) {
    mCategoryImage = categoryImage;
    // Sets bit 0x2 and requests a rebind, which also recomputes every card-derived view.
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(BR.categoryImage);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Zeroing all bits under the lock before reading the variables means a setter that runs during
    // binding schedules a fresh pass.
    synchronized (this) { mDirtyFlags = 0; }
    CityCard c = mCard;
    String thumbnail = c == null ? null : c.getThumbnail();
    // TextUtils.isEmpty treats null and "" alike, so either one falls back to the card's full
    // image; with no card, null is loaded.
    PlaceholderImageViewKt.load(image, TextUtils.isEmpty(thumbnail) ? (c == null ? null : c.getImage()) : thumbnail);
    // A null main title falls back to the owner name, so main title null and owner "X" shows "X";
    // an empty main title is shown as is.
    TextViewBindingAdapter.setText(mboundView2, c == null ? null : c.getMainTitle() == null ? c.getCardOwnerName() : c.getMainTitle());
    TextViewBindingAdapter.setText(mboundView3, c == null ? null : c.getAddress());
    // The drawable is set directly, so a null category image clears the icon view.
    ImageViewBindingAdapter.setImageDrawable(mboundView4, mCategoryImage);
  }
}
