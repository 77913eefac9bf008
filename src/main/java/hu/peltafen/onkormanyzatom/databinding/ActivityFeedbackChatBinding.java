/*
 * Declares the binding for the feedback chat layout: it holds final references to six views and a
 * bindable view model field. Every inflate and bind overload resolves to the
 * activity_feedback_chat layout. The forms without a component pass DataBindingUtil's default
 * component to the deprecated forms, which call inflateInternal or the base bind with the given
 * component. Subclasses supply setViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.view.public_catering.chat.FeedbackChatViewModel;

public abstract class ActivityFeedbackChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Returned by getViewModel; only the subclass's setViewModel assigns it.
   */
  @Bindable
  protected FeedbackChatViewModel mViewModel;

  /**
   * The views are stored after the superclass has received the root and the local field count.
   */
  protected ActivityFeedbackChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout container, MessageInput input, MessagesList messagesList,
      TextView title, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.container = container;
    this.input = input;
    this.messagesList = messagesList;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FeedbackChatViewModel viewModel);

  @Nullable
  public FeedbackChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the inflated root is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackChatBinding>inflateInternal(inflater, R.layout.activity_feedback_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityFeedbackChatBinding>inflateInternal(inflater, R.layout.activity_feedback_chat, null, false, component);
  }

  public static ActivityFeedbackChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout on the given view, and the result is cast
    // to this type.
    return (ActivityFeedbackChatBinding)bind(component, view, R.layout.activity_feedback_chat);
  }
}
