package hu.peltafen.onkormanyzatom.util

import androidx.annotation.StringRes
import com.google.gson.JsonParser
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.service.ServiceError
import hu.peltafen.onkormanyzatom.data.service.WsError
import java.io.IOException
import kotlin.math.absoluteValue
import retrofit2.HttpException

/**
 * The backend's error of a failed REST call, read from its JSON body {"code", "message"}; a body
 * without a code takes the HTTP status as code. Null when the body is not such JSON. The body can
 * be read only once.
 */
fun HttpException.getError(): ServiceError? = runCatching {
    val body = response()?.errorBody()?.string() ?: return null
    val json = JsonParser.parseString(body).asJsonObject
    ServiceError(
        json.get("code")?.takeUnless { it.isJsonNull }?.asInt ?: code(),
        json.get("message")?.takeUnless { it.isJsonNull }?.asString ?: message()
    )
}.getOrNull()

/** The message shown for an error: the backend's code when it has a text, else the kind of failure. */
@StringRes
fun getErrorMessage(error: Throwable): Int = when (error) {
    is WsError -> when (error.code.absoluteValue) {
        9006 -> R.string.error_9006
        9007 -> R.string.error_9007
        10001 -> R.string.error_code_10001
        10004 -> R.string.error_10004
        10005 -> R.string.error_10005
        10006 -> R.string.error_10006
        10012 -> R.string.error_10012
        10013 -> R.string.error_10013
        20004 -> R.string.error_code_20004
        20005 -> R.string.error_code_20005
        20011 -> R.string.error_code_20011
        20012 -> R.string.error_code_20012
        20015 -> R.string.error_code_20015
        20017 -> R.string.error_code_20017
        20018 -> R.string.error_code_20018
        27002 -> R.string.error_code_27002
        27003 -> R.string.error_code_27003
        27004 -> R.string.error_code_27004
        27005 -> R.string.error_code_27005
        27006 -> R.string.error_code_27006
        27007 -> R.string.error_code_27007
        32002 -> R.string.error_code_32002
        32004 -> R.string.error_code_32004
        32006 -> R.string.error_code_32006
        32007 -> R.string.error_code_32007
        32008 -> R.string.error_code_32008
        32009 -> R.string.error_code_32009
        32010 -> R.string.error_code_32010
        32013 -> R.string.error_code_32013
        32014 -> R.string.error_code_32014
        32015 -> R.string.error_code_32015
        32018 -> R.string.error_code_32018
        32019 -> R.string.error_code_32019
        32020 -> R.string.error_code_32020
        32021 -> R.string.error_code_32021
        32022 -> R.string.error_code_32022
        32023 -> R.string.error_code_32023
        40001 -> R.string.error_code_40001
        else -> R.string.error_failed_request
    }
    is IOException -> R.string.error_no_connection
    is HttpException -> if (error.code() >= 500) R.string.error_server_error else R.string.error_failed_request
    else -> R.string.error_unknown
}
