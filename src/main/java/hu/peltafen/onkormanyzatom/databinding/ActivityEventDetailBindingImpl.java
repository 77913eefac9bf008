/*
 * Binds an event detail screen. The constructor takes 34 views out of the mapped bindings array.
 * Two bindable inputs, an event and a progress flag, each set a dirty bit and ask for a rebind.
 * executeBindings then copies and clears the bits under the object lock and refreshes only the
 * views whose inputs changed: event texts, dates, images and like/dislike icons for bit 0x1, and
 * the progress bar, number picker and going buttons for bit 0x2. Fixed elevations and the
 * description background are written only for bit 0x4, which invalidateAll sets.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

public class ActivityEventDetailBindingImpl extends ActivityEventDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by a binding expression land in slots 21 to 33 of the
        // 34-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 21);
        sViewsWithIds.put(R.id.navigation_container, 22);
        sViewsWithIds.put(R.id.links_container, 23);
        sViewsWithIds.put(R.id.links_label, 24);
        sViewsWithIds.put(R.id.links_item_container, 25);
        sViewsWithIds.put(R.id.privacy_container, 26);
        sViewsWithIds.put(R.id.accept_tv, 27);
        sViewsWithIds.put(R.id.accept_cb, 28);
        sViewsWithIds.put(R.id.notify_me, 29);
        sViewsWithIds.put(R.id.back, 30);
        sViewsWithIds.put(R.id.content_overlay, 31);
        sViewsWithIds.put(R.id.fragment_container, 32);
        sViewsWithIds.put(R.id.bottom_content, 33);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final hu.peltafen.onkormanyzatom.view.custom.MaskableLayout maskableLayout;
    @NonNull
    private final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView posterImage;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView dateFromView;
    @NonNull
    private final android.widget.TextView timeFromView;
    @NonNull
    private final android.widget.TextView dateToView;
    @NonNull
    private final android.widget.TextView timeToView;

    public ActivityEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the size of the array that mapBindings fills, one slot for each view index from 0
        // to 33; no included layouts are passed because sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views that the base class exposes, along with a local observable field count
        // of 0, so onFieldChange never has anything to track; each cast must match the view type
        // at that slot.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[31]
            , (android.webkit.WebView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[32]
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.shawnlin.numberpicker.NumberPicker) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // The tag is cleared on every view this class writes to, both the inherited ones and the
        // private fields below, once the view has been taken from bindings.
        this.address.setTag(null);
        this.closeBottomSheet.setTag(null);
        this.description.setTag(null);
        this.dislike.setTag(null);
        this.image.setTag(null);
        this.like.setTag(null);
        // Views that only this class writes to are kept in private fields instead of being passed
        // to the base class.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.maskableLayout = (hu.peltafen.onkormanyzatom.view.custom.MaskableLayout) bindings[1];
        this.maskableLayout.setTag(null);
        this.posterImage = (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[13];
        this.posterImage.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[18];
        this.progressBar.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.dateFromView = (android.widget.TextView) bindings[4];
        this.dateFromView.setTag(null);
        this.timeFromView = (android.widget.TextView) bindings[5];
        this.timeFromView.setTag(null);
        this.dateToView = (android.widget.TextView) bindings[6];
        this.dateToView.setTag(null);
        this.timeToView = (android.widget.TextView) bindings[7];
        this.timeToView.setTag(null);
        this.navigation.setTag(null);
        this.notifyMeContainer.setTag(null);
        this.numberPicker.setTag(null);
        this.poster.setTag(null);
        this.willGo.setTag(null);
        this.wontGo.setTag(null);
        // Stores this binding as the root view's tag, then invalidateAll sets the full-rebind bit
        // so that the first executeBindings pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 on its own passes both the 0x5 and 0x6 masks and
                // the 0x4-only block, so every view is rewritten from the current event and
                // progress.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; with no included layouts there are no
            // child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22 and 53 are the same ids that setEvent and setProgress pass to
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
        if (22 == variableId) {
            setEvent((hu.peltafen.onkormanyzatom.data.model.Event) variable);
        }
        else if (53 == variableId) {
            setProgress((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable hu.peltafen.onkormanyzatom.data.model.Event Event) {
        // The field is written before the bit is set, so the rebind reads the new event. Bit 0x1
        // is ORed in so that a pending progress bit survives; calling both setters before one pass
        // gives 0x3.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the event changed, then schedules executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable java.lang.Boolean Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // 0x2 marks a progress change; executeBindings tests it through the 0x6 mask together
            // with the full-rebind bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass was given a count of 0), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a setter that runs during the pass sets its
        // bit again and requests another rebind, instead of losing the change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventAddress = null;
        hu.peltafen.onkormanyzatom.data.model.Event.Poster eventPoster = null;
        boolean eventIsDisliked = false;
        java.util.Date eventDateTo = null;
        java.lang.String eventImage = null;
        // Event and progress are read once into locals, so the whole pass works on one value even
        // if a setter replaces them meanwhile.
        hu.peltafen.onkormanyzatom.data.model.Event event = mEvent;
        java.lang.String eventPosterUrl = null;
        java.lang.String eventDTo = null;
        android.graphics.drawable.Drawable dislikeAndroidDrawableDrawableDislikeDislikeUnfilled = null;
        java.lang.String eventTitle = null;
        android.graphics.drawable.Drawable likeAndroidDrawableDrawableLikeLikeUnfilled = null;
        boolean progressSafeUnboxProgress = false;
        java.util.Date eventDateFrom = null;
        boolean progressVisible = false;
        java.lang.Boolean progress = mProgress;
        float progressAlpha = 0f;
        java.lang.String eventDescription1 = null;
        boolean eventIsLiked = false;
        java.lang.String eventDFrom = null;
        boolean notProgressEnabled = false;
        boolean notProgressVisible = false;

        // 0x5 means event changed (0x1) or full rebind (0x4); with flags 0x3 this block runs
        // because 0x3 & 0x5 is 0x1.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null event every local keeps its default: texts, dates and URLs stay null
                // and both flags stay false, so the views are cleared and both icons come out
                // unfilled.
                if (event != null) {
                    // read event.address
                    eventAddress = event.getAddress();
                    // read event.poster
                    eventPoster = event.getPoster();
                    // read event.isDisliked()
                    eventIsDisliked = event.isDisliked();
                    // read event.dateTo
                    eventDateTo = event.getDateTo();
                    // read event.image
                    eventImage = event.getImage();
                    // read event.description
                    eventDescription1 = event.getDescription();
                    // read event.dateFrom
                    eventDateFrom = event.getDateFrom();
                    // read event.dFrom
                    eventDFrom = event.getDFrom();
                    // read event.isLiked()
                    eventIsLiked = event.isLiked();
                    // read event.dTo
                    eventDTo = event.getDTo();
                    // read event.title
                    eventTitle = event.getTitle();
                }
            if((dirtyFlags & 0x5L) != 0) {
                // isDisliked and isLiked each choose between a filled and an unfilled icon, which
                // is resolved through AppCompatResources using the context of the dislike or like
                // view.
                if(eventIsDisliked) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(eventIsLiked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read event.poster.url
                eventPosterUrl = (eventPoster) != null ? eventPoster.getUrl() : null;

                // read eventIsDisliked ? R.drawable.ic_dislike : R.drawable.ic_dislike_unfilled
                dislikeAndroidDrawableDrawableDislikeDislikeUnfilled = androidx.appcompat.content.res.AppCompatResources.getDrawable(dislike.getContext(), eventIsDisliked ? R.drawable.ic_dislike : R.drawable.ic_dislike_unfilled);
                // read eventIsLiked ? R.drawable.ic_like : R.drawable.ic_like_unfilled
                likeAndroidDrawableDrawableLikeLikeUnfilled = androidx.appcompat.content.res.AppCompatResources.getDrawable(like.getContext(), eventIsLiked ? R.drawable.ic_like : R.drawable.ic_like_unfilled);
        }
        // 0x6 means progress changed (0x2) or full rebind (0x4); a null progress unboxes to false,
        // so the screen then behaves as not loading.
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(progress)
                progressSafeUnboxProgress = androidx.databinding.ViewDataBinding.safeUnbox(progress);
            if((dirtyFlags & 0x6L) != 0) {
                // For progress true the derived values are: progress bar visible, alpha 0.4,
                // picker hidden, buttons disabled. For false they are the reverse: bar hidden,
                // alpha 1, picker shown, buttons enabled.
                if(progressSafeUnboxProgress) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read safeUnbox(progress) ? true : false
                progressVisible = safeUnbox(progress) ? true : false;
                // read safeUnbox(progress) ? 0.4f : 1f
                progressAlpha = safeUnbox(progress) ? 0.4f : 1f;
                // read safeUnbox(progress) ? false : true
                notProgressVisible = safeUnbox(progress) ? false : true;
                // read safeUnbox(!safeUnbox(progress))
                notProgressEnabled = androidx.databinding.ViewDataBinding.safeUnbox(!(progressSafeUnboxProgress));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Writes the event views only after all reads are done. The description goes through
            // loadHtmlBinding, and both images go through PlaceholderImageViewKt.load. Start and
            // end times are formatted from the Date values by setTimeText, while the date views
            // take the dFrom and dTo strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, eventAddress);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(this.description, eventDescription1);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.dislike, dislikeAndroidDrawableDrawableDislikeDislikeUnfilled);
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, eventImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.like, likeAndroidDrawableDrawableLikeLikeUnfilled);
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.posterImage, eventPosterUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, eventTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateFromView, eventDFrom);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setTimeText(this.timeFromView, eventDateFrom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateToView, eventDTo);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setTimeText(this.timeToView, eventDateTo);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These values depend on neither variable, so they are set only on a full rebind: the
            // default_elevation dimension is applied to six views, and the description gets a
            // transparent background.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.closeBottomSheet, this.closeBottomSheet.getResources().getDimension(R.dimen.default_elevation));
            this.description.setBackgroundColor(getColorFromResource(description, R.color.transparent));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.maskableLayout, this.maskableLayout.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.navigation, this.navigation.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.notifyMeContainer, this.notifyMeContainer.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.poster, this.poster.getResources().getDimension(R.dimen.default_elevation));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.willGo, this.willGo.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The progress bar and the number picker always show opposite visibility, and while
            // progress is true both going buttons are disabled and dimmed.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.progressBar, progressVisible);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.numberPicker, notProgressVisible);
            this.willGo.setEnabled(notProgressEnabled);
            this.wontGo.setEnabled(notProgressEnabled);
            // The alpha is applied only when getBuildSdkInt reports level 11 or above.
            if(getBuildSdkInt() >= 11) {

                this.willGo.setAlpha(progressAlpha);
                this.wontGo.setAlpha(progressAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
