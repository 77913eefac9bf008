// Stand-in for ChatKit's com.stfalcon.chatkit.messages.MessagesListAdapter (the library is not served).
package com.stfalcon.chatkit.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows messages newest first (the list is laid out reversed, so the newest is at the bottom).
 * Messages whose user id equals senderId are outgoing (right, filled bubble), the rest incoming.
 * A long click selects or deselects a message; copySelectedMessagesText copies the selected ones.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.Holder> {
  private static final int OUTGOING = 0xFF1E5AA8, INCOMING = 0xFFE8EEF6, SELECTED = 0x331E5AA8;

  private final String senderId;
  private final MessageHolders holders;
  @Nullable private final ImageLoader imageLoader;
  private final List<MESSAGE> items = new ArrayList<>();
  private final Set<String> selectedIds = new HashSet<>();
  @Nullable private OnMessageClickListener<MESSAGE> onMessageClickListener;
  @Nullable private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;
  @Nullable private OnLoadMoreListener loadMoreListener;
  @Nullable private LinearLayoutManager layoutManager;
  private int page;
  private int loadRequestedAt = -1;

  public MessagesListAdapter(String senderId, MessageHolders holders, @Nullable ImageLoader imageLoader) {
    this.senderId = senderId;
    this.holders = holders;
    this.imageLoader = imageLoader;
  }

  public void addToStart(MESSAGE message, boolean scroll) {
    // Only the message row is inserted, with no date header row; ChatKit also inserts a date
    // header when a message starts a new day.
    items.add(0, message);
    notifyItemInserted(0);
    if (scroll && layoutManager != null) layoutManager.scrollToPosition(0);
  }

  /** Appends older messages; reverse turns an oldest-first list into the adapter's newest-first order. */
  public void addToEnd(List<MESSAGE> messages, boolean reverse) {
    List<MESSAGE> older = new ArrayList<>(messages);
    if (reverse) Collections.reverse(older);
    int start = items.size();
    items.addAll(older);
    notifyItemRangeInserted(start, older.size());
  }

  public void delete(MESSAGE message) {
    int i = indexOf(message);
    if (i < 0) return;
    items.remove(i);
    selectedIds.remove(message.getId());
    notifyItemRemoved(i);
  }

  public void update(MESSAGE message) {
    int i = indexOf(message);
    if (i < 0) return;
    items.set(i, message);
    notifyItemChanged(i);
  }

  public void setOnMessageClickListener(@Nullable OnMessageClickListener<MESSAGE> listener) {
    onMessageClickListener = listener;
  }

  public void setOnMessageLongClickListener(@Nullable OnMessageLongClickListener<MESSAGE> listener) {
    onMessageLongClickListener = listener;
  }

  public void setLoadMoreListener(@Nullable OnLoadMoreListener listener) {
    loadMoreListener = listener;
  }

  /** Puts "formatted message" lines of the selected messages (oldest first) on the clipboard. */
  public void copySelectedMessagesText(Context context, Formatter<MESSAGE> formatter, boolean deselect) {
    StringBuilder text = new StringBuilder();
    for (int i = items.size() - 1; i >= 0; i--) {
      MESSAGE m = items.get(i);
      if (!selectedIds.contains(m.getId())) continue;
      if (text.length() > 0) text.append('\n');
      text.append(formatter.format(m));
    }
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    if (deselect) {
      selectedIds.clear();
      notifyDataSetChanged();
    }
  }

  void setLayoutManager(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  /** Called by MessagesList when the oldest message comes into view; once per list size. */
  void onLoadMore() {
    if (loadMoreListener == null || loadRequestedAt == items.size()) return;
    loadRequestedAt = items.size();
    loadMoreListener.onLoadMore(++page, items.size());
  }

  private int indexOf(MESSAGE message) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getId().equals(message.getId())) return i;
    }
    return -1;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row gets the same layout built in code; the viewType and the holders passed to the
    // constructor are ignored in this stub, whereas ChatKit builds each row from the layouts and
    // view types registered in MessageHolders.
    return new Holder(parent.getContext());
  }

  @Override
  public void onBindViewHolder(Holder holder, int position) {
    final MESSAGE message = items.get(position);
    boolean outgoing = message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
    holder.row.setGravity(outgoing ? Gravity.END : Gravity.START);
    holder.row.setBackgroundColor(selectedIds.contains(message.getId()) ? SELECTED : Color.TRANSPARENT);
    ((GradientDrawable) holder.bubble.getBackground()).setColor(outgoing ? OUTGOING : INCOMING);
    holder.text.setText(message.getText());
    holder.text.setTextColor(outgoing ? Color.WHITE : 0xFF2B2B2B);
    String imageUrl = message instanceof MessageContentType.Image ? ((MessageContentType.Image) message).getImageUrl() : null;
    holder.image.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
    if (imageUrl != null && imageLoader != null) imageLoader.loadImage(holder.image, imageUrl, null);
    String time = message.getCreatedAt() == null ? "" : DateFormat.format("HH:mm", message.getCreatedAt()).toString();
    String name = outgoing || message.getUser() == null ? null : message.getUser().getName();
    holder.meta.setText(name == null || name.isEmpty() ? time : name + " · " + time);
    holder.row.setOnClickListener(v -> {
      if (onMessageClickListener != null) onMessageClickListener.onMessageClick(message);
    });
    // In this stub a long click always toggles the message's selection. ChatKit toggles selection
    // only after enableSelectionMode has been called, which this stub does not have, and otherwise
    // a long click only calls the long-click listener.
    holder.row.setOnLongClickListener(v -> {
      if (!selectedIds.remove(message.getId())) selectedIds.add(message.getId());
      notifyItemChanged(holder.getBindingAdapterPosition());
      if (onMessageLongClickListener != null) onMessageLongClickListener.onMessageLongClick(message);
      return true;
    });
  }

  /** One message row: a bubble with an optional image and the text, then author and time. */
  public static class Holder extends RecyclerView.ViewHolder {
    final LinearLayout row;
    final LinearLayout bubble;
    final ImageView image;
    final TextView text;
    final TextView meta;

    Holder(Context context) {
      super(new LinearLayout(context));
      float dp = context.getResources().getDisplayMetrics().density;
      row = (LinearLayout) itemView;
      row.setOrientation(LinearLayout.VERTICAL);
      row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      row.setPadding((int) (12 * dp), (int) (4 * dp), (int) (12 * dp), (int) (4 * dp));
      bubble = new LinearLayout(context);
      bubble.setOrientation(LinearLayout.VERTICAL);
      bubble.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
      GradientDrawable shape = new GradientDrawable();
      shape.setCornerRadius(16 * dp);
      bubble.setBackground(shape);
      image = new ImageView(context);
      image.setAdjustViewBounds(true);
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      bubble.addView(image, new LinearLayout.LayoutParams((int) (200 * dp), (int) (150 * dp)));
      text = new TextView(context);
      text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      bubble.addView(text);
      row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      meta = new TextView(context);
      meta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
      meta.setTextColor(0xFF757575);
      row.addView(meta);
    }
  }

  public interface OnLoadMoreListener {
    void onLoadMore(int page, int totalItemsCount);
  }

  public interface OnMessageClickListener<MESSAGE extends IMessage> {
    void onMessageClick(MESSAGE message);
  }

  public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
    void onMessageLongClick(MESSAGE message);
  }

  public interface SelectionListener {
    void onSelectionChanged(int count);
  }

  public interface Formatter<MESSAGE> {
    String format(MESSAGE message);
  }
}
