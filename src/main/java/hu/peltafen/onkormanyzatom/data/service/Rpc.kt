package hu.peltafen.onkormanyzatom.data.service

import com.google.gson.Gson
import java.security.MessageDigest

/**
 * The JSON-RPC 2.0 request that the legacy endpoint (POST mobile-ws/v2.4) takes; [method] names
 * the operation.
 */
data class Rpc<T>(
    val method: String,
    val params: T?,
    val id: Long = 1,
    val jsonrpc: String = "2.0"
)

/**
 * The legacy endpoint's answer: [result] on success, [error] otherwise (HTTP status 200 either
 * way).
 */
data class RpcResponse<T>(
    val result: T?,
    val error: Error?,
    val id: Long? = null
) {
    data class Error(val code: Int, val message: String?)

    val isSuccessful: Boolean
        get() = error == null
}

/**
 * An Rpc together with its MIGZ header value: the SHA-256 of the JSON body, hex encoded, by which
 * the server checks that the body arrived whole.
 */
class MigzRpc<T>(val hash: String, val rpc: Rpc<T>)

fun <T> T.toMigzRpc(method: String): MigzRpc<T> {
    val rpc = Rpc(method, this)
    val digest = MessageDigest.getInstance("SHA-256").digest(Gson().toJson(rpc).toByteArray())
    return MigzRpc(digest.joinToString("") { "%02x".format(it) }, rpc)
}
