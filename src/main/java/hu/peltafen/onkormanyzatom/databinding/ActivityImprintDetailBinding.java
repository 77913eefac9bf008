/*
 * Declares the typed handle for the imprint detail layout. It exposes each bound view as a final
 * field and holds four bindable variables with plain getters, leaving their setters to a subclass
 * that turns them into view updates. Callers get an instance from the static inflate or bind
 * methods, which resolve the layout by its resource id through the data binding library. They then
 * assign the variables through the setters, and the next binding pass pushes them into the views.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Imprint;
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;

public abstract class ActivityImprintDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WebView articleView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final PlaceholderImageView image;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final ConstraintLayout imagesContainer;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Written by the subclass's setters. Each may be null, and the getters below return the last
   * value stored without copying it.
   */
  @Bindable
  protected SpaceItemDecoration mItemDecoration;

  @Bindable
  protected ArticleImagesAdapter mImagesAdapter;

  @Bindable
  protected Imprint mArticle;

  /**
   * Boxed so it can be null. The subclass unboxes it with null read as false, which hides the
   * toolbar title.
   */
  @Bindable
  protected Boolean mTitleShown;

  /**
   * Receives views the subclass has already located and cast, and stores them. _localFieldCount
   * goes to the base class, and the subclass passes 0 because it observes no fields.
   */
  protected ActivityImprintDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, WebView articleView, ImageView back, TextView date,
      PlaceholderImageView image, RecyclerView images, ConstraintLayout imagesContainer,
      NestedScrollView scroll, LinearLayout scrollContent, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.articleView = articleView;
    this.back = back;
    this.date = date;
    this.image = image;
    this.images = images;
    this.imagesContainer = imagesContainer;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setItemDecoration(@Nullable SpaceItemDecoration itemDecoration);

  @Nullable
  public SpaceItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  /**
   * The subclass implementation stores the adapter, marks it dirty and requests a rebind, so the
   * images RecyclerView receives it on the next binding pass.
   */
  public abstract void setImagesAdapter(@Nullable ArticleImagesAdapter imagesAdapter);

  @Nullable
  public ArticleImagesAdapter getImagesAdapter() {
    return mImagesAdapter;
  }

  public abstract void setArticle(@Nullable Imprint article);

  @Nullable
  public Imprint getArticle() {
    return mArticle;
  }

  public abstract void setTitleShown(@Nullable Boolean titleShown);

  @Nullable
  public Boolean getTitleShown() {
    return mTitleShown;
  }

  /**
   * Uses the default binding component. root may be null; attachToRoot decides whether the
   * inflated view is added to root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityImprintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImprintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_imprint_detail and returns the binding the
    // library built for it, cast to this type.
    return ViewDataBinding.<ActivityImprintDetailBinding>inflateInternal(inflater, R.layout.activity_imprint_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImprintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImprintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root view is free-standing and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityImprintDetailBinding>inflateInternal(inflater, R.layout.activity_imprint_detail, null, false, component);
  }

  public static ActivityImprintDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImprintDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The base bind finds or creates the binding for
    // that layout id, and the cast assumes it is of this class.
    return (ActivityImprintDetailBinding)bind(component, view, R.layout.activity_imprint_detail);
  }
}
