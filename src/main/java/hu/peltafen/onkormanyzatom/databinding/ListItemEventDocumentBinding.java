/*
 * Holds the related-link variable of an event document row. There are no public views;
 * setRelatedLink is abstract, and getRelatedLink returns the last value set, or null before any.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of list_item_event_document. */
public abstract class ListItemEventDocumentBinding extends ViewDataBinding {
  /**
   * This is the only bindable variable, and its BR id is related_link.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.Event.Document mRelatedLink;

  protected ListItemEventDocumentBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setRelatedLink(@Nullable hu.peltafen.onkormanyzatom.data.model.Event.Document relatedLink);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.Event.Document getRelatedLink() { return mRelatedLink; }
}
