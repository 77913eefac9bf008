/*
 * Wraps the dialog_change_password layout in a binding with ten required children under a
 * RelativeLayout root: three EditText inputs, three ImageView icons, a CheckBox and three
 * TextViews. The inflate overloads produce the tree and call bind. bind checks each child in a
 * fixed order and builds the instance only when all ten were found; otherwise it throws with the
 * resource name of the first missing ID. The fields are final and set once, so the binding returns
 * the same view objects for its whole life.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.peltafen.onkormanyzatom.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final ImageView currentPwEye;

  @NonNull
  public final CheckBox logoutAllUserCb;

  @NonNull
  public final EditText newPw;

  @NonNull
  public final EditText newPwAgain;

  @NonNull
  public final ImageView newPwAgainEye;

  @NonNull
  public final ImageView newPwEye;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes only non-null arguments.
   */
  private DialogChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull EditText currentPassword, @NonNull ImageView currentPwEye,
      @NonNull CheckBox logoutAllUserCb, @NonNull EditText newPw, @NonNull EditText newPwAgain,
      @NonNull ImageView newPwAgainEye, @NonNull ImageView newPwEye, @NonNull TextView save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.currentPassword = currentPassword;
    this.currentPwEye = currentPwEye;
    this.logoutAllUserCb = logoutAllUserCb;
    this.newPw = newPw;
    this.newPwAgain = newPwAgain;
    this.newPwAgainEye = newPwAgainEye;
    this.newPwEye = newPwEye;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because a true value would make inflate
    // return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in declaration order from cancel to title. If, say, both save and title are
    // missing, the block breaks at save and the exception names save, leaving title unchecked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.current_password;
      EditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.current_pw_eye;
      ImageView currentPwEye = ViewBindings.findChildViewById(rootView, id);
      if (currentPwEye == null) {
        break missingId;
      }

      id = R.id.logout_all_user_cb;
      CheckBox logoutAllUserCb = ViewBindings.findChildViewById(rootView, id);
      if (logoutAllUserCb == null) {
        break missingId;
      }

      id = R.id.new_pw;
      EditText newPw = ViewBindings.findChildViewById(rootView, id);
      if (newPw == null) {
        break missingId;
      }

      id = R.id.new_pw_again;
      EditText newPwAgain = ViewBindings.findChildViewById(rootView, id);
      if (newPwAgain == null) {
        break missingId;
      }

      id = R.id.new_pw_again_eye;
      ImageView newPwAgainEye = ViewBindings.findChildViewById(rootView, id);
      if (newPwAgainEye == null) {
        break missingId;
      }

      id = R.id.new_pw_eye;
      ImageView newPwEye = ViewBindings.findChildViewById(rootView, id);
      if (newPwEye == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a tree whose root has another type fails here with
      // ClassCastException instead of a missing-ID error.
      return new DialogChangePasswordBinding((RelativeLayout) rootView, cancel, currentPassword,
          currentPwEye, logoutAllUserCb, newPw, newPwAgain, newPwAgainEye, newPwEye, save, title);
    }
    // getResourceName returns the package-qualified name for id, which makes a more useful message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
