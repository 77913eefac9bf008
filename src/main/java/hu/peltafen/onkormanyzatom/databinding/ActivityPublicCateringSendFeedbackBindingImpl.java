/*
 * Connects the send-feedback screen's views to its view model, photo adapter and item spacing
 * through a bitmask of dirty flags. Each setter, and each change reported by the view model's
 * email or description ObservableField, sets one bit and asks for a rebind. executeBindings later
 * takes and clears the mask under the object's lock and updates only the views whose bits are set.
 * The two InverseBindingListener fields run the other way, copying what the user types back into
 * the view model.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;
import hu.peltafen.onkormanyzatom.view.choose_problem_image.ProblemImageAdapter;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;
import hu.peltafen.onkormanyzatom.view.public_catering.send_feedback.PublicCateringSendFeedbackViewModel;

public class ActivityPublicCateringSendFeedbackBindingImpl extends ActivityPublicCateringSendFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view that has an id but no binding expression to its slot in the bindings array,
     * slots 7 to 20; slots 0 to 6 hold the root and the views that carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.institution_type, 11);
        sViewsWithIds.put(R.id.institution_address, 12);
        sViewsWithIds.put(R.id.feedback_type, 13);
        sViewsWithIds.put(R.id.add_photo_container, 14);
        sViewsWithIds.put(R.id.plus, 15);
        sViewsWithIds.put(R.id.chooser_container, 16);
        sViewsWithIds.put(R.id.photo_container, 17);
        sViewsWithIds.put(R.id.navigation_container, 18);
        sViewsWithIds.put(R.id.camera_container, 19);
        sViewsWithIds.put(R.id.progress, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener descriptionandroidTextAttrChanged = new InverseBindingListener() {
        // Invoked by the description text watcher on each edit. Both the view model and its field
        // are checked for null, so typing before setViewModel is called leaves the model
        // unchanged.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.description
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(description);
            PublicCateringSendFeedbackViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelDescription = viewModel.getDescription();
                if (viewModelDescription != null) {
                    viewModelDescription.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for the email field. Setting the ObservableField triggers
     * onChangeViewModelEmail, and the rebind that follows leaves the text alone because the
     * adapter's setText skips equal text, which keeps edit and rebind from looping.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.email
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            PublicCateringSendFeedbackViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityPublicCateringSendFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills a 21-slot array, placing each view by
        // its tag or by its id as listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPublicCateringSendFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable sources tracked: slot 0 for the email field and slot 1
        // for the description field, matching onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags that mapBindings used to place the root and the six views with
        // expressions, which frees their tag slots.
        this.back.setTag(null);
        this.description.setTag(null);
        this.descriptionCounter.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoRecycler.setTag(null);
        this.send.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so every view gets its first value; this replaces the
        // all-bits-set start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x20 alone is enough, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // Routes a variable by its id: 27 goes to the image adapter, 33 to the item spacing and 82
        // to the view model, the same ids each setter passes to notifyPropertyChanged; any other
        // id returns false.
        if (27 == variableId) {
            setImageAdapter((ProblemImageAdapter) variable);
        }
        else if (33 == variableId) {
            setItemSpace((SpaceItemDecoration) variable);
        }
        else if (82 == variableId) {
            setViewModel((PublicCateringSendFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageAdapter(@Nullable ProblemImageAdapter ImageAdapter) {
        this.mImageAdapter = ImageAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setItemSpace(@Nullable SpaceItemDecoration ItemSpace) {
        this.mItemSpace = ItemSpace;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Example: setting a view model sets 0x10, so the next executeBindings rereads both email
     * (mask 0x31) and description (mask 0x32) from the new model, while the adapter and spacing
     * are left untouched.
     */
    public void setViewModel(@Nullable PublicCateringSendFeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Field id 0 is what ObservableField.set reports for a whole-value change; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits and is rebound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelDescriptionGet = null;
        hu.peltafen.onkormanyzatom.view.choose_problem_image.ProblemImageAdapter imageAdapter = mImageAdapter;
        hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration itemSpace = mItemSpace;
        hu.peltafen.onkormanyzatom.view.public_catering.send_feedback.PublicCateringSendFeedbackViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;

        // Mask 0x31 covers email, view model or full rebind. The field is looked up again and
        // re-registered in slot 0, so a new view model moves the listener to its own field; a null
        // model or field drops the old listener and leaves the text null.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateRegistration(0, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        // Mask 0x32 covers description, view model or full rebind, and does the same for slot 1.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateRegistration(1, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
        }
        // Runs only on a full rebind, where elevations, text watchers and the counter are set. The
        // counter is formatted with 0, and nothing in this class changes it afterwards.
        if ((dirtyFlags & 0x20L) != 0) {

            BindingAdapterKt.setElevationDependingBinding(this.back, this.back.getResources().getDimension(R.dimen.default_elevation));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.description, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionCounter, this.descriptionCounter.getResources().getString(R.string.public_catering_feedback_message_counter, 0));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            BindingAdapterKt.setElevationDependingBinding(this.send, this.send.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null value, from a missing model or field, is passed through and shows no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGet);
        }
        // Mask 0x24 covers the image adapter or a full rebind; the 0x28 branch below does the same
        // for item spacing.
        if ((dirtyFlags & 0x24L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.photoRecycler, imageAdapter);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setItemDecorationBinding(this.photoRecycler, itemSpace);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to the full-rebind
     * bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): imageAdapter
        flag 3 (0x8L): itemSpace
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): full rebind
    flag mapping end*/
}
