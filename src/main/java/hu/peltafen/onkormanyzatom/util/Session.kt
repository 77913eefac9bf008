package hu.peltafen.onkormanyzatom.util

import hu.peltafen.onkormanyzatom.data.service.AuthService
import hu.peltafen.onkormanyzatom.data.service.Executor

// Value forms of getDeviceId() and ViewModel.getAuthService() (RequestUtils.kt); the property
// getter compiles to the same JVM name as getDeviceId(), hence this file.

/** This installation's id. It blocks, so read it off the main thread. */
val deviceId: String
    get() = getDeviceId()

val authService: AuthService
    get() = Executor.authService
