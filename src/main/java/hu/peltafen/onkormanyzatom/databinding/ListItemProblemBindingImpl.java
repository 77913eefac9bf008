/*
 * Binds a Problem model to a list card that shows its title, address, status and thumbnail.
 * setProblem stores the model, sets dirty bit 0x1 and requests a rebind, and executeBindings takes
 * and clears the bits under the lock before updating the views. Bit 0x2 comes only from
 * invalidateAll and also applies the card elevation. Either bit re-reads the four model values and
 * pushes them into the card's text and image views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

@SuppressWarnings("unchecked")
public class ListItemProblemBindingImpl extends ListItemProblemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the guideline is found by id, in slot 5; slots 0 to 4 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.half_guide, 5);
    }

    public ListItemProblemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemProblemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: the card is slot 0 and the image is
        // slot 1, while title, category and status come from slots 2, 3 and 4.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.card.setTag(null);
        this.category.setTag(null);
        this.image.setTag(null);
        this.status.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x2, which marks a full pass covering both the
                // elevation and the model values.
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
        // Variable id 51 maps to the problem; any other id is reported as not set.
        if (51 == variableId) {
            setProblem((hu.peltafen.onkormanyzatom.data.model.Problem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProblem(@Nullable hu.peltafen.onkormanyzatom.data.model.Problem Problem) {
        this.mProblem = Problem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property change listeners hear about id 51 before the rebind is scheduled.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing it under the lock keeps any setter call that happens
            // mid-bind for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        hu.peltafen.onkormanyzatom.data.model.Problem problem = mProblem;
        java.lang.String problemAddress = null;
        java.lang.String problemDisplayStatus = null;
        java.lang.String problemThumbnail = null;
        java.lang.String problemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null problem all four strings stay null, so the text views are set to
                // null and the image loader is given a null thumbnail.
                if (problem != null) {
                    // read problem.address
                    problemAddress = problem.getAddress();
                    // read problem.displayStatus
                    problemDisplayStatus = problem.getDisplayStatus();
                    // read problem.thumbnail
                    problemThumbnail = problem.getThumbnail();
                    // read problem.title
                    problemTitle = problem.getTitle();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Applied only when bit 0x2 is set, which happens on the first bind and on later
            // invalidateAll calls.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.card, this.card.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Note that the address value goes into the view held as category.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, problemAddress);
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, problemThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, problemDisplayStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, problemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
