/*
 * Declares the adventure detail screen's views, including a RecyclerView for images, and two
 * bindable values: the adventure and the images adapter. The subclass implements both setters, and
 * the getters return the protected fields.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import hu.peltafen.onkormanyzatom.data.model.adventure.Adventure;

/** Views and variables of fragment_adventure_detail. */
public abstract class FragmentAdventureDetailBinding extends ViewDataBinding {
  @NonNull public final TextView description;
  @NonNull public final TextView explorePoints;
  /**
   * Receives mImagesAdapter in the subclass's binding pass.
   */
  @NonNull public final RecyclerView images;
  @NonNull public final ConstraintLayout imagesContainer;
  @NonNull public final TextView lead;
  @NonNull public final LinearLayout scrollContent;
  /**
   * Source of the name, lead and description texts; null until set.
   */
  @Bindable protected Adventure mAdventure;
  /**
   * Wildcard type, so any RecyclerView adapter can be bound; null until set.
   */
  @Bindable protected RecyclerView.Adapter<?> mImagesAdapter;

  /**
   * localFieldCount is 0 in the subclass, which observes no fields.
   */
  protected FragmentAdventureDetailBinding(Object component, View root, int localFieldCount, TextView description, TextView explorePoints, RecyclerView images, ConstraintLayout imagesContainer, TextView lead, LinearLayout scrollContent) {
    super(component, root, localFieldCount);
    this.description = description;
    this.explorePoints = explorePoints;
    this.images = images;
    this.imagesContainer = imagesContainer;
    this.lead = lead;
    this.scrollContent = scrollContent;
  }

  /**
   * Implementations rebind the three texts.
   */
  public abstract void setAdventure(@Nullable Adventure adventure);

  @Nullable public Adventure getAdventure() { return mAdventure; }

  /**
   * Implementations hand the adapter to the images list on the next pass.
   */
  public abstract void setImagesAdapter(@Nullable RecyclerView.Adapter<?> imagesAdapter);

  @Nullable public RecyclerView.Adapter<?> getImagesAdapter() { return mImagesAdapter; }
}
