/*
 * Implements the imprint detail binding: it locates the layout's views once, keeps a bit set of
 * which variables changed, and on each pass copies only the affected values into the views. The
 * adapter, article and title-shown setters each store their value, OR in their own bit, notify
 * listeners and request a rebind. executeBindings then snapshots and clears the bits under the
 * lock and tests them against combined masks. Bit 0x10 stands for a full refresh and is in every
 * mask, so invalidateAll, which the constructor calls, makes the first pass write every view,
 * including the constant background and elevation.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.peltafen.onkormanyzatom.R;

public class ActivityImprintDetailBindingImpl extends ActivityImprintDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids found by id to slots 7 to 13 of the bindings array. Slots 0 to 6 hold the
        // root and the views the layout binds to expressions, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.scroll, 10);
        sViewsWithIds.put(R.id.scroll_content, 11);
        sViewsWithIds.put(R.id.date, 12);
        sViewsWithIds.put(R.id.images_container, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityImprintDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each indexed view 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityImprintDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. Each cast relies on the
        // layout placing that view type at that slot.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that were used to locate these views during mapping.
        this.articleView.setTag(null);
        this.back.setTag(null);
        this.image.setTag(null);
        this.images.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbarTitle.setTag(null);
        // setRootTag links the root view to this binding so a later bind on the same view finds
        // it. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the set rather than ORing into it. Only the full-refresh bit is set,
                // and since every block in executeBindings tests a mask containing 0x10, all of
                // them run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero set means a setter or invalidateAll has run since executeBindings last
            // cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by numeric id to its typed setter. Ids 28, 8 and 69 match those the
        // setters pass to notifyPropertyChanged. An unknown id returns false without a cast, and a
        // value of the wrong type throws ClassCastException.
        if (32 == variableId) {
            setItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable);
        }
        else if (28 == variableId) {
            setImagesAdapter((hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter) variable);
        }
        else if (8 == variableId) {
            setArticle((hu.peltafen.onkormanyzatom.data.model.Imprint) variable);
        }
        else if (69 == variableId) {
            setTitleShown((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
    }
    public void setImagesAdapter(@Nullable hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter ImagesAdapter) {
        this.mImagesAdapter = ImagesAdapter;
        // The bit is set under the same lock executeBindings uses to snapshot and clear, so a
        // change made during a pass is kept for the next one instead of being lost.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        // requestRebind does not stack passes: several setters called in a row lead to one pending
        // pass that sees all their bits.
        super.requestRebind();
    }
    public void setArticle(@Nullable hu.peltafen.onkormanyzatom.data.model.Imprint Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setTitleShown(@Nullable java.lang.Boolean TitleShown) {
        this.mTitleShown = TitleShown;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. The binding observes no fields, so nothing can be marked dirty from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy then zero under the lock, so bits set by setters after this point trigger a fresh
        // pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter imagesAdapter = mImagesAdapter;
        java.lang.String articleTitle = null;
        java.lang.String articleArticle = null;
        java.lang.String articleImage = null;
        hu.peltafen.onkormanyzatom.data.model.Imprint article = mArticle;
        java.lang.Boolean titleShown = mTitleShown;
        boolean androidxDatabindingViewDataBindingSafeUnboxTitleShown = false;
        float titleShownFloat1fFloat0f = 0.0f;

        // 0x14 is article (0x4) plus full refresh (0x10). After only setArticle, dirtyFlags is
        // 0x4: this block and the matching view block run, while 0x4 & 0x18 is 0, so the title
        // animation is skipped.
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null article, title, body and image all stay null, and the view block
                // below still runs with those nulls.
                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.article
                    articleArticle = article.getArticle();
                    // read article.image
                    articleImage = article.getImage();
                }
        }
        // safeUnbox turns a null titleShown into false, which gives a target alpha of 0f; true
        // gives 1f.
        if ((dirtyFlags & 0x18L) != 0) {



                // read safeUnbox(titleShown)
                androidxDatabindingViewDataBindingSafeUnboxTitleShown = androidx.databinding.ViewDataBinding.safeUnbox(titleShown);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxTitleShown) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(titleShown) ? 1f : 0f
                titleShownFloat1fFloat0f = ((androidxDatabindingViewDataBindingSafeUnboxTitleShown) ? (1f) : (0f));
        }

        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full refresh, because the transparent background and the back
            // button's elevation depend on no variable.
            this.articleView.setBackgroundColor(getColorFromResource(articleView, R.color.transparent));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.back, this.back.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(this.articleView, articleArticle);
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, articleImage);
            // The same title feeds both the text view in the content and the toolbar title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, articleTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Runs when the adapter changed (0x2) or on a full refresh. A null adapter is passed
            // through as is.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.images, imagesAdapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Animates the toolbar title toward the alpha computed above whenever titleShown
            // changes or on a full refresh. The last argument is passed as null.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.animateAlphaTo(this.toolbarTitle, titleShownFloat1fFloat0f, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemDecoration
        flag 1 (0x2L): imagesAdapter
        flag 2 (0x4L): article
        flag 3 (0x8L): titleShown
        flag 4 (0x10L): null
        flag 5 (0x20L): titleShown ? 1f : 0f
        flag 6 (0x40L): titleShown ? 1f : 0f
    flag mapping end*/
}
