// Stand-in for ChatKit's com.stfalcon.chatkit.messages.MessageInput (the library is not served).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;

/**
 * A text field with a send button (android:hint sets the field's hint). Send hands the text to the
 * InputListener and clears the field when the listener returns true; it is enabled only while the
 * field has non-blank text.
 */
public class MessageInput extends LinearLayout {
  private final EditText messageInput;
  private final ImageButton messageSendButton;
  @Nullable private InputListener inputListener;
  @Nullable private AttachmentsListener attachmentsListener;

  public MessageInput(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setBackgroundColor(Color.WHITE);
    int pad = (int) (8 * getResources().getDisplayMetrics().density);
    setPadding(pad, pad, pad, pad);
    messageInput = new EditText(context);
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
    messageInput.setHint(a.getText(0));
    a.recycle();
    messageInput.setMaxLines(5);
    messageInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
    addView(messageInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    messageSendButton = new ImageButton(context);
    messageSendButton.setImageResource(android.R.drawable.ic_menu_send);
    messageSendButton.setBackgroundColor(Color.TRANSPARENT);
    messageSendButton.setEnabled(false);
    addView(messageSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    messageSendButton.setOnClickListener(v -> submit());
    messageInput.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId != EditorInfo.IME_ACTION_SEND) return false;
      submit();
      return true;
    });
    messageInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override public void afterTextChanged(Editable s) {
        messageSendButton.setEnabled(s.toString().trim().length() > 0);
      }
    });
  }

  public void setInputListener(@Nullable InputListener inputListener) {
    this.inputListener = inputListener;
  }

  /** Kept as in ChatKit, whose attachment button is hidden unless a layout asks for it (none does here). */
  public void setAttachmentsListener(@Nullable AttachmentsListener attachmentsListener) {
    this.attachmentsListener = attachmentsListener;
  }

  public EditText getInputEditText() {
    return messageInput;
  }

  private void submit() {
    CharSequence text = messageInput.getText();
    if (text.toString().trim().length() == 0) return;
    if (inputListener != null && inputListener.onSubmit(text)) messageInput.setText("");
  }

  public interface InputListener {
    boolean onSubmit(CharSequence input);
  }

  public interface AttachmentsListener {
    void onAddAttachments();
  }
}
