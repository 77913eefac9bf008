/*
 * Binds the dialog_download_progress layout: a RelativeLayout root with five TextViews, a nested
 * RelativeLayout, a ProgressBar and a Space, eight children in all. Callers get the tree from
 * either inflate overload or pass an existing root to bind. bind finds each child by ID in a fixed
 * order and throws with the name of the first absent one. The Space and the nested RelativeLayout
 * are checked like every other child, so removing either from the XML makes bind fail rather than
 * leave a field null.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.peltafen.onkormanyzatom.R;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView dialogRightBtnText;

  @NonNull
  public final RelativeLayout downloadCancelBtn;

  @NonNull
  public final TextView downloadProgressLabel;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView title;

  private DialogDownloadProgressBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView dialogRightBtnText, @NonNull RelativeLayout downloadCancelBtn,
      @NonNull TextView downloadProgressLabel, @NonNull TextView downloadSize,
      @NonNull ProgressBar progress, @NonNull Space spacer, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.dialogRightBtnText = dialogRightBtnText;
    this.downloadCancelBtn = downloadCancelBtn;
    this.downloadProgressLabel = downloadProgressLabel;
    this.downloadSize = downloadSize;
    this.progress = progress;
    this.spacer = spacer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the layout root; if it attached, the
    // returned view would be parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id precedes its lookup so a break reports the right view. Eight checks
    // run before construction, and a missing desc stops the search at the first step.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn_text;
      TextView dialogRightBtnText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtnText == null) {
        break missingId;
      }

      id = R.id.download_cancel_btn;
      RelativeLayout downloadCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadCancelBtn == null) {
        break missingId;
      }

      id = R.id.download_progress_label;
      TextView downloadProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLabel == null) {
        break missingId;
      }

      id = R.id.download_size;
      TextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight references are non-null at this point, and the root must be a RelativeLayout for
      // the cast to succeed.
      return new DialogDownloadProgressBinding((RelativeLayout) rootView, desc, dialogRightBtnText,
          downloadCancelBtn, downloadProgressLabel, downloadSize, progress, spacer, title);
    }
    // getResourceName resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
