/*
 * Builds a coroutine block that, when launched, passes the given device ID to the callback.
 */
package hu.peltafen.onkormanyzatom.util

import kotlinx.coroutines.CoroutineScope

internal fun deliverDeviceId1(result: (String) -> Unit, deviceId: String): suspend CoroutineScope.() -> Unit = {
    result(deviceId)
}
