/*
 * Binds a CityCard model and a placeholder drawable onto the views of a card detail screen. Each
 * setter stores its value, sets a bit in mDirtyFlags and asks for a rebind, and executeBindings
 * later applies only the groups of views whose bits are set. Bit 0x1 marks the card, bit 0x2 marks
 * the placeholder and bit 0x4 marks a full refresh. All reads and writes of mDirtyFlags happen
 * under a lock on this object, so a setter can run while a bind is in progress.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

/**
 * Fills in the abstract cityCard and placeholder setters of the parent class. Views that bind
 * expressions but have no id are kept only in the private mboundView fields below, so the parent
 * class never exposes them.
 */
public class ActivityCityCardDetailBindingImpl extends ActivityCityCardDetailBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings searches only this view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 19 to 30 of the bindings array, which come after the slots of the
     * views that bind data. Each slot number must match the cast used for it in the constructor:
     * relativeLayout goes to slot 19, and slot 19 is cast to RelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 19);
        sViewsWithIds.put(R.id.scroll_content, 20);
        sViewsWithIds.put(R.id.discount_info_container, 21);
        sViewsWithIds.put(R.id.card_redeem_container, 22);
        sViewsWithIds.put(R.id.card_redeem, 23);
        sViewsWithIds.put(R.id.data_usage_cb, 24);
        sViewsWithIds.put(R.id.bottom_line, 25);
        sViewsWithIds.put(R.id.discount, 26);
        sViewsWithIds.put(R.id.favorite_share_container, 27);
        sViewsWithIds.put(R.id.favorite_text, 28);
        sViewsWithIds.put(R.id.contact_container, 29);
        sViewsWithIds.put(R.id.fragment_container, 30);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Holds the card image. It is loaded from cityCard.image, and the placeholder drawable is
     * applied to it separately.
     */
    @NonNull
    private final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView mboundView1;
    /**
     * Shows the card's opening hours as HTML. Its background is made transparent once, during the
     * full refresh.
     */
    @NonNull
    private final android.webkit.WebView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Takes part in the opening-hours section and is shown only when openHoursHtml is non-empty.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root view tree and returns an array of 31 slots holding every view
     * this binding needs.
     */
    public ActivityCityCardDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The views are passed to the parent constructor in the exact order of its parameters. The
     * local field count of 0 means no observable fields are tracked.
     */
    private ActivityCityCardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (hu.peltafen.onkormanyzatom.view.custom.check_view.CheckView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Clears the tags that mapBindings used to find these views, so the tags play no further
        // part in binding.
        this.address.setTag(null);
        this.back.setTag(null);
        this.description.setTag(null);
        this.discountLimitText.setTag(null);
        this.discountText.setTag(null);
        this.email.setTag(null);
        this.favorite.setTag(null);
        this.mainTitle.setTag(null);
        // The root and the id-less bound views are taken from fixed slots 0, 1, 2, 4, 9 and 10 of
        // the array.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.webkit.WebView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.navigation.setTag(null);
        this.phone.setTag(null);
        this.secondaryTitle.setTag(null);
        this.share.setTag(null);
        this.web.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the root
        // view.
        setRootTag(root);
        // Marks everything dirty so the first bind fills every view, even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it in. The value 0x4 matches both the 0x5 and 0x6
                // masks as well as the one-time 0x4 block, so a full refresh rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports whether any bit is still waiting for executeBindings to consume it.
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
     * Sends a variable by numeric id to its setter: id 16 goes to the card and id 49 to the
     * placeholder. Any other id returns false, so the caller knows the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setCityCard((hu.peltafen.onkormanyzatom.data.model.CityCard) variable);
        }
        else if (49 == variableId) {
            setPlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCityCard(@Nullable hu.peltafen.onkormanyzatom.data.model.CityCard CityCard) {
        // The field is written before the flag. This ensures that a bind which sees bit 0x1 also
        // reads the new card.
        this.mCityCard = CityCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that observe this binding's cityCard property. The call to
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable android.graphics.drawable.Drawable Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            // Bit 0x2 only causes the placeholder drawable to be reapplied; the texts and alphas
            // stay untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed child fields, so no change can ever require a rebind here.
        return false;
    }

    /**
     * Applies the pending changes in three independent groups. The 0x5 group handles card texts,
     * alphas and visibility. The 0x4 group sets elevations and the WebView background once. The
     * 0x6 group handles the placeholder.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A setter that runs
            // during this bind then marks work for the next pass and does not lose it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cityCardDiscount = null;
        boolean cityCardDiscountIsEmpty = false;
        java.lang.String cityCardCardOwnerName = null;
        java.lang.String cityCardWebPage = null;
        float webAlphaAndroidDrawableEmptyCityCardWebPageOnTa0 = 0f;
        java.lang.String cityCardDescription = null;
        java.lang.String cityCardMainTitle = null;
        boolean cityCardMainTitleNull = false;
        float cityCardDiscountIsEmptyCityCardMainTitleNullCityCardCardOwnerNameCityCardMainTitleFloat1Float04 = 0f;
        java.lang.String cityCardOpenHoursHtml = null;
        java.lang.String cityCardPhoneNumber = null;
        boolean cityCardOpenHoursHtmlIsEmpty = false;
        float webAlphaAndroidDrawableEmptyCityCardPhoneNumberOnTap0 = 0f;
        java.lang.String cityCardImage = null;
        java.lang.String cityCardAddress = null;
        boolean cityCardAddressIsEmpty = false;
        float webAlphaAndroidDrawableEmptyCityCardAddressOnTap0 = 0f;
        boolean cityCardDiscountIsEmptyValue = false;
        java.lang.String cityCardSecondaryTitle = null;
        java.lang.String cityCardMainTitleIsNullCityCardCardOwnerNameCityCardMainTitleCityCardCardOwnerName = null;
        java.lang.String cityCardMinimum_purchase_limit = null;
        boolean cityCardMinimum_purchase_limitIsEmpty = false;
        boolean cityCardMinimum_purchase_limitIsEmptyValue = false;
        // Reads the shared fields once into locals, so one pass works on a consistent pair of
        // values.
        hu.peltafen.onkormanyzatom.data.model.CityCard cityCard = mCityCard;
        java.lang.String cityCardEmail = null;
        boolean cityCardOpenHoursHtmlIsEmptyValue = false;
        float webAlphaAndroidDrawableEmptyCityCardEmailOnTap0Float04 = 0f;
        android.graphics.drawable.Drawable placeholder = mPlaceholder;
        // View.setAlpha exists only from API level 11, so on older systems the alpha updates are
        // skipped.
        boolean BuildSDK = getBuildSdkInt() >= 11;
        boolean cityCardWebPageIsEmpty = false;
        boolean cityCardPhoneNumberIsEmpty = false;
        boolean cityCardEmailIsEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // When cityCard is null, every string stays null. TextUtils.isEmpty then treats
                // each one as empty, so all contact alphas drop to 0.4 and the opening hours are
                // hidden.
                if (cityCard != null) {
                    // read cityCard.discount
                    cityCardDiscount = cityCard.getDiscount();
                    // read cityCard.cardOwnerName
                    cityCardCardOwnerName = cityCard.getCardOwnerName();
                    // read cityCard.webPage
                    cityCardWebPage = cityCard.getWebPage();
                    // read cityCard.description
                    cityCardDescription = cityCard.getDescription();
                    // read cityCard.mainTitle
                    cityCardMainTitle = cityCard.getMainTitle();
                    // read cityCard.openHoursHtml
                    cityCardOpenHoursHtml = cityCard.getOpenHoursHtml();
                    // read cityCard.phoneNumber
                    cityCardPhoneNumber = cityCard.getPhoneNumber();
                    // read cityCard.image
                    cityCardImage = cityCard.getImage();
                    // read cityCard.address
                    cityCardAddress = cityCard.getAddress();
                    // read cityCard.secondaryTitle
                    cityCardSecondaryTitle = cityCard.getSecondaryTitle();
                    // read cityCard.minimum_purchase_limit
                    cityCardMinimum_purchase_limit = cityCard.getMinimum_purchase_limit();
                    // read cityCard.email
                    cityCardEmail = cityCard.getEmail();
                }


                // When discount is null, isEmpty is never called and cityCardDiscountIsEmpty stays
                // false. The discount view is therefore shown; only an empty string hides it.
                if (cityCardDiscount != null) {
                    // read cityCard.discount.isEmpty()
                    cityCardDiscountIsEmpty = cityCardDiscount.isEmpty();
                }
                // read android.text.TextUtils.isEmpty(cityCard.webPage)
                cityCardWebPageIsEmpty = android.text.TextUtils.isEmpty(cityCardWebPage);
                // read cityCard.mainTitle == null
                cityCardMainTitleNull = (cityCardMainTitle) == (null);
                // read android.text.TextUtils.isEmpty(cityCard.openHoursHtml)
                cityCardOpenHoursHtmlIsEmpty = android.text.TextUtils.isEmpty(cityCardOpenHoursHtml);
                // read android.text.TextUtils.isEmpty(cityCard.phoneNumber)
                cityCardPhoneNumberIsEmpty = android.text.TextUtils.isEmpty(cityCardPhoneNumber);
                // read android.text.TextUtils.isEmpty(cityCard.address)
                cityCardAddressIsEmpty = android.text.TextUtils.isEmpty(cityCardAddress);
                // read android.text.TextUtils.isEmpty(cityCard.email)
                cityCardEmailIsEmpty = android.text.TextUtils.isEmpty(cityCardEmail);
            if((dirtyFlags & 0x5L) != 0) {
                if(cityCardWebPageIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cityCardMainTitleNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cityCardPhoneNumberIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cityCardAddressIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(cityCardEmailIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }



                // In the same way, a null minimum_purchase_limit leaves its empty flag false, so
                // both limit texts stay visible. Only "" hides them.
                if (cityCardMinimum_purchase_limit != null) {
                    // read cityCard.minimum_purchase_limit.isEmpty()
                    cityCardMinimum_purchase_limitIsEmpty = cityCardMinimum_purchase_limit.isEmpty();
                }
                // read !(cityCard.discount.isEmpty())
                cityCardDiscountIsEmptyValue = !cityCardDiscountIsEmpty;
                // read android.text.TextUtils.isEmpty(cityCard.webPage) ? 0.4f : 1.0f
                webAlphaAndroidDrawableEmptyCityCardWebPageOnTa0 = ((cityCardWebPageIsEmpty) ? (0.4f) : (1.0f));
                // read cityCard.mainTitle == null ? cityCard.cardOwnerName : cityCard.mainTitle
                cityCardMainTitleIsNullCityCardCardOwnerNameCityCardMainTitleCityCardCardOwnerName = (cityCardMainTitleNull) ? (cityCardCardOwnerName) : (cityCardMainTitle);
                // read !(android.text.TextUtils.isEmpty(cityCard.openHoursHtml))
                cityCardOpenHoursHtmlIsEmptyValue = !cityCardOpenHoursHtmlIsEmpty;
                // read android.text.TextUtils.isEmpty(cityCard.phoneNumber) ? 0.4f : 1.0f
                webAlphaAndroidDrawableEmptyCityCardPhoneNumberOnTap0 = ((cityCardPhoneNumberIsEmpty) ? (0.4f) : (1.0f));
                // read android.text.TextUtils.isEmpty(cityCard.address) ? 0.4f : 1.0f
                webAlphaAndroidDrawableEmptyCityCardAddressOnTap0 = ((cityCardAddressIsEmpty) ? (0.4f) : (1.0f));
                // read !(android.text.TextUtils.isEmpty(cityCard.email)) ? 1.0f : 0.4f
                cityCardDiscountIsEmptyCityCardMainTitleNullCityCardCardOwnerNameCityCardMainTitleFloat1Float04 = ((!cityCardEmailIsEmpty) ? (1.0f) : (0.4f));
                // read !(cityCard.minimum_purchase_limit.isEmpty())
                cityCardMinimum_purchase_limitIsEmptyValue = !cityCardMinimum_purchase_limitIsEmpty;
        }

        // Runs when the card changed or on a full refresh, and writes every value computed above.
        if ((dirtyFlags & 0x5L) != 0) {

                if (BuildSDK) {

                    this.email.setAlpha(cityCardDiscountIsEmptyCityCardMainTitleNullCityCardCardOwnerNameCityCardMainTitleFloat1Float04);
                    this.navigation.setAlpha(webAlphaAndroidDrawableEmptyCityCardAddressOnTap0);
                    this.phone.setAlpha(webAlphaAndroidDrawableEmptyCityCardPhoneNumberOnTap0);
                    // The share and web actions both depend on webPage, so they always dim
                    // together.
                    this.share.setAlpha(webAlphaAndroidDrawableEmptyCityCardWebPageOnTa0);
                    this.web.setAlpha(webAlphaAndroidDrawableEmptyCityCardWebPageOnTa0);
                }
            // The discount limit text and the discount text are shown or hidden together, both
            // driven by minimum_purchase_limit.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.discountLimitText, cityCardMinimum_purchase_limitIsEmptyValue);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.discountText, cityCardMinimum_purchase_limitIsEmptyValue);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.mboundView4, cityCardDiscountIsEmptyValue);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.mboundView9, cityCardOpenHoursHtmlIsEmptyValue);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, cityCardAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, cityCardDescription);
            // The mainTitle view receives cardOwnerName directly. The mainTitle-or-owner fallback
            // goes to mboundView2 instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainTitle, cityCardCardOwnerName);
            // Hands the image string to the custom image view's load helper; the placeholder is
            // set in its own block below.
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.mboundView1, cityCardImage);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(this.mboundView10, cityCardOpenHoursHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, cityCardMainTitleIsNullCityCardCardOwnerNameCityCardMainTitleCityCardCardOwnerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryTitle, cityCardSecondaryTitle);
        }
        // Runs only on a full refresh, because none of these values depends on a variable.
        if ((dirtyFlags & 0x4L) != 0) {

            // Every action view receives the same default_elevation dimension, which is read from
            // that view's own resources.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.back, back.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.email, email.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.favorite, favorite.getResources().getDimension(R.dimen.default_elevation));
            this.mboundView10.setBackgroundColor(getColorFromResource(mboundView10, R.color.transparent));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.navigation, navigation.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.phone, phone.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.share, share.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.web, web.getResources().getDimension(R.dimen.default_elevation));
        }
        // Runs when the placeholder changed or on a full refresh, and leaves the card-driven views
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.setPlaceholderDrawable(this.mboundView1, placeholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
