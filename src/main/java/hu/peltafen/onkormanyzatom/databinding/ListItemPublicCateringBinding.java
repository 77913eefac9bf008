/*
 * Declares the abstract binding for the list_item_public_catering layout: it holds the final view
 * references and the bindable FeedbackData item. The subclass supplies setItem and fills the
 * views. The static inflate overloads create the view hierarchy and its binding together, and the
 * bind overloads attach a binding to a view that already exists. Each overload without a component
 * argument passes the default component from DataBindingUtil to its deprecated counterpart.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.FeedbackData;

/**
 * Catering feedback
 */
public abstract class ListItemPublicCateringBinding extends ViewDataBinding {
    /**
     * These references are set once by the constructor and are non-null by annotation; the
     * subclass decides which binding slot each one comes from.
     */
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView feedbackType;
    @NonNull
    public final Guideline halfGuide;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView indicator;
    @NonNull
    public final TextView institution;
    @Bindable
    protected FeedbackData mItem;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the implementation tracks.
     */
    protected ListItemPublicCateringBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrow, CardView card, TextView date, TextView feedbackType, Guideline halfGuide,
            ImageView image, ImageView indicator, TextView institution) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.card = card;
        this.date = date;
        this.feedbackType = feedbackType;
        this.halfGuide = halfGuide;
        this.image = image;
        this.indicator = indicator;
        this.institution = institution;
    }

    /**
     * Implementations are expected to store the item and schedule a rebind so that the views pick
     * it up.
     */
    public abstract void setItem(@Nullable FeedbackData item);

    @Nullable
    public FeedbackData getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemPublicCateringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemPublicCateringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding, attaching it to root only
        // when attachToRoot is true.
        return ViewDataBinding.<ListItemPublicCateringBinding>inflateInternal(inflater, R.layout.list_item_public_catering, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemPublicCateringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemPublicCateringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached view tree that the caller must
        // add to a parent.
        return ViewDataBinding.<ListItemPublicCateringBinding>inflateInternal(inflater, R.layout.list_item_public_catering, null, false, component);
    }

    public static ListItemPublicCateringBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemPublicCateringBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps an already inflated view of this layout instead of inflating a new one, then casts
        // the result to this type.
        return (ListItemPublicCateringBinding)bind(component, view, R.layout.list_item_public_catering);
    }
}
