/*
 * Gives typed access to the views of the activity_address_verification layout: a camera preview, a
 * read-result image, title and message text, a back button and two containers. Every static
 * inflate and bind method ends in ViewDataBinding.inflateInternal or bind with this layout id.
 * Those calls produce the concrete subclass, which fills the final view fields through the
 * protected constructor.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

/**
 * Declares no bindable variables, so a caller can reach only the view fields.
 */
public abstract class ActivityAddressVerificationBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout peltafenContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView readImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * The subclass passes views in exactly this parameter order; swapping two views of the same type
   * would compile and silently attach the wrong view to a field.
   */
  protected ActivityAddressVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout peltafenContainer, ImageView back,
      PreviewView cameraPreview, TextView message, ImageView readImage, TextView title,
      RelativeLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peltafenContainer = peltafenContainer;
    this.back = back;
    this.cameraPreview = cameraPreview;
    this.message = message;
    this.readImage = readImage;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @NonNull
  public static ActivityAddressVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the new view is returned unattached.
    return ViewDataBinding.<ActivityAddressVerificationBinding>inflateInternal(inflater, R.layout.activity_address_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout's root gets no parent-derived layout parameters and stays
    // detached.
    return ViewDataBinding.<ActivityAddressVerificationBinding>inflateInternal(inflater, R.layout.activity_address_verification, null, false, component);
  }

  public static ActivityAddressVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_address_verification hierarchy.
    return (ActivityAddressVerificationBinding)bind(component, view, R.layout.activity_address_verification);
  }
}
