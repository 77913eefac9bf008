/*
 * Binds a discount detail screen: callers set an images adapter, a Discount and a title-visibility
 * Boolean, each setter records a bit in mDirtyFlags and requests a rebind, and executeBindings
 * later pushes the values into the views. The constructor locates the views from the inflated
 * root, clears their tags and calls invalidateAll, so the first pass writes every binding. In
 * executeBindings the flags are copied and cleared under the lock, then each group of views is
 * updated only when its own bit or the full-refresh bit 0x10 is set. Discount fields drive texts,
 * HTML, the image, the redeem button state and the opacity of the contact buttons, while
 * titleShown drives the toolbar title fade.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.peltafen.onkormanyzatom.R;

public class ActivityDiscountDetailBindingImpl extends ActivityDiscountDetailBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that carry no binding expression to their slots 17 to 25 in the
        // bindings array; slots 0 to 16 hold the views that have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 17);
        sViewsWithIds.put(R.id.toolbar_layout, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.scroll, 20);
        sViewsWithIds.put(R.id.scroll_content, 21);
        sViewsWithIds.put(R.id.deadline_label, 22);
        sViewsWithIds.put(R.id.contact_container, 23);
        sViewsWithIds.put(R.id.images_container, 24);
        sViewsWithIds.put(R.id.bottom_container, 25);
    }
    /**
     * Bound views with no public field: slot 9 shows the partner opening-hours HTML, slot 0 is the
     * root layout, slot 4 shows the discount title and slot 8 is shown only when opening hours
     * exist.
     */
    @NonNull
    private final android.webkit.WebView mboundView9;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks root and fills a 26-slot array, one entry per index used in the private
     * constructor and in sViewsWithIds.
     */
    public ActivityDiscountDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityDiscountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments are positional, so each cast slot must line up with the superclass
        // parameter order; a slot moved in the layout needs both this list and sViewsWithIds
        // changed together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.webkit.WebView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Each bound view has its tag cleared once mapping has located it.
        this.address.setTag(null);
        this.back.setTag(null);
        this.deadline.setTag(null);
        this.descriptionWv.setTag(null);
        this.discountLabel.setTag(null);
        this.email.setTag(null);
        this.image.setTag(null);
        this.images.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.webkit.WebView) bindings[9];
        this.mboundView9.setTag(null);
        this.navigation.setTag(null);
        this.phone.setTag(null);
        this.redeemBtn.setTag(null);
        this.toolbarTitle.setTag(null);
        this.web.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, including the
        // one-time elevation and background settings.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the full-refresh bit 0x10; every update block in executeBindings
     * tests a mask that contains 0x10, so all of them run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll has left a bit that executeBindings has not yet
     * consumed.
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
     * Routes a variable id to its typed setter; a value of the wrong type throws
     * ClassCastException at the cast, and an unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setImagesAdapter((hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter) variable);
        }
        else if (19 == variableId) {
            setDiscount((hu.peltafen.onkormanyzatom.data.model.Discount) variable);
        }
        else if (49 == variableId) {
            setPlaceholder((android.graphics.drawable.Drawable) variable);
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
     * The adapter, discount and titleShown setters store the value first, then set their own bit
     * under the lock (0x1, 0x2 and 0x8), notify listeners with the property id and schedule a
     * rebind; setPlaceholder only stores its value and schedules nothing.
     */
    public void setImagesAdapter(@Nullable hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter imagesAdapter) {
        this.mImagesAdapter = imagesAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setDiscount(@Nullable hu.peltafen.onkormanyzatom.data.model.Discount discount) {
        this.mDiscount = discount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setPlaceholder(@Nullable android.graphics.drawable.Drawable placeholder) {
        this.mPlaceholder = placeholder;
    }
    public void setTitleShown(@Nullable java.lang.Boolean titleShown) {
        this.mTitleShown = titleShown;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Returning false means a change reported on an observed field never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the current variables, derives texts, flags and alphas from them, and writes only the
     * view groups whose dirty bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a setter that runs during this pass set a fresh
        // bit for the next pass instead of having it wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at a default, so a null discount or partner leaves texts null,
        // deadline 0 and used false.
        java.lang.String discountTitle = null;
        java.lang.String discountImage = null;
        hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter imagesAdapter = mImagesAdapter;
        java.lang.String discountDescription = null;
        boolean openingHoursVisible = false;
        float emailOpacity = 0.0f;
        float addressOpacity = 0.0f;
        float webOpacity = 0.0f;
        float phoneOpacity = 0.0f;
        long deadline = 0;
        java.lang.String partnerAddress = null;
        java.lang.String partnerPhone = null;
        hu.peltafen.onkormanyzatom.data.model.Discount discount = mDiscount;
        boolean discountUsed = false;
        java.lang.String partnerOpeningHoursHtml = null;
        java.lang.Boolean titleShown = mTitleShown;
        java.lang.String partnerWeb = null;
        java.lang.String discountCriterion = null;
        hu.peltafen.onkormanyzatom.data.model.Discount.DiscountPartner partner = null;
        float alphaValue = 0.0f;
        boolean redeemBtnEnabled = false;
        java.lang.String partnerEmail = null;
        float redeemBtnAlpha = 0.0f;

        // Runs when the discount changed (0x2) or on a full refresh (0x10).
        if ((dirtyFlags & 0x12L) != 0) {


                // With a null discount these reads are skipped, so used stays false and the redeem
                // button comes out enabled at alpha 1.
                if (discount != null) {
                    // read discount.title
                    discountTitle = discount.getTitle();
                    // read discount.image
                    discountImage = discount.getImage();
                    // read discount.description
                    discountDescription = discount.getDescription();
                    // read discount.deadline
                    deadline = discount.getDeadline();
                    // read discount.used
                    discountUsed = discount.getUsed();
                    // read discount.partner
                    partner = discount.getPartner();
                    // read discount.criterion
                    discountCriterion = discount.getCriterion();
                }
            // These branches only add bits to the local copy of the flags; they change no field
            // and no view by themselves.
            if((dirtyFlags & 0x12L) != 0) {
                if(discountUsed) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read discount.used ? 0.4f : 1f
                redeemBtnAlpha = (discountUsed) ? (0.4f) : (1f);
                // read discount.used ? false : true
                redeemBtnEnabled = (discountUsed) ? (false) : (true);

                // A null partner leaves all five strings null; TextUtils.isEmpty then reports each
                // as empty, so every contact button drops to 0.4 alpha and the opening-hours label
                // receives false.
                if (partner != null) {
                    // read discount.partner.web
                    partnerWeb = partner.getWeb();
                    // read discount.partner.email
                    partnerEmail = partner.getEmail();
                    // read discount.partner.address
                    partnerAddress = partner.getAddress();
                    // read discount.partner.phone
                    partnerPhone = partner.getPhone();
                    // read discount.partner.openingHoursHtml
                    partnerOpeningHoursHtml = partner.getOpeningHoursHtml();
                }


                // read TextUtils.isEmpty(discount.partner.web)
                boolean stringEmptyPartnerWeb = android.text.TextUtils.isEmpty(partnerWeb);
                // read TextUtils.isEmpty(discount.partner.email)
                boolean stringEmptyPartnerEmail = android.text.TextUtils.isEmpty(partnerEmail);
                // read TextUtils.isEmpty(discount.partner.address)
                boolean stringEmptyPartnerAddress = android.text.TextUtils.isEmpty(partnerAddress);
                // read TextUtils.isEmpty(discount.partner.phone)
                boolean stringEmptyPartnerPhone = android.text.TextUtils.isEmpty(partnerPhone);
                // read TextUtils.isEmpty(discount.partner.openingHoursHtml)
                boolean stringEmptyPartnerOpeningHoursHtml = android.text.TextUtils.isEmpty(partnerOpeningHoursHtml);
            if((dirtyFlags & 0x12L) != 0) {
                if(stringEmptyPartnerWeb) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(stringEmptyPartnerEmail) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(stringEmptyPartnerAddress) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(stringEmptyPartnerPhone) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }



                // read !TextUtils.isEmpty(discount.partner.openingHoursHtml)
                openingHoursVisible = !stringEmptyPartnerOpeningHoursHtml;


                // read TextUtils.isEmpty(discount.partner.web) ? 0.4f : 1f
                webOpacity = (stringEmptyPartnerWeb) ? (0.4f) : (1f);
                // read TextUtils.isEmpty(discount.partner.email) ? 0.4f : 1f
                emailOpacity = (stringEmptyPartnerEmail) ? (0.4f) : (1f);
                // read TextUtils.isEmpty(discount.partner.address) ? 0.4f : 1f
                addressOpacity = (stringEmptyPartnerAddress) ? (0.4f) : (1f);
                // read TextUtils.isEmpty(discount.partner.phone) ? 0.4f : 1f
                phoneOpacity = (stringEmptyPartnerPhone) ? (0.4f) : (1f);
        }
        // Runs when titleShown changed (0x8) or on a full refresh; safeUnbox turns a null Boolean
        // into false, so null gives an alpha of 0.
        if ((dirtyFlags & 0x18L) != 0) {


                // read safeUnbox(titleShown)
                boolean titleShownUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(titleShown);
            if((dirtyFlags & 0x18L) != 0) {
                if(titleShownUnboxed) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read titleShown ? 1f : 0f
                alphaValue = (titleShownUnboxed) ? (1f) : (0f);
        }
        // Only the full-refresh bit reaches this block, so elevations and the transparent WebView
        // backgrounds are set after construction or invalidateAll, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            // Each button gets the default_elevation dimension in pixels, read through its own
            // resources.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.back, this.back.getResources().getDimension(R.dimen.default_elevation));
            this.descriptionWv.setBackgroundColor(getColorFromResource(descriptionWv, R.color.transparent));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.email, this.email.getResources().getDimension(R.dimen.default_elevation));
            this.mboundView9.setBackgroundColor(getColorFromResource(mboundView9, R.color.transparent));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.navigation, this.navigation.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.phone, this.phone.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.redeemBtn, this.redeemBtn.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.web, this.web.getResources().getDimension(R.dimen.default_elevation));
        }
        // Fades the toolbar title toward 1 when the title is shown and toward 0 otherwise.
        if ((dirtyFlags & 0x18L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.animateAlphaTo(this.toolbarTitle, alphaValue, null);
        }
        // Runs when the adapter changed (0x1) or on a full refresh; the RecyclerView receives the
        // current adapter, which may be null.
        if ((dirtyFlags & 0x11L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.images, imagesAdapter);
        }
        // The same title string goes into both the body title view and the toolbar title.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, partnerAddress);
            // The deadline is passed as a raw long and is 0 when the discount is null.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setDateText(this.deadline, deadline);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(this.descriptionWv, discountDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountLabel, discountCriterion);
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, discountImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, discountTitle);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.mboundView8, openingHoursVisible);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(this.mboundView9, partnerOpeningHoursHtml);
            // Example: a used discount gives enabled false with alpha 0.4, and an unused one gives
            // enabled true with alpha 1.
            this.redeemBtn.setEnabled(redeemBtnEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, discountTitle);
            // View.setAlpha exists from API level 11, so all opacity writes wait on this check.
            if(getBuildSdkInt() >= 11) {

                this.email.setAlpha(emailOpacity);
                // The navigation button's opacity follows the partner address being empty or not.
                this.navigation.setAlpha(addressOpacity);
                this.phone.setAlpha(phoneOpacity);
                this.redeemBtn.setAlpha(redeemBtnAlpha);
                this.web.setAlpha(webOpacity);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
