/*
 * Declares the typed handle for the information detail layout. It exposes the bound views as final
 * fields, among them a links area and a YouTubePlayerView from the android-youtube-player library,
 * and holds one bindable variable, the detail model. The setter is left abstract for a subclass
 * that schedules the rebind. Instances come from the static inflate and bind methods, which
 * resolve the layout by its resource id through the data binding library.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.InformationDetail;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;

public abstract class ActivityInformationDetailBinding extends ViewDataBinding {
  @NonNull
  public final WebView article;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PlaceholderImageView image;

  @NonNull
  public final ConstraintLayout linksContainer;

  @NonNull
  public final LinearLayout linksItemContainer;

  @NonNull
  public final TextView linksLabel;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final ConstraintLayout youtubeContainer;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  @NonNull
  public final TextView youtubeWarningText;

  /**
   * Holds the last value given to setDetail and may be null. With null, the subclass binds null
   * title, image and article.
   */
  @Bindable
  protected InformationDetail mDetail;

  /**
   * Stores views the subclass has already located and cast. The links and YouTube views are only
   * exposed here; the binding pass writes none of them.
   */
  protected ActivityInformationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView article, ImageView back, PlaceholderImageView image,
      ConstraintLayout linksContainer, LinearLayout linksItemContainer, TextView linksLabel,
      LinearLayout scrollContent, ConstraintLayout youtubeContainer, YouTubePlayerView youtubePlayer,
      TextView youtubeWarningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.article = article;
    this.back = back;
    this.image = image;
    this.linksContainer = linksContainer;
    this.linksItemContainer = linksItemContainer;
    this.linksLabel = linksLabel;
    this.scrollContent = scrollContent;
    this.youtubeContainer = youtubeContainer;
    this.youtubePlayer = youtubePlayer;
    this.youtubeWarningText = youtubeWarningText;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views change on
   * the next pass, not during this call.
   */
  public abstract void setDetail(@Nullable InformationDetail detail);

  @Nullable
  public InformationDetail getDetail() {
    // Returns the stored reference, which is null before any setDetail call.
    return mDetail;
  }

  @NonNull
  public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. root may be null, and attachToRoot decides
    // whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_information_detail and returns the binding the
    // library built for it, cast to this type.
    return ViewDataBinding.<ActivityInformationDetailBinding>inflateInternal(inflater, R.layout.activity_information_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is free-standing.
    return ViewDataBinding.<ActivityInformationDetailBinding>inflateInternal(inflater, R.layout.activity_information_detail, null, false, component);
  }

  public static ActivityInformationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInformationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of activity_information_detail. The base bind finds or
    // creates the binding for that layout id.
    return (ActivityInformationDetailBinding)bind(component, view, R.layout.activity_information_detail);
  }
}
