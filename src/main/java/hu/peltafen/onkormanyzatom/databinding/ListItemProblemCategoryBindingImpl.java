/*
 * Binds a ProblemCategory model to a card that shows its name. setProblemCategory stores the
 * model, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits
 * under the lock. Bit 0x2, set only by invalidateAll, also applies the card elevation, and either
 * bit writes the category name into its text view.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

@SuppressWarnings("unchecked")
public class ListItemProblemCategoryBindingImpl extends ListItemProblemCategoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The main container, in slot 2, is the only view found by id; the card and the name view
        // come from slots 0 and 1.
        sViewsWithIds.put(R.id.main_container, 2);
    }

    public ListItemProblemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemProblemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.card.setTag(null);
        this.categoryName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 forces the elevation and the name to be applied on the next
                // pass.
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
        // Only variable id 52 is accepted; the result tells the caller whether the variable
        // belonged to this binding.
        if (52 == variableId) {
            setProblemCategory((hu.peltafen.onkormanyzatom.data.model.ProblemCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProblemCategory(@Nullable hu.peltafen.onkormanyzatom.data.model.ProblemCategory ProblemCategory) {
        this.mProblemCategory = ProblemCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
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
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the same lock as the read means concurrent setters are
            // never lost; they only trigger one more pass.
            mDirtyFlags = 0;
        }
        java.lang.String problemCategoryName = null;
        hu.peltafen.onkormanyzatom.data.model.ProblemCategory problemCategory = mProblemCategory;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null category leaves the name null, so the text view is set to null.
                if (problemCategory != null) {
                    // read problemCategory.name
                    problemCategoryName = problemCategory.getName();
                }
        }
        // Runs only on a full invalidation; a plain model change (0x1) skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.card, this.card.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, problemCategoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
