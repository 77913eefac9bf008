package hu.peltafen.onkormanyzatom.data.model

/**
 * The tokens of a signed-in user. expiresIn is the access token's lifetime in seconds. A token
 * refresh may also return the user's data.
 */
data class BearerAuthData(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val userData: UserData24? = null
)
