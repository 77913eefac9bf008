/*
 * Locates the chat layout's views and passes them to the parent. With no variables, setVariable
 * rejects every id and executeBindings only clears the dirty flags.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import hu.peltafen.onkormanyzatom.BR;
import hu.peltafen.onkormanyzatom.R;

/** Finds the views of fragment_chat_gpt; it has no variables. */
public class FragmentChatGptBindingImpl extends FragmentChatGptBinding {
  /**
   * The root LinearLayout sits in slot 0 and the three named views take slots 1 to 3 by id, so the
   * array size given to mapBindings is 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.messagesList, 2);
    sViewsWithIds.put(R.id.input, 3);
  }
  @NonNull private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FragmentChatGptBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private FragmentChatGptBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (com.stfalcon.chatkit.messages.MessageInput) bindings[3]
        , (com.stfalcon.chatkit.messages.MessagesList) bindings[2]);
    mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1L; } requestRebind(); }

  @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller that this layout has no variable with that id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind. Clearing the flags only makes hasPendingBindings report false
    // afterwards.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
