/*
 * Binds a FeedbackData item to a catering feedback card that shows its date, type, institution and
 * an indicator for new items. setItem stores the item, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock, reads the item once and pushes the
 * values to the views. Bit 0x2, set only by invalidateAll, also applies the card elevation.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

@SuppressWarnings("unchecked")
public class ListItemPublicCateringBindingImpl extends ListItemPublicCateringBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views are found by id (slots 5 to 7); the card and the four data views in slots 0
        // to 4 have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.half_guide, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.arrow, 7);
    }

    public ListItemPublicCateringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemPublicCateringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: arrow comes first from slot 7, and
        // indicator comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.card.setTag(null);
        this.date.setTag(null);
        this.feedbackType.setTag(null);
        this.indicator.setTag(null);
        this.institution.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x2, so the next pass applies both the elevation and
                // every item value.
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
        // Variable id 31 is the item; other ids return false and change nothing.
        if (31 == variableId) {
            setItem((hu.peltafen.onkormanyzatom.data.model.FeedbackData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable hu.peltafen.onkormanyzatom.data.model.FeedbackData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 31 are told before the rebind is queued.
        notifyPropertyChanged(31);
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
            // Taking a copy and clearing it atomically means a setItem that runs during binding
            // leaves a bit for another pass.
            mDirtyFlags = 0;
        }
        java.lang.Long itemModified = null;
        boolean itemHasNew = false;
        java.lang.String itemType = null;
        java.lang.String itemInstitution = null;
        long pojoItemModifiedUnboxed = 0;
        hu.peltafen.onkormanyzatom.data.model.FeedbackData item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null item, modified stays null and safeUnbox turns it into 0, hasNew stays
                // false, and the type and institution stay null.
                if (item != null) {
                    // read item.modified
                    itemModified = item.getModified();
                    // read item.hasNew()
                    itemHasNew = item.hasNew();
                    // read item.type
                    itemType = item.getType();
                    // read item.institution
                    itemInstitution = item.getInstitution();
                }


                // read safeUnbox(item.modified)
                pojoItemModifiedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemModified);
        }
        // Only a full invalidation applies the elevation; an item change alone does not.
        if ((dirtyFlags & 0x2L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.card, this.card.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setDateText always receives a primitive long, so a missing modified value arrives as
            // 0 rather than null.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setDateText(this.date, pojoItemModifiedUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackType, itemType);
            // The indicator's visibility follows hasNew, so a null item passes false.
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setVisibleBinding(this.indicator, itemHasNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.institution, itemInstitution);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
