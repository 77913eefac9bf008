// Stand-in for ChatKit's com.stfalcon.chatkit.messages.MessageHolders (the library is not served).
package com.stfalcon.chatkit.messages;

/**
 * The row configuration of a MessagesListAdapter. The app only uses the default one: text bubbles,
 * plus the image of MessageContentType.Image messages, outgoing ones on the right.
 */
public class MessageHolders {
  public MessageHolders() {}
}
