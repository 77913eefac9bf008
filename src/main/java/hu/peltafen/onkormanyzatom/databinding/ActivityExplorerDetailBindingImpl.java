/*
 * Binds an education trail detail screen. setTrail stores the trail, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings swaps the bits out under the lock and,
 * when either bit is set, reads the trail's description, name, number, image and place and writes
 * them to the image, text and web views. The fixed elevations and the transparent description
 * background are applied only on the 0x2 full rebind.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

public class ActivityExplorerDetailBindingImpl extends ActivityExplorerDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the scroll content is located by id, in slot 8 of the 9-slot bindings array; the
        // constructor casts the other slots.
        sViewsWithIds.put(R.id.scroll_content, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.TextView numberView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.webkit.WebView descriptionView;

    public ActivityExplorerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityExplorerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the five views the base class exposes, with 0 observable local fields; the root
        // and three text or web views stay private to this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.back.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberView = (android.widget.TextView) bindings[3];
        this.numberView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[4];
        this.nameView.setTag(null);
        this.descriptionView = (android.webkit.WebView) bindings[6];
        this.descriptionView.setTag(null);
        this.number.setTag(null);
        this.place.setTag(null);
        // The root view is tagged with this binding, then invalidateAll schedules a first pass
        // that writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone opens both blocks in executeBindings, since 0x2 & 0x3 and 0x2 &
                // 0x2 are both nonzero.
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
        // 72 is the only accepted variable id and is the same id that setTrail reports through
        // notifyPropertyChanged; any other id returns false.
        if (72 == variableId) {
            setTrail((hu.peltafen.onkormanyzatom.data.model.EducationTrail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrail(@Nullable hu.peltafen.onkormanyzatom.data.model.EducationTrail Trail) {
        // Storing the trail before setting the bit lets the scheduled rebind read the new trail.
        this.mTrail = Trail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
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
            // Taking and clearing the bits in one locked step keeps a concurrent setTrail from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        hu.peltafen.onkormanyzatom.data.model.EducationTrail trail = mTrail;
        java.lang.String trailDescriptionJavaLangString = null;
        java.lang.String trailNameJavaLangString = null;
        int trailNumberInt = 0;
        java.lang.String trailNumberJavaLangString = null;
        java.lang.String trailImage = null;
        java.lang.String trailPlace = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null trail leaves the strings null and the number 0, so numberView then shows
                // "0" instead of being cleared.
                if (trail != null) {
                    // read trail.description
                    trailDescriptionJavaLangString = trail.getDescription();
                    // read trail.name
                    trailNameJavaLangString = trail.getName();
                    // read trail.number
                    trailNumberInt = trail.getNumber();
                    // read trail.image
                    trailImage = trail.getImage();
                    // read trail.place
                    trailPlace = trail.getPlace();
                }

                // read String.valueOf(trailNumberInt)
                trailNumberJavaLangString = String.valueOf(trailNumberInt);
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // These constant bindings run only on a full rebind, not when only the trail changed
            // (flags 0x1).
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.back, this.back.getResources().getDimension(R.dimen.default_elevation));
            this.descriptionView.setBackgroundColor(getColorFromResource(descriptionView, R.color.transparent));
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.number, this.number.getResources().getDimension(R.dimen.default_elevation));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Trail values are written when either bit is set; for example, number 12 reaches
            // numberView as the text "12" through String.valueOf.
            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, trailImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberView, trailNumberJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, trailNameJavaLangString);
            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(this.descriptionView, trailDescriptionJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.place, trailPlace);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
