/*
 * Declares the views of the point detail screen and its two bindable variables. The views are the
 * description and lead text views, the picture list and the list's container. The variables are a
 * point and the picture list's adapter. Subclasses implement the setters so that each assignment
 * can schedule a rebind, while the getters return the last value set, which may be null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.data.model.adventure.Point;

/** Views and variables of fragment_adventure_point_detail. */
public abstract class FragmentAdventurePointDetailBinding extends ViewDataBinding {
  @NonNull public final TextView description;
  @NonNull public final RecyclerView images;
  @NonNull public final FrameLayout imagesContainer;
  @NonNull public final TextView lead;
  @Bindable protected Point mPoint;
  @Bindable protected RecyclerView.Adapter<?> mImagesAdapter;

  protected FragmentAdventurePointDetailBinding(Object component, View root, int localFieldCount, TextView description, RecyclerView images, FrameLayout imagesContainer, TextView lead) {
    super(component, root, localFieldCount);
    this.description = description;
    this.images = images;
    this.imagesContainer = imagesContainer;
    this.lead = lead;
  }

  public abstract void setPoint(@Nullable Point point);

  @Nullable public Point getPoint() { return mPoint; }

  public abstract void setImagesAdapter(@Nullable RecyclerView.Adapter<?> imagesAdapter);

  @Nullable public RecyclerView.Adapter<?> getImagesAdapter() { return mImagesAdapter; }
}
