/*
 * Holds typed references to the chat screen's container, message input and messages list. It
 * declares no bindable variables, so it serves only as a typed view lookup. The subclass passes in
 * the views it finds in the inflated layout.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Views and variables of fragment_chat_gpt. */
public abstract class FragmentChatGptBinding extends ViewDataBinding {
  @NonNull public final android.widget.RelativeLayout container;
  @NonNull public final com.stfalcon.chatkit.messages.MessageInput input;
  @NonNull public final com.stfalcon.chatkit.messages.MessagesList messagesList;

  protected FragmentChatGptBinding(Object component, View root, int localFieldCount, android.widget.RelativeLayout container, com.stfalcon.chatkit.messages.MessageInput input, com.stfalcon.chatkit.messages.MessagesList messagesList) {
    super(component, root, localFieldCount);
    this.container = container;
    this.input = input;
    this.messagesList = messagesList;
  }
}
