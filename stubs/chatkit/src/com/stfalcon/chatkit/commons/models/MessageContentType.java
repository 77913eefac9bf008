// Stand-in for ChatKit's com.stfalcon.chatkit.commons.models.MessageContentType (the library is not served).
package com.stfalcon.chatkit.commons.models;

import androidx.annotation.Nullable;

/** Marks messages with content other than text. */
public interface MessageContentType extends IMessage {
  /** A message that shows an image; a null url shows none. */
  interface Image extends IMessage {
    @Nullable
    String getImageUrl();
  }
}
