/*
 * Adapts a chat message to chatkit's message and image-message interfaces: id, author and creation
 * time are fixed, the text can be replaced, and an optional image supplies the image url.
 */
package hu.peltafen.onkormanyzatom.data.model.chatkit

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import java.util.Date

/**
 * A chat message, optionally with an image. Read as message.text (settable), message.user,
 * message.createdAt and message.imageUrl.
 */
class Message(
    private val messageId: String,
    private val author: User,
    private var messageText: String?,
    private val created: Date
) : IMessage, MessageContentType.Image {

    var image: Image? = null

    override fun getId(): String = messageId

    override fun getText(): String? = messageText

    /**
     * Replaces the text in place; the other fields never change.
     */
    fun setText(text: String?) {
        messageText = text
    }

    override fun getUser(): User = author

    override fun getCreatedAt(): Date = created

    /**
     * Null until an image is set.
     */
    override fun getImageUrl(): String? = image?.url

    class Image(val url: String)
}
