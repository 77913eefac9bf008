/*
 * Connects an article detail screen's layout to an Article, an images adapter and a
 * title-visibility flag. The constructor locates the layout's views and stores them in this object
 * and its parent, then schedules a full first bind. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into the views. Access to mDirtyFlags is synchronized on this object,
 * so setters and the bind pass can interleave without losing a bit.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.peltafen.onkormanyzatom.R;

public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding {

    /**
     * No included sub-layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. These views take no bound values and are
     * found by id only; slots 0 to 12 hold the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 13);
        sViewsWithIds.put(R.id.toolbar_layout, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.scroll, 16);
        sViewsWithIds.put(R.id.scroll_content, 17);
        sViewsWithIds.put(R.id.date, 18);
        sViewsWithIds.put(R.id.images_container, 19);
        sViewsWithIds.put(R.id.youtube_container, 20);
        sViewsWithIds.put(R.id.youtube_warning_text, 21);
        sViewsWithIds.put(R.id.youtube_player, 22);
        sViewsWithIds.put(R.id.stream_container, 23);
        sViewsWithIds.put(R.id.stream_warning_text, 24);
        sViewsWithIds.put(R.id.stream_player, 25);
        sViewsWithIds.put(R.id.fake_stream_view, 26);
        sViewsWithIds.put(R.id.questionnaires_container, 27);
        sViewsWithIds.put(R.id.questionnaires_label, 28);
        sViewsWithIds.put(R.id.questionnaires_item_container, 29);
        sViewsWithIds.put(R.id.links_container, 30);
        sViewsWithIds.put(R.id.links_label, 31);
        sViewsWithIds.put(R.id.links_item_container, 32);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView sponsorImageView;
    @NonNull
    private final androidx.cardview.widget.CardView firstCard;
    @NonNull
    private final androidx.cardview.widget.CardView secondCard;
    @NonNull
    private final android.widget.TextView categoryText;
    @NonNull
    private final android.widget.TextView titleText;

    public ActivityArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 33 covers indices 0 to 32, matching the largest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot of the bindings array to its view type. The parent gets most views, and this
     * class keeps six that only it touches.
     */
    private ActivityArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.webkit.WebView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[26]
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[22]
            , (android.widget.TextView) bindings[21]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // uses.
        this.articleView.setTag(null);
        this.back.setTag(null);
        this.image.setTag(null);
        this.images.setTag(null);
        this.lead.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sponsorImageView = (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[10];
        this.sponsorImageView.setTag(null);
        this.firstCard = (androidx.cardview.widget.CardView) bindings[11];
        this.firstCard.setTag(null);
        this.secondCard = (androidx.cardview.widget.CardView) bindings[12];
        this.secondCard.setTag(null);
        this.categoryText = (android.widget.TextView) bindings[4];
        this.categoryText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.sponsorCard.setTag(null);
        this.toolbarTitle.setTag(null);
        // Both the root tag and the full invalidation must come last, after every view field is
        // assigned, because a rebind reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x20, the "everything" bit. Every mask tested in executeBindings
     * includes 0x20, so the next pass rebinds all values and applies the fixed styling once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, meaning values were changed but have not yet
     * reached the views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to its typed setter, e.g. id 8 goes to setArticle. It
     * returns false for any other id so the caller knows the variable does not belong to this
     * layout. A value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable);
        }
        else if (28 == variableId) {
            setImagesAdapter((hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter) variable);
        }
        else if (53 == variableId) {
            setProgress((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setArticle((hu.peltafen.onkormanyzatom.data.model.Article) variable);
        }
        else if (69 == variableId) {
            setTitleShown((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read it.
     */
    @Override
    public void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
    }

    /**
     * Bit 0x2 marks the adapter as changed. The next pass then reattaches it to the images list.
     */
    @Override
    public void setImagesAdapter(@Nullable hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter ImagesAdapter) {
        this.mImagesAdapter = ImagesAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Only stores the value, like setItemDecoration; executeBindings does not read mProgress.
     */
    @Override
    public void setProgress(@Nullable java.lang.Boolean Progress) {
        this.mProgress = Progress;
    }

    /**
     * Bit 0x8 marks the article as changed. The next pass refreshes the body, images, lead, title
     * texts and category chip from it.
     */
    @Override
    public void setArticle(@Nullable hu.peltafen.onkormanyzatom.data.model.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0x10 marks the title flag as changed. The next pass then animates the toolbar title's
     * alpha.
     */
    @Override
    public void setTitleShown(@Nullable java.lang.Boolean TitleShown) {
        this.mTitleShown = TitleShown;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty bits inside the lock and does the view work outside it. A setter
     * called during this pass therefore sets a fresh bit and gets its own rebind. The member
     * fields are read into locals once, so each block works on a single snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleHeadlineImageUrl = null;
        hu.peltafen.onkormanyzatom.data.model.Article.Category articleCategory = null;
        boolean titleShownBoolean = false;
        int articleCategoryTextColorParseInt = 0;
        java.lang.String articleSponsorImageUrl = null;
        int articleCategoryId = 0;
        hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter imagesAdapter = mImagesAdapter;
        java.lang.String articleTitle = null;
        java.lang.String articleCategoryName = null;
        hu.peltafen.onkormanyzatom.data.model.Article article = mArticle;
        java.lang.Boolean titleShown = mTitleShown;
        float titleShownAlpha = 0.0f;
        java.lang.String articleLead = null;
        int articleCategoryBackgroundColorParseInt = 0;
        boolean hasCategoryId = false;
        hu.peltafen.onkormanyzatom.data.model.Article.SponsorImage articleSponsorImage = null;
        java.lang.String articleBody = null;

        // 0x28 is "article changed" or "bind everything". The values default to null and 0, so a
        // null article or category still produces defined view values.
        if ((dirtyFlags & 0x28L) != 0) {
            if (article != null) {
                articleHeadlineImageUrl = article.getHeadlineImage();
                articleTitle = article.getTitle();
                articleCategory = article.getCategory();
                articleBody = article.getArticle();
                articleLead = article.getLead();
                articleSponsorImage = article.getSponsorImage();
            }
            if (articleCategory != null) {
                articleCategoryBackgroundColorParseInt = articleCategory.parseBackgroundColor();
                articleCategoryId = articleCategory.getId();
                articleCategoryName = articleCategory.getName();
                articleCategoryTextColorParseInt = articleCategory.parseTextColor();
            }
            if (articleSponsorImage != null) {
                articleSponsorImageUrl = articleSponsorImage.getUrl();
            }
            // Only the id -2 hides the category chip. With a null article or category, the id
            // stays 0, so the chip stays visible with null text and colour 0 for both text and
            // tint.
            hasCategoryId = (articleCategoryId) != (-2);
        }
        // 0x30 is "title flag changed" or "bind everything".
        if ((dirtyFlags & 0x30L) != 0) {
                // A null Boolean unboxes to false, which gives an alpha of 0. For example, true
                // gives 1.0f and both null and false give 0.0f.
                titleShownBoolean = androidx.databinding.ViewDataBinding.safeUnbox(titleShown);
            if((dirtyFlags & 0x30L) != 0) {
                if(titleShownBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                titleShownAlpha = (titleShownBoolean) ? (1.0f) : (0.0f);
        }
        // Runs only on a full invalidation. It sets a transparent WebView background and the
        // default elevation on the back button, both cards, the category chip and the sponsor
        // card, none of which depend on a variable.
        if ((dirtyFlags & 0x20L) != 0) {
            this.articleView.setBackgroundColor(getColorFromResource(this.articleView, R.color.transparent));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.back, this.back.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.firstCard, this.firstCard.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.secondCard, this.secondCard.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.categoryText, this.categoryText.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.sponsorCard, this.sponsorCard.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // All article-derived views are refreshed together, so each reflects the same article
            // snapshot; a null article clears the texts and passes null URLs to the image loaders.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(this.articleView, articleBody);
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, articleHeadlineImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lead, articleLead);
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.sponsorImageView, articleSponsorImageUrl);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.categoryText, hasCategoryId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, articleCategoryName);
            this.categoryText.setTextColor(articleCategoryTextColorParseInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
            // The title appears twice, in the page and in the toolbar. The toolbar copy is the one
            // faded in and out by the titleShown flag below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, articleTitle);
            // setBackgroundTintList is available only from API level 21, so on older devices the
            // chip keeps its layout background.
            if (getBuildSdkInt() >= 21) {
                this.categoryText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(articleCategoryBackgroundColorParseInt));
            }
        }
        // 0x22 is "adapter changed" or "bind everything". This lets a new adapter be attached
        // without re-running the article block.
        if ((dirtyFlags & 0x22L) != 0) {
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.images, imagesAdapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs after the article block has set the toolbar text, so the fade acts on current
            // content.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.animateAlphaTo(this.toolbarTitle, titleShownAlpha, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
