/*
 * Implements the information detail binding: it locates the layout's views once and tracks, in a
 * bit set, whether the detail model or a full refresh is pending. Each pass writes the detail's
 * title, headline image and HTML article into their views. setDetail sets bit 0x1 and requests a
 * rebind. invalidateAll, called from the constructor, sets bit 0x2, which alone also applies the
 * constant transparent background and the card's elevation. executeBindings snapshots and clears
 * the bits under the lock, so changes made during a pass start a new one.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.peltafen.onkormanyzatom.R;

public class ActivityInformationDetailBindingImpl extends ActivityInformationDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 5 to 12. Slots 0 to 4 hold the root and the views the
        // layout binds to expressions, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 5);
        sViewsWithIds.put(R.id.links_container, 6);
        sViewsWithIds.put(R.id.links_label, 7);
        sViewsWithIds.put(R.id.links_item_container, 8);
        sViewsWithIds.put(R.id.youtube_container, 9);
        sViewsWithIds.put(R.id.youtube_warning_text, 10);
        sViewsWithIds.put(R.id.youtube_player, 11);
        sViewsWithIds.put(R.id.back, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;

    public ActivityInformationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInformationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is tracked, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.article.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The card at slot 4 is kept privately only to receive the elevation on a full refresh.
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the set with just the full-refresh bit. Because both masks below
                // include 0x2, the next pass rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is recognised, the same id setDetail passes to notifyPropertyChanged. Any
        // other id returns false and the value is ignored. A value that is not an
        // InformationDetail throws ClassCastException.
        if (18 == variableId) {
            setDetail((hu.peltafen.onkormanyzatom.data.model.InformationDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable hu.peltafen.onkormanyzatom.data.model.InformationDetail Detail) {
        this.mDetail = Detail;
        // Set under the lock shared with executeBindings, so a setDetail call during a pass is not
        // lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together, so bits set after this point lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailTitle = null;
        java.lang.String detailHeadlineImageUrl = null;
        hu.peltafen.onkormanyzatom.data.model.InformationDetail detail = mDetail;
        java.lang.String detailArticle = null;
        java.lang.String detailArticleJavaLangObjectNullDetailArticleDetailArticle = null;
        boolean detailArticleJavaLangObjectNull = false;

        // 0x3 is detail (0x1) plus full refresh (0x2). setDetail alone gives dirtyFlags 0x1: 0x1 &
        // 0x3 is non-zero, so text, image and article are rebound, while 0x1 & 0x2 is 0 and the
        // background and elevation are left alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail every string stays null, and the views below are still
                // written with those nulls.
                if (detail != null) {
                    // read detail.title
                    detailTitle = detail.getTitle();
                    // read detail.headlineImageUrl
                    detailHeadlineImageUrl = detail.getHeadlineImageUrl();
                    // read detail.article
                    detailArticle = detail.getArticle();
                }


                // read (detail.article) == (null)
                detailArticleJavaLangObjectNull = (detailArticle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(detailArticleJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (detail.article) == (null) ? (String) null : detail.article
                detailArticleJavaLangObjectNullDetailArticleDetailArticle = ((detailArticleJavaLangObjectNull) ? ((java.lang.String) null) : (detailArticle));
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Constant values, applied only on a full refresh.
            this.article.setBackgroundColor(getColorFromResource(article, R.color.transparent));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.mboundView4, this.mboundView4.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives null when the detail or its article is null, otherwise the article's HTML
            // string.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlWithBinding(this.article, detailArticleJavaLangObjectNullDetailArticleDetailArticle);
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, detailHeadlineImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
        flag 2 (0x4L): detail.article == null ? null : detail.article
        flag 3 (0x8L): detail.article == null ? null : detail.article
    flag mapping end*/
}
