/*
 * Gives typed access to the views of the add_notification_address layout, a LinearLayout root with
 * a TextView, two EditText fields and two GridLayout containers. Both inflate overloads build the
 * tree and hand its root to bind, which can also be called on a tree inflated elsewhere. bind
 * resolves each child by ID in a fixed order and either returns an instance holding all five views
 * or throws, naming the first one missing.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.peltafen.onkormanyzatom.R;

public final class AddNotificationAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its LinearLayout type comes from the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView canNotifyMe;

  @NonNull
  public final EditText houseNumber;

  @NonNull
  public final GridLayout organizationsHolder;

  @NonNull
  public final EditText streetName;

  @NonNull
  public final GridLayout userTypesHolder;

  private AddNotificationAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView canNotifyMe, @NonNull EditText houseNumber,
      @NonNull GridLayout organizationsHolder, @NonNull EditText streetName,
      @NonNull GridLayout userTypesHolder) {
    this.rootView = rootView;
    this.canNotifyMe = canNotifyMe;
    this.houseNumber = houseNumber;
    this.organizationsHolder = organizationsHolder;
    this.streetName = streetName;
    this.userTypesHolder = userTypesHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNotificationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNotificationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from it. attachToRoot stays
    // false so the call returns the inflated root rather than the parent, and the root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.add_notification_address, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNotificationAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view in this order; with both street_name and user_types_holder absent, the message
    // names street_name.
    missingId: {
      id = R.id.can_notify_me;
      TextView canNotifyMe = ViewBindings.findChildViewById(rootView, id);
      if (canNotifyMe == null) {
        break missingId;
      }

      id = R.id.house_number;
      EditText houseNumber = ViewBindings.findChildViewById(rootView, id);
      if (houseNumber == null) {
        break missingId;
      }

      id = R.id.organizations_holder;
      GridLayout organizationsHolder = ViewBindings.findChildViewById(rootView, id);
      if (organizationsHolder == null) {
        break missingId;
      }

      id = R.id.street_name;
      EditText streetName = ViewBindings.findChildViewById(rootView, id);
      if (streetName == null) {
        break missingId;
      }

      id = R.id.user_types_holder;
      GridLayout userTypesHolder = ViewBindings.findChildViewById(rootView, id);
      if (userTypesHolder == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though every
      // child was found.
      return new AddNotificationAddressBinding((LinearLayout) rootView, canNotifyMe, houseNumber,
          organizationsHolder, streetName, userTypesHolder);
    }
    // Reached only through a break, so id always names a view whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
