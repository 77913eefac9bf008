/*
 * Declares the article detail screen's view fields and its five bindable inputs: the article, the
 * images adapter with its item spacing, whether the title is shown and whether progress is
 * showing. Callers get an instance through inflate or bind, which resolve the
 * activity_article_detail layout to the concrete subclass. That subclass fills the view fields
 * through the protected constructor and supplies the abstract setters, while the getters here
 * return the stored values. Besides static content, the views include a web view, an image list,
 * link and questionnaire containers, and stream and YouTube players with their warning texts.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Article;
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;

/**
 * Holds view references and the five bindable values only; it does no drawing or data loading
 * itself.
 */
public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WebView articleView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final View fakeStreamView;

  @NonNull
  public final PlaceholderImageView image;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final ConstraintLayout imagesContainer;

  @NonNull
  public final TextView lead;

  @NonNull
  public final ConstraintLayout linksContainer;

  @NonNull
  public final LinearLayout linksItemContainer;

  @NonNull
  public final TextView linksLabel;

  @NonNull
  public final ConstraintLayout questionnairesContainer;

  @NonNull
  public final LinearLayout questionnairesItemContainer;

  @NonNull
  public final TextView questionnairesLabel;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final CardView sponsorCard;

  @NonNull
  public final ConstraintLayout streamContainer;

  @NonNull
  public final PlayerView streamPlayer;

  @NonNull
  public final TextView streamWarningText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout youtubeContainer;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  @NonNull
  public final TextView youtubeWarningText;

  @Bindable
  protected Article mArticle;

  /**
   * The adapter and the item decoration are separate inputs; setting the adapter does not also
   * supply a decoration.
   */
  @Bindable
  protected ArticleImagesAdapter mImagesAdapter;

  @Bindable
  protected SpaceItemDecoration mItemDecoration;

  /**
   * As a boxed Boolean, null is a third state distinct from false, and any code that unboxes it
   * must handle null.
   */
  @Bindable
  protected Boolean mTitleShown;

  @Bindable
  protected Boolean mProgress;

  /**
   * The subclass supplies views in exactly this parameter order, along with its own count of
   * observed fields. With 27 views, two of the same type in swapped positions would compile and
   * silently attach to the wrong fields.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, WebView articleView, ImageView back, TextView date,
      View fakeStreamView, PlaceholderImageView image, RecyclerView images,
      ConstraintLayout imagesContainer, TextView lead, ConstraintLayout linksContainer,
      LinearLayout linksItemContainer, TextView linksLabel,
      ConstraintLayout questionnairesContainer, LinearLayout questionnairesItemContainer,
      TextView questionnairesLabel, NestedScrollView scroll, LinearLayout scrollContent,
      CardView sponsorCard, ConstraintLayout streamContainer, PlayerView streamPlayer,
      TextView streamWarningText, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView toolbarTitle, ConstraintLayout youtubeContainer, YouTubePlayerView youtubePlayer,
      TextView youtubeWarningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.articleView = articleView;
    this.back = back;
    this.date = date;
    this.fakeStreamView = fakeStreamView;
    this.image = image;
    this.images = images;
    this.imagesContainer = imagesContainer;
    this.lead = lead;
    this.linksContainer = linksContainer;
    this.linksItemContainer = linksItemContainer;
    this.linksLabel = linksLabel;
    this.questionnairesContainer = questionnairesContainer;
    this.questionnairesItemContainer = questionnairesItemContainer;
    this.questionnairesLabel = questionnairesLabel;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.sponsorCard = sponsorCard;
    this.streamContainer = streamContainer;
    this.streamPlayer = streamPlayer;
    this.streamWarningText = streamWarningText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.youtubeContainer = youtubeContainer;
    this.youtubePlayer = youtubePlayer;
    this.youtubeWarningText = youtubeWarningText;
  }

  @Nullable
  public Article getArticle() {
    // Returns the stored value directly, without triggering a rebind.
    return mArticle;
  }

  /**
   * Abstract, so the concrete subclass decides how storing an article updates the views.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public ArticleImagesAdapter getImagesAdapter() {
    return mImagesAdapter;
  }

  public abstract void setImagesAdapter(@Nullable ArticleImagesAdapter imagesAdapter);

  @Nullable
  public SpaceItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  public abstract void setItemDecoration(@Nullable SpaceItemDecoration itemDecoration);

  @Nullable
  public Boolean getTitleShown() {
    return mTitleShown;
  }

  public abstract void setTitleShown(@Nullable Boolean titleShown);

  @Nullable
  public Boolean getProgress() {
    return mProgress;
  }

  public abstract void setProgress(@Nullable Boolean progress);

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; the four-argument overload, for callers
    // passing their own component, is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns it as this type; with attachToRoot
    // false, the root only supplies layout parameters.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the new hierarchy is created detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
  }

  public static ActivityArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view is the root of an
    // activity_article_detail hierarchy.
    return (ActivityArticleDetailBinding)bind(component, view, R.layout.activity_article_detail);
  }
}
