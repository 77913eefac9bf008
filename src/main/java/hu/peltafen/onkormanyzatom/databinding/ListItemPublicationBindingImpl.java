/*
 * Binds a Publication model to a row with an image card and a title. setPublication stores the
 * model, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the bits under
 * the lock, loads the image and sets the title. Bit 0x2, set only by invalidateAll, also applies
 * the elevation of the image container.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

@SuppressWarnings("unchecked")
public class ListItemPublicationBindingImpl extends ListItemPublicationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null map means no view here is looked up by id; all four slots come from the views
        // whose tags the constructor clears.
        sViewsWithIds = null;
    }
    /**
     * The root and the title view have no public field in the superclass, so this class keeps them
     * itself.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    private final android.widget.TextView boundView3;

    public ListItemPublicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemPublicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives only the image (slot 2) and its container card (slot 1).
        super(bindingComponent, root, 0
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.image.setTag(null);
        this.imageContainer.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 alone makes the next pass load the image, set the title and apply
                // the elevation.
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
        // Only variable id 55 is handled; any other id returns false.
        if (55 == variableId) {
            setPublication((hu.peltafen.onkormanyzatom.data.model.Publication) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublication(@Nullable hu.peltafen.onkormanyzatom.data.model.Publication Publication) {
        this.mPublication = Publication;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and zeroed inside one lock, so a setter racing with the bind leaves a
        // bit for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String publicationTitle = null;
        java.lang.String publicationImage = null;
        hu.peltafen.onkormanyzatom.data.model.Publication publication = mPublication;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null publication leaves both values null, so the loader gets a null image and
                // the title is set to null.
                if (publication != null) {
                    // read publication.title
                    publicationTitle = publication.getTitle();
                    // read publication.image
                    publicationImage = publication.getImage();
                }
        }
        // Unlike the other rows here, the content is applied before the elevation within a pass.
        if ((dirtyFlags & 0x3L) != 0) {

            hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, publicationImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView3, publicationTitle);
        }
        // Runs only on the first bind or after invalidateAll, never on a model change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.imageContainer, this.imageContainer.getResources().getDimension(R.dimen.default_elevation));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
