/*
 * Applies the promo-code binding's one variable, progress, to the progress bar's visibility. On a
 * full refresh it also sets the redeem button's elevation from a dimension resource. Setters mark
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * object lock and updates only what they cover.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.peltafen.onkormanyzatom.R;

public class FragmentDiscountPromoCodeBindingImpl extends FragmentDiscountPromoCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the code input is found by id, in slot 3. Slots 0 to 2 are the root layout, the
        // redeem button and the progress bar.
        sViewsWithIds.put(R.id.promo_code, 3);
    }
    /**
     * Bound views that the public binding does not expose are held privately here.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public FragmentDiscountPromoCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDiscountPromoCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tags on the views found through them.
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.redeemBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Both branches in executeBindings test it, so
                // assigning it alone is enough.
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
        if (53 == variableId) {
            setProgress((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(@Nullable java.lang.Boolean Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean progress = mProgress;

        // 0x3 covers the progress bit and the full refresh. A null progress is passed to
        // setVisibleBinding unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.progressBar, progress);
        }
        // No variable feeds the elevation, so it runs only after invalidateAll. getDimension
        // returns the dimension in pixels for the button's current resources.
        if ((dirtyFlags & 0x2L) != 0) {
                // read redeemBtn.resources.getDimension(R.dimen.default_elevation)
                float redeemBtnResourcesGetDimensionRedeemBtnResourcesDimenDefaultElevation = redeemBtn.getResources().getDimension(R.dimen.default_elevation);
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.redeemBtn, redeemBtnResourcesGetDimensionRedeemBtnResourcesDimenDefaultElevation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): null
    flag mapping end*/
}
