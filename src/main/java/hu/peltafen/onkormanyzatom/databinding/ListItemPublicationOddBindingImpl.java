/*
 * Fills the odd publication row from one Publication: cover image, title, created date and card
 * elevation. Every setPublication marks all flags dirty through invalidateAll and requests a
 * rebind. executeBindings then rewrites all four views, whichever bits were set. With a null
 * publication the image and title get null and the date text is cleared directly, while the
 * elevation is applied in every case.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Shows a publication row: cover, title and date. */
public class ListItemPublicationOddBindingImpl extends ListItemPublicationOddBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.shadow, 5);
  }
  private long mDirtyFlags = -1L;

  public ListItemPublicationOddBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private ListItemPublicationOddBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot order from mapBindings: 0 container, 1 image card, 2 cover, 3 title, 4 date, 5 shadow.
    // The casts reorder them into the superclass parameter order.
    super(component, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[3]);
    container.setTag(null);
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
    if (BR.publication == variableId) { setPublication((hu.peltafen.onkormanyzatom.data.model.Publication) variable); return true; }
    return false;
  }

  @Override
  public void setPublication(@Nullable hu.peltafen.onkormanyzatom.data.model.Publication publication) {
    mPublication = publication;
    invalidateAll();
    notifyPropertyChanged(BR.publication);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    hu.peltafen.onkormanyzatom.data.model.Publication p = mPublication;
    hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(image, p == null ? null : p.getImage());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(title, p == null ? null : p.getTitle());
    // setDateText is called only when there is a publication to read getCreated from; the else
    // branch blanks the text so an earlier date does not stay on screen.
    if (p != null) hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setDateText(date, p.getCreated());
    else date.setText(null);
    // Runs on every pass, even for a null publication, using the default_elevation dimension in
    // pixels.
    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(imageContainer, imageContainer.getResources().getDimension(R.dimen.default_elevation));
  }
}
