/*
 * Declares the view fields and the two bindable variables for the event detail layout, plus the
 * static factories that inflate or bind that layout. The constructor stores the views it is
 * handed, one per field, and a subclass supplies setEvent and setProgress while the getters here
 * return mEvent and mProgress. Every inflate and bind call resolves to
 * R.layout.activity_event_detail through ViewDataBinding.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Event;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;

public abstract class ActivityEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox acceptCb;

  @NonNull
  public final TextView acceptTv;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final ImageView closeBottomSheet;

  @NonNull
  public final View contentOverlay;

  @NonNull
  public final WebView description;

  @NonNull
  public final TextView dislike;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final PlaceholderImageView image;

  @NonNull
  public final TextView like;

  @NonNull
  public final ConstraintLayout linksContainer;

  @NonNull
  public final LinearLayout linksItemContainer;

  @NonNull
  public final TextView linksLabel;

  @NonNull
  public final FrameLayout navigation;

  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final TextView notifyMe;

  @NonNull
  public final ConstraintLayout notifyMeContainer;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final CardView poster;

  @NonNull
  public final RelativeLayout privacyContainer;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final FrameLayout willGo;

  @NonNull
  public final TextView wontGo;

  /**
   * Returned by getEvent; assigned by subclass code and null by default.
   */
  @Bindable
  protected Event mEvent;

  /**
   * Returned by getProgress; a Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mProgress;

  /**
   * Parameters arrive in field order; _localFieldCount goes straight to ViewDataBinding, and each
   * view is kept exactly as passed.
   */
  protected ActivityEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox acceptCb, TextView acceptTv, TextView address, ImageView back,
      LinearLayout bottomContent, ImageView closeBottomSheet, View contentOverlay,
      WebView description, TextView dislike, FrameLayout fragmentContainer,
      PlaceholderImageView image, TextView like, ConstraintLayout linksContainer,
      LinearLayout linksItemContainer, TextView linksLabel, FrameLayout navigation,
      ConstraintLayout navigationContainer, TextView notifyMe,
      ConstraintLayout notifyMeContainer, NumberPicker numberPicker, CardView poster,
      RelativeLayout privacyContainer, LinearLayout scrollContent, FrameLayout willGo,
      TextView wontGo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptCb = acceptCb;
    this.acceptTv = acceptTv;
    this.address = address;
    this.back = back;
    this.bottomContent = bottomContent;
    this.closeBottomSheet = closeBottomSheet;
    this.contentOverlay = contentOverlay;
    this.description = description;
    this.dislike = dislike;
    this.fragmentContainer = fragmentContainer;
    this.image = image;
    this.like = like;
    this.linksContainer = linksContainer;
    this.linksItemContainer = linksItemContainer;
    this.linksLabel = linksLabel;
    this.navigation = navigation;
    this.navigationContainer = navigationContainer;
    this.notifyMe = notifyMe;
    this.notifyMeContainer = notifyMeContainer;
    this.numberPicker = numberPicker;
    this.poster = poster;
    this.privacyContainer = privacyContainer;
    this.scrollContent = scrollContent;
    this.willGo = willGo;
    this.wontGo = wontGo;
  }

  /**
   * Implemented by the concrete binding; getEvent returns whatever that implementation left in
   * mEvent.
   */
  public abstract void setEvent(@Nullable Event event);

  @Nullable
  public Event getEvent() {
    return mEvent;
  }

  public abstract void setProgress(@Nullable Boolean progress);

  @Nullable
  public Boolean getProgress() {
    return mProgress;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own component, which is handed unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, under the default component.
   */
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view is bound as activity_event_detail, and the result is
    // cast to this type.
    return (ActivityEventDetailBinding)bind(component, view, R.layout.activity_event_detail);
  }
}
