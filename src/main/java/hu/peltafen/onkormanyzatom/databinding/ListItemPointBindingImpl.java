/*
 * Binds a Point model to a list row that shows its completion state. setPoint stores the model,
 * sets dirty bit 0x1 and asks for a rebind, and executeBindings later takes and clears the dirty
 * bits under the instance lock before touching any view. Bit 0x2 is set only by invalidateAll and
 * marks a full pass, which also applies the icon elevation. Any bit in 0x3 re-reads
 * point.completed and swaps the completed background and the task icon between filled and stroke
 * drawables.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

@SuppressWarnings("unchecked")
public class ListItemPointBindingImpl extends ListItemPointBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: slots 3 to 7 are views reached by id, while
     * slots 0 to 2 are the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_container, 3);
        sViewsWithIds.put(R.id.task_icon_top, 4);
        sViewsWithIds.put(R.id.task_icon_bottom, 5);
        sViewsWithIds.put(R.id.point_name, 6);
        sViewsWithIds.put(R.id.arrow, 7);
    }
    private final android.widget.RelativeLayout boundView0;

    public ListItemPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array to hold slots 0 to 7, matching the highest slot
        // used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order; for example,
        // arrow comes first although it sits in slot 7. A local field count of 0 means nothing
        // observable is tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.completed.setTag(null);
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.taskIcon.setTag(null);
        setRootTag(root);
        // Schedules the first bind with only bit 0x2 set, so the row is drawn once even if
        // setPoint is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits instead of adding to them. Because
                // executeBindings tests 0x3, the value 0x2 alone still refreshes the drawables as
                // well as the elevation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from a setter or invalidation until executeBindings resets the bits to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 50 is the only one this binding accepts; any other id is ignored and false
        // is returned.
        if (50 == variableId) {
            setPoint((hu.peltafen.onkormanyzatom.data.model.adventure.Point) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoint(@Nullable hu.peltafen.onkormanyzatom.data.model.adventure.Point Point) {
        // Only the flag update is synchronized; the model reference itself is written outside the
        // lock.
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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
            // Reading and resetting the bits in one locked step means a setter that runs during
            // binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean point_completed = false;
        hu.peltafen.onkormanyzatom.data.model.adventure.Point point = mPoint;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null point leaves point_completed false, so a row without a model shows the
                // stroke variants.
                if (point != null) {
                    // read point.completed
                    point_completed = point.getCompleted();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(point_completed) {
                            // Bits 0x4 to 0x20 only record which branch was taken; nothing later
                            // in this method reads them.
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        android.graphics.drawable.Drawable completedAndroidDrawableRoundedWhiteCompletedAndroidDrawableRoundedWhiteStroke = null;
        android.graphics.drawable.Drawable taskIconAndroidDrawablePointMainTaskIconAndroidDrawablePointMainStroke = null;

        // Worked case: when completed is true, the background is rounded_white and the icon is
        // point_main; when it is false or the point is null, they are rounded_white_stroke and
        // point_main_stroke.
        if ((dirtyFlags & 0x3L) != 0) {

                // read point.completed ? @drawable/rounded_white : @drawable/rounded_white_stroke
                completedAndroidDrawableRoundedWhiteCompletedAndroidDrawableRoundedWhiteStroke = (point_completed) ?
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(completed.getContext(), R.drawable.rounded_white): androidx.appcompat.content.res.AppCompatResources.getDrawable(completed.getContext(), R.drawable.rounded_white_stroke);

                // read point.completed ? @drawable/point_main : @drawable/point_main_stroke
                taskIconAndroidDrawablePointMainTaskIconAndroidDrawablePointMainStroke = (point_completed) ?
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(taskIcon.getContext(), R.drawable.point_main): androidx.appcompat.content.res.AppCompatResources.getDrawable(taskIcon.getContext(), R.drawable.point_main_stroke);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.completed, completedAndroidDrawableRoundedWhiteCompletedAndroidDrawableRoundedWhiteStroke);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.taskIcon, taskIconAndroidDrawablePointMainTaskIconAndroidDrawablePointMainStroke);
        }
        // Runs only on a full invalidation, so setPoint alone (bit 0x1) leaves the elevation as it
        // was.
        if ((dirtyFlags & 0x2L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.taskIcon, this.taskIcon.getResources().getDimension(R.dimen.default_elevation));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
