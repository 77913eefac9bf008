/*
 * Declares typed references to the views of activity_problem_detail, including a Google Maps
 * MapView, two RecyclerViews and the custom ProgressButton and PlaceholderImageView, together with
 * three bindable variables: the Problem being shown and two list adapters. The setters are
 * abstract, so a subclass decides how each value reaches the views; each getter returns the last
 * value stored, or null before its setter runs. The constructor only assigns the given views to
 * final fields.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;
import hu.peltafen.onkormanyzatom.data.model.Problem;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.ProgressButton;

/** Views and variables of activity_problem_detail. */
public abstract class ActivityProblemDetailBinding extends ViewDataBinding {
  @NonNull public final TextView address;
  @NonNull public final ImageView back;
  @NonNull public final ProgressButton connect;
  @NonNull public final FrameLayout connectContainer;
  @NonNull public final LinearLayout connectCountContainer;
  @NonNull public final TextView connectedCount;
  @NonNull public final PlaceholderImageView imageView;
  @NonNull public final RecyclerView images;
  @NonNull public final ConstraintLayout imagesContainer;
  @NonNull public final MapView map;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final RecyclerView statusLog;
  @NonNull public final TextView title;
  /**
   * The Problem whose fields fill the title, status, date, address, image and description views in
   * the subclass's binding pass.
   */
  @Bindable protected Problem mProblem;
  /**
   * The name does not say which list it feeds: in the binding pass it goes to statusLog, while
   * mImagesAdapter goes to images.
   */
  @Bindable protected RecyclerView.Adapter<?> mAdapter;
  @Bindable protected RecyclerView.Adapter<?> mImagesAdapter;

  protected ActivityProblemDetailBinding(Object component, View root, int localFieldCount, TextView address, ImageView back, ProgressButton connect, FrameLayout connectContainer, LinearLayout connectCountContainer, TextView connectedCount, PlaceholderImageView imageView, RecyclerView images, ConstraintLayout imagesContainer, MapView map, NestedScrollView scrollView, RecyclerView statusLog, TextView title) {
    super(component, root, localFieldCount);
    this.address = address;
    this.back = back;
    this.connect = connect;
    this.connectContainer = connectContainer;
    this.connectCountContainer = connectCountContainer;
    this.connectedCount = connectedCount;
    this.imageView = imageView;
    this.images = images;
    this.imagesContainer = imagesContainer;
    this.map = map;
    this.scrollView = scrollView;
    this.statusLog = statusLog;
    this.title = title;
  }

  public abstract void setProblem(@Nullable Problem problem);

  @Nullable public Problem getProblem() { return mProblem; }

  /**
   * Typed RecyclerView.Adapter<?>, so an adapter of any item type is accepted.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter<?> adapter);

  @Nullable public RecyclerView.Adapter<?> getAdapter() { return mAdapter; }

  public abstract void setImagesAdapter(@Nullable RecyclerView.Adapter<?> imagesAdapter);

  @Nullable public RecyclerView.Adapter<?> getImagesAdapter() { return mImagesAdapter; }
}
