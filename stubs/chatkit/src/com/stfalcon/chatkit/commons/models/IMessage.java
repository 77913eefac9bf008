// Stand-in for ChatKit's com.stfalcon.chatkit.commons.models.IMessage (the library is not served).
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/** One chat message. */
public interface IMessage {
  String getId();

  String getText();

  IUser getUser();

  Date getCreatedAt();
}
