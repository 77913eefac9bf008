/*
 * Declares the typed handle to the send-feedback screen's layout: one final field per view, set
 * once by the constructor, plus three bindable variables (view model, photo adapter, item spacing)
 * whose setters are left to the subclass. The static inflate methods build a new view tree from
 * R.layout.activity_public_catering_send_feedback, and the bind methods attach to a tree that is
 * already inflated. Both routes hand the layout id to ViewDataBinding, which returns the matching
 * binding instance. Callers then set the variables, and the subclass pushes their values into the
 * views.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.view.choose_problem_image.ProblemImageAdapter;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;
import hu.peltafen.onkormanyzatom.view.public_catering.send_feedback.PublicCateringSendFeedbackViewModel;

public abstract class ActivityPublicCateringSendFeedbackBinding extends ViewDataBinding {
  /**
   * The views below are final and non-null: each is set once in the constructor and stays fixed
   * for the binding's lifetime, so callers may read them without null checks.
   */
  @NonNull
  public final ConstraintLayout addPhotoContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final RelativeLayout chooserContainer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionCounter;

  @NonNull
  public final EditText email;

  @NonNull
  public final Spinner feedbackType;

  @NonNull
  public final Spinner institutionAddress;

  @NonNull
  public final Spinner institutionType;

  @NonNull
  public final LinearLayout navigationContainer;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Bindable variables are stored here but written only through the abstract setters, so the
   * subclass can mark them dirty and schedule a rebind; assigning these fields directly would skip
   * that step.
   */
  @Bindable
  protected PublicCateringSendFeedbackViewModel mViewModel;

  @Bindable
  protected ProblemImageAdapter mImageAdapter;

  @Bindable
  protected SpaceItemDecoration mItemSpace;

  /**
   * Receives the views already located in the inflated tree; _localFieldCount tells the base class
   * how many observable sources this binding may listen to at once.
   */
  protected ActivityPublicCateringSendFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addPhotoContainer, ImageView back,
      FrameLayout cameraContainer, RelativeLayout chooserContainer, ConstraintLayout content,
      EditText description, TextView descriptionCounter, EditText email, Spinner feedbackType,
      Spinner institutionAddress, Spinner institutionType, LinearLayout navigationContainer,
      RelativeLayout photoContainer, RecyclerView photoRecycler, ImageView plus,
      RelativeLayout progress, NestedScrollView scrollView, TextView send, TextView title,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoContainer = addPhotoContainer;
    this.back = back;
    this.cameraContainer = cameraContainer;
    this.chooserContainer = chooserContainer;
    this.content = content;
    this.description = description;
    this.descriptionCounter = descriptionCounter;
    this.email = email;
    this.feedbackType = feedbackType;
    this.institutionAddress = institutionAddress;
    this.institutionType = institutionType;
    this.navigationContainer = navigationContainer;
    this.photoContainer = photoContainer;
    this.photoRecycler = photoRecycler;
    this.plus = plus;
    this.progress = progress;
    this.scrollView = scrollView;
    this.send = send;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind; null is accepted
   * and leaves the bound email and description text empty.
   */
  public abstract void setViewModel(@Nullable PublicCateringSendFeedbackViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, or null if none has been set yet.
   */
  @Nullable
  public PublicCateringSendFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setImageAdapter(@Nullable ProblemImageAdapter imageAdapter);

  @Nullable
  public ProblemImageAdapter getImageAdapter() {
    return mImageAdapter;
  }

  public abstract void setItemSpace(@Nullable SpaceItemDecoration itemSpace);

  @Nullable
  public SpaceItemDecoration getItemSpace() {
    return mItemSpace;
  }

  /**
   * Inflates with the process-wide default binding component; when attachToRoot is true the new
   * tree is added to root, as LayoutInflater does.
   */
  @NonNull
  public static ActivityPublicCateringSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublicCateringSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPublicCateringSendFeedbackBinding>inflateInternal(inflater, R.layout.activity_public_catering_send_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout params are not resolved against any
   * container and the tree stays detached.
   */
  @NonNull
  public static ActivityPublicCateringSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublicCateringSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublicCateringSendFeedbackBinding>inflateInternal(inflater, R.layout.activity_public_catering_send_feedback, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the layout id is passed along so the matching
   * binding is built for it.
   */
  public static ActivityPublicCateringSendFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublicCateringSendFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPublicCateringSendFeedbackBinding)bind(component, view, R.layout.activity_public_catering_send_feedback);
  }
}
