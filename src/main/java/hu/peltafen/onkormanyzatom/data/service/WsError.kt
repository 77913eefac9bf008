package hu.peltafen.onkormanyzatom.data.service

/**
 * An error reported by the backend itself, with its numeric code. The codes -32013 and -32004
 * (RPC) and 20003 and 20006 (REST) mean that the session has ended; 20006 and 401 ask for a token
 * refresh first.
 */
open class WsError(val code: Int, message: String?) : Exception(message)

/**
 * The error body of a REST call, {"code": …, "message": …}; see util.getError.
 */
class ServiceError(code: Int, message: String?) : WsError(code, message)

/**
 * The error part of an RPC response that came back with HTTP 200.
 */
class RpcException(val response: RpcResponse<*>) : WsError(response.error?.code ?: 0, response.error?.message)
