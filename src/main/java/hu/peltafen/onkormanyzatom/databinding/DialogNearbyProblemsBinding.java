/*
 * Binds the dialog_nearby_problems layout: under a RelativeLayout root it holds four TextViews, a
 * RecyclerView and the RelativeLayout that contains it. inflate builds the tree and calls bind,
 * which resolves all six children by ID in a fixed order and throws with the first missing name.
 * The binding only stores the RecyclerView; attaching an adapter or layout manager is left to the
 * caller.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.peltafen.onkormanyzatom.R;

public final class DialogNearbyProblemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView newProblem;

  /**
   * Found anywhere under the root, so it may sit inside problemListContainer rather than directly
   * under the root.
   */
  @NonNull
  public final RecyclerView problemList;

  @NonNull
  public final RelativeLayout problemListContainer;

  @NonNull
  public final TextView title;

  private DialogNearbyProblemsBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView message, @NonNull TextView newProblem,
      @NonNull RecyclerView problemList, @NonNull RelativeLayout problemListContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.message = message;
    this.newProblem = newProblem;
    this.problemList = problemList;
    this.problemListContainer = problemListContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNearbyProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNearbyProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the call return the layout root, which bind needs; the
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_nearby_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNearbyProblemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is cancel, message, new_problem, problem_list, problem_list_container,
    // title. With the RecyclerView and its container both missing, the error names problem_list.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.new_problem;
      TextView newProblem = ViewBindings.findChildViewById(rootView, id);
      if (newProblem == null) {
        break missingId;
      }

      id = R.id.problem_list;
      RecyclerView problemList = ViewBindings.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }

      id = R.id.problem_list_container;
      RelativeLayout problemListContainer = ViewBindings.findChildViewById(rootView, id);
      if (problemListContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new DialogNearbyProblemsBinding((RelativeLayout) rootView, cancel, message,
          newProblem, problemList, problemListContainer, title);
    }
    // getResourceName gives the resource name of the failing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
