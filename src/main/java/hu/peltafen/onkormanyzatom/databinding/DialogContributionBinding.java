/*
 * Maps the dialog_contribution layout onto a binding with four required TextViews under a
 * RelativeLayout root. Inflating always routes through bind, which resolves the children by ID and
 * refuses to build a partial binding.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.peltafen.onkormanyzatom.R;

public final class DialogContributionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvDialogDetail;

  private DialogContributionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogTitle, @NonNull TextView negative, @NonNull TextView positive,
      @NonNull TextView tvDialogDetail) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.negative = negative;
    this.positive = positive;
    this.tvDialogDetail = tvDialogDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contribution, parent, false);
    // Attaching happens here rather than inside the inflater so that the root, not the parent,
    // reaches bind; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContributionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the lookup that failed. With dialog_title present but negative absent,
    // the block stops at negative, and positive and tv_dialog_detail are never searched.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_dialog_detail;
      TextView tvDialogDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDetail == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, matching the @NonNull fields; the
      // cast requires a RelativeLayout root.
      return new DialogContributionBinding((RelativeLayout) rootView, dialogTitle, negative,
          positive, tvDialogDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
