/*
 * Binds one adventure point to its detail screen. setPoint, or setVariable with BR.point, stores
 * the point, marks dirty bit 0x1 and requests a rebind; executeBindings later loads the point's
 * headline image into the placeholder image view. Bit 0x2, set by invalidateAll, also reapplies
 * the back button's default elevation. The flags are read and cleared under synchronized(this), so
 * setters may run while a pass is pending.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.util.BindingAdapterKt;

public class ActivityAdventurePointDetailBindingImpl extends ActivityAdventurePointDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only two views are looked up by id; slots 0 to 2 (root, placeholder image, back) are
        // located through binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.image_container, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView mboundView1;

    public ActivityAdventurePointDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAdventurePointDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.back.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2, so the first pass both sets the elevation and loads the image,
        // whose URL is null until a point arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; the image still reloads
                // because the 0x3 mask below accepts either bit.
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
        if (BR.point == variableId) {
            setPoint((hu.peltafen.onkormanyzatom.data.model.adventure.Point) variable);
        }
        else {
            // Any id other than BR.point is rejected, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoint(@Nullable hu.peltafen.onkormanyzatom.data.model.adventure.Point Point) {
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the point id before the rebind request; the view itself is not
        // updated until executeBindings runs.
        notifyPropertyChanged(BR.point);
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
        hu.peltafen.onkormanyzatom.data.model.adventure.Point point = mPoint;
        java.lang.String pointHeadlineImage = null;

        // Example: setPoint alone leaves 0x1. Then 0x1 & 0x3 is non-zero, so the image reloads,
        // while 0x1 & 0x2 is zero, so the elevation step is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null point leaves the image URL null, and that null is still passed to load
                // below.
                if (point != null) {
                    // read point.headlineImage
                    pointHeadlineImage = point.getHeadlineImage();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapterKt.setElevationDependingBinding(this.back, this.back.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.mboundView1, pointHeadlineImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
