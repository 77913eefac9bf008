/*
 * Base binding for an information link row: it holds the InformationLink variable with an abstract
 * setter and a plain getter, and offers a static inflate that builds the row from its layout and
 * returns the typed binding.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import hu.peltafen.onkormanyzatom.R;

/** Views and variables of list_item_information_link. */
public abstract class ListItemInformationLinkBinding extends ViewDataBinding {
  /**
   * Null until setInformationLink runs; the subclass reads it on every bind.
   */
  @Bindable protected hu.peltafen.onkormanyzatom.data.model.InformationLink mInformationLink;

  protected ListItemInformationLinkBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public abstract void setInformationLink(@Nullable hu.peltafen.onkormanyzatom.data.model.InformationLink informationLink);

  @Nullable public hu.peltafen.onkormanyzatom.data.model.InformationLink getInformationLink() { return mInformationLink; }

  @NonNull
  public static ListItemInformationLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; the component passed is whatever
    // default was set app-wide, and may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_information_link, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
