/*
 * Holds the back button and the ViewPager2 of the fullscreen gallery, plus a bindable
 * GalleryFullscreenAdapter. The subclass implements setAdapter to store the adapter and hand it to
 * the pager.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of activity_gallery_multi_image_fullscreen. */
public abstract class ActivityGalleryMultiImageFullscreenBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView back;
  /**
   * A ViewPager2, which shows its pages through the adapter held in mAdapter.
   */
  @NonNull public final androidx.viewpager2.widget.ViewPager2 pager;
  /**
   * The variable is the adapter object itself, not the list of images. It is null until setAdapter
   * is called.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.view.gallery_fullscreen.GalleryFullscreenAdapter mAdapter;

  protected ActivityGalleryMultiImageFullscreenBinding(Object component, View root, int localFieldCount, android.widget.ImageView back, androidx.viewpager2.widget.ViewPager2 pager) {
    super(component, root, localFieldCount);
    this.back = back;
    this.pager = pager;
  }

  /**
   * The implementation stores the adapter in mAdapter and passes it to the pager on the next
   * binding pass.
   */
  public abstract void setAdapter(@Nullable hu.peltafen.onkormanyzatom.view.gallery_fullscreen.GalleryFullscreenAdapter adapter);

  @Nullable public hu.peltafen.onkormanyzatom.view.gallery_fullscreen.GalleryFullscreenAdapter getAdapter() { return mAdapter; }
}
