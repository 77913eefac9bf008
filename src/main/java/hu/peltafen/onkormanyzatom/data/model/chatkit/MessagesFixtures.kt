package hu.peltafen.onkormanyzatom.data.model.chatkit

import java.util.Date

/**
 * The earlier messages of a chat, before the given date. Chats are not kept on the device, so
 * there are none.
 */
object MessagesFixtures {

    @Suppress("UNUSED_PARAMETER")
    fun getMessages(startDate: Date?): List<Message> = emptyList()
}
