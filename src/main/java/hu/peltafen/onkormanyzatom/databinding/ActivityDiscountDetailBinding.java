/*
 * Declares the typed binding for the activity_discount_detail layout. Its public final fields hold
 * the layout's views, which are handed in once through the constructor. The bindable fields hold
 * the discount, an images adapter, a placeholder drawable and a title-shown flag; their setters
 * are abstract, so a subclass decides how a change reaches the views. The static inflate and bind
 * methods create or attach a binding through ViewDataBinding, always passing the layout id
 * R.layout.activity_discount_detail.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import hu.peltafen.onkormanyzatom.data.model.Discount;
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter;

/**
 * The getters return whatever the subclass setter last stored. They do no reads of their own.
 */
public abstract class ActivityDiscountDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView address;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final ConstraintLayout contactContainer;

    @NonNull
    public final TextView deadline;

    @NonNull
    public final TextView deadlineLabel;

    /**
     * The description is held in a WebView and not in a TextView.
     */
    @NonNull
    public final WebView descriptionWv;

    @NonNull
    public final TextView discountLabel;

    @NonNull
    public final ConstraintLayout email;

    @NonNull
    public final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image;

    @NonNull
    public final RecyclerView images;

    @NonNull
    public final ConstraintLayout imagesContainer;

    @NonNull
    public final ConstraintLayout navigation;

    @NonNull
    public final ConstraintLayout phone;

    @NonNull
    public final ConstraintLayout redeemBtn;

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

    @NonNull
    public final ConstraintLayout web;

    @Bindable
    protected Discount mDiscount;

    @Bindable
    protected ArticleImagesAdapter mImagesAdapter;

    @Bindable
    protected Drawable mPlaceholder;

    /**
     * The Boolean is boxed, so null is a possible value in addition to true and false.
     */
    @Bindable
    protected Boolean mTitleShown;

    /**
     * The view arguments must arrive in this exact order, because each one is assigned to the
     * field of the same name. The local field count is passed through unchanged to
     * ViewDataBinding.
     */
    protected ActivityDiscountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView address, AppBarLayout appBar, ImageView back, RelativeLayout bottomContainer,
        ConstraintLayout contactContainer, TextView deadline, TextView deadlineLabel,
        WebView descriptionWv, TextView discountLabel, ConstraintLayout email,
        hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView image, RecyclerView images,
        ConstraintLayout imagesContainer, ConstraintLayout navigation, ConstraintLayout phone,
        ConstraintLayout redeemBtn, NestedScrollView scroll, LinearLayout scrollContent,
        Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView toolbarTitle,
        ConstraintLayout web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.appBar = appBar;
        this.back = back;
        this.bottomContainer = bottomContainer;
        this.contactContainer = contactContainer;
        this.deadline = deadline;
        this.deadlineLabel = deadlineLabel;
        this.descriptionWv = descriptionWv;
        this.discountLabel = discountLabel;
        this.email = email;
        this.image = image;
        this.images = images;
        this.imagesContainer = imagesContainer;
        this.navigation = navigation;
        this.phone = phone;
        this.redeemBtn = redeemBtn;
        this.scroll = scroll;
        this.scrollContent = scrollContent;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        this.web = web;
    }

    /**
     * Implemented by the subclass, which stores the value in mDiscount and marks the views that
     * depend on it for rebinding.
     */
    public abstract void setDiscount(@Nullable Discount discount);

    @Nullable
    public Discount getDiscount() {
        return mDiscount;
    }

    public abstract void setImagesAdapter(@Nullable ArticleImagesAdapter imagesAdapter);

    @Nullable
    public ArticleImagesAdapter getImagesAdapter() {
        return mImagesAdapter;
    }

    public abstract void setPlaceholder(@Nullable Drawable placeholder);

    @Nullable
    public Drawable getPlaceholder() {
        return mPlaceholder;
    }

    /**
     * Accepts null, which getTitleShown then returns as it is.
     */
    public abstract void setTitleShown(@Nullable Boolean titleShown);

    @Nullable
    public Boolean getTitleShown() {
        return mTitleShown;
    }

    /**
     * Uses the default binding component from DataBindingUtil, so callers do not need to pass one.
     */
    @NonNull
    public static ActivityDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and casts the result; the cast holds only while this layout id maps
        // to this binding type.
        return (ActivityDiscountDetailBinding)ViewDataBinding.<ActivityDiscountDetailBinding>inflateInternal(inflater, R.layout.activity_discount_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the root view itself.
     */
    @NonNull
    public static ActivityDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDiscountDetailBinding)ViewDataBinding.<ActivityDiscountDetailBinding>inflateInternal(inflater, R.layout.activity_discount_detail, null, false, component);
    }
    /**
     * Binds to a view that has already been inflated from this layout, using the default
     * component.
     */
    public static ActivityDiscountDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDiscountDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so ViewDataBinding can check the view and build the matching
        // binding.
        return (ActivityDiscountDetailBinding)bind(component, view, R.layout.activity_discount_detail);
    }
}
