package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.model.BearerAuthData
import hu.peltafen.onkormanyzatom.data.model.UserData24

/** The answer of a successful sign-in: the user and the session's tokens. */
data class LoginResponse(
    val user: UserData24,
    val bearerAuthData: BearerAuthData
)
