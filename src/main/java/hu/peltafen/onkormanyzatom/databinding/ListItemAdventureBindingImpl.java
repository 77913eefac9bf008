/*
 * Binds an adventure to a list row: executeBindings picks an image and loads it into a placeholder
 * image view, writes the name with an end drawable that depends on completion, writes the lead,
 * and sets the delete icon's visibility from the downloaded state. setAdventure stores the
 * adventure, raises bit 0x1 and schedules that rebind; the download icon is only looked up by id.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt;

/** One adventure of the list: picture, name (checked when completed), lead, and the delete icon of a downloaded one. */
public class ListItemAdventureBindingImpl extends ListItemAdventureBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only download needs an id entry; delete sits in slot 4 through its binding tag, and the
    // root, image, name and lead fill slots 0 to 3.
    sViewsWithIds.put(R.id.download, 5);
  }
  private final PlaceholderImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private long mDirtyFlags = -1L;

  public ListItemAdventureBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
  }

  private ListItemAdventureBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (ImageView) bindings[4], (ImageView) bindings[5]);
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
    if (BR.adventure == variableId) { setAdventure((Adventure) variable); return true; }
    return false;
  }

  @Override
  public void setAdventure(@Nullable Adventure adventure) {
    mAdventure = adventure;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(BR.adventure);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
    Adventure a = mAdventure;
    // TextUtils.isEmpty treats both null and "" as empty, so a headline image of "" falls back to
    // the thumbnail; a null adventure passes null to load.
    String image = a == null ? null : TextUtils.isEmpty(a.getHeadlineImage()) ? a.getThumbnail() : a.getHeadlineImage();
    PlaceholderImageViewKt.load(mboundView1, image);
    TextViewBindingAdapter.setText(mboundView2, a == null ? null : a.getName());
    // The check drawable goes in the fourth argument only for a completed adventure; 0 is passed
    // in every other position and for a null or unfinished one.
    BindingAdapterKt.setDrawableEndBinding(mboundView2, 0, 0, a != null && a.getCompleted() ? R.drawable.ic_check_selected : 0, 0);
    TextViewBindingAdapter.setText(mboundView3, a == null ? null : a.getLead());
    // Passes true only for a non-null, downloaded adventure, so only downloaded rows ask for the
    // delete icon to be visible.
    BindingAdapterKt.setVisibleBinding(delete, a != null && a.getDownloaded());
  }
}
