package hu.peltafen.onkormanyzatom.data.model.chatkit

import com.stfalcon.chatkit.commons.models.IUser

/**
 * A chat participant. Read as user.id, user.name and user.avatar.
 */
class User(
    private val userId: String,
    private val userName: String,
    private val userAvatar: String?,
    val online: Boolean
) : IUser {

    override fun getId(): String = userId

    override fun getName(): String = userName

    override fun getAvatar(): String? = userAvatar
}
