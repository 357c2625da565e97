package serialization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import logging.Logger
import java.lang.reflect.Type

/**
 * Enum adapters that read a constant by its @Json name (or its own name) and give null for a
 * value the app does not know, instead of failing the whole response.
 */
class PrimaryJsonAdapters : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val rawType = type as? Class<*> ?: return null
        if (!rawType.isEnum) return null
        return LenientEnumAdapter(rawType).nullSafe()
    }

    private class LenientEnumAdapter(private val enumType: Class<*>) : JsonAdapter<Any>() {

        private val byName: Map<String, Any> = enumType.enumConstants.associateBy { jsonName(it) }

        private fun jsonName(constant: Any): String {
            val name = (constant as Enum<*>).name
            return enumType.getField(name).getAnnotation(Json::class.java)?.name ?: name
        }

        override fun fromJson(reader: JsonReader): Any? {
            val value = reader.nextString()
            val constant = byName[value]
            if (constant == null) {
                Logger.warn("Unknown ${enumType.simpleName} value $value at ${reader.path}")
            }
            return constant
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.value(jsonName(value!!))
        }

        override fun toString() = "LenientEnumAdapter(${enumType.name})"
    }
}
