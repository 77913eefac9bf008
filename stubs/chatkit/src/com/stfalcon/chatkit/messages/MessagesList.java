// Stand-in for ChatKit's com.stfalcon.chatkit.messages.MessagesList (the library is not served).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.models.IMessage;

/** The message list: newest message at the bottom, asks the adapter for more at the top. */
public class MessagesList extends RecyclerView {

  public MessagesList(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /** Sets the adapter with a reversed vertical layout, as ChatKit does. */
  public <MESSAGE extends IMessage> void setAdapter(@Nullable final MessagesListAdapter<MESSAGE> adapter) {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), VERTICAL, true);
    setItemAnimator(null);
    setLayoutManager(layoutManager);
    super.setAdapter(adapter);
    if (adapter == null) return;
    adapter.setLayoutManager(layoutManager);
    clearOnScrollListeners();
    addOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView view, int dx, int dy) {
        // the oldest message is the last position; reaching it asks for the next page once
        if (dy < 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
          adapter.onLoadMore();
        }
      }
    });
  }
}
