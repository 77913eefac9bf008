package hu.peltafen.onkormanyzatom.data.service

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import hu.peltafen.onkormanyzatom.data.model.Questionnaire
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reads a questionnaire of either the list or the detail answer: the expiration comes as epoch
 * seconds or as a "yyyy-MM-dd HH:mm:ss" date, visibility as a boolean or 0/1, and the name and
 * image under their older keys ("title", "image") too.
 */
class QuestionnaireDeserializer : JsonDeserializer<Questionnaire> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Questionnaire {
        val o = json.asJsonObject
        return Questionnaire(
            id = o.get("id").asLong,
            name = o.string("name") ?: o.string("title"),
            description = o.string("description"),
            expiration = o.expiration(),
            visible = o.get("visible")?.takeUnless { it.isJsonNull }
                ?.let { if (it.asJsonPrimitive.isBoolean) it.asBoolean else it.asInt != 0 } ?: true,
            imageUrl = o.string("imageUrl") ?: o.string("image"),
            status = o.string("status")
        )
    }

    private fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.expiration(): Long? {
        val value = get("expiration")?.takeUnless { it.isJsonNull }?.asJsonPrimitive ?: return null
        if (value.isNumber) return value.asLong
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value.asString)!!.time / 1000
        }.getOrNull()
    }
}
