/*
 * Declares the view binding for the promo-code screen. It holds final references to the code input
 * and the redeem button, plus a nullable Boolean progress value that only a subclass applies to
 * views. The inflate and bind overloads all end in the ViewDataBinding helpers with this layout's
 * id. The overloads without a component pass the default component.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

public abstract class FragmentDiscountPromoCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText promoCode;

  @NonNull
  public final TextView redeemBtn;

  /**
   * Read through getProgress. It is written only by the subclass's setProgress, which also
   * schedules the rebind.
   */
  @Bindable
  protected Boolean mProgress;

  /**
   * Receives views already located by the subclass, and keeps them for the binding's lifetime.
   */
  protected FragmentDiscountPromoCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText promoCode, TextView redeemBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promoCode = promoCode;
    this.redeemBtn = redeemBtn;
  }

  public abstract void setProgress(@Nullable Boolean progress);

  @Nullable
  public Boolean getProgress() {
    return mProgress;
  }

  @NonNull
  public static FragmentDiscountPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscountPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscountPromoCodeBinding>inflateInternal(inflater, R.layout.fragment_discount_promo_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscountPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscountPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentDiscountPromoCodeBinding>inflateInternal(inflater, R.layout.fragment_discount_promo_code, null, false, component);
  }

  public static FragmentDiscountPromoCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscountPromoCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (FragmentDiscountPromoCodeBinding)bind(component, view, R.layout.fragment_discount_promo_code);
  }
}
