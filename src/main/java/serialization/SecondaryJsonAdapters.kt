package serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Adapters for Kotlin object declarations (such as Empty), which the reflective Kotlin factory
 * refuses: any JSON value reads as the single instance, which is written as an empty object.
 */
class SecondaryJsonAdapters : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val rawType = type as? Class<*> ?: return null
        if (rawType.isEnum || rawType.isInterface || rawType.name.startsWith("kotlin.")) return null
        val instance = objectInstance(rawType) ?: return null
        return ObjectAdapter(instance)
    }

    /** The INSTANCE field Kotlin gives every object declaration, or null for other classes. */
    private fun objectInstance(rawType: Class<*>): Any? {
        if (!rawType.isAnnotationPresent(Metadata::class.java)) return null
        return try {
            val field = rawType.getDeclaredField("INSTANCE")
            if (field.type == rawType && java.lang.reflect.Modifier.isStatic(field.modifiers)) field.get(null) else null
        } catch (e: NoSuchFieldException) {
            null
        }
    }

    private class ObjectAdapter(private val instance: Any) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any {
            reader.skipValue()
            return instance
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject().endObject()
        }

        override fun toString() = "ObjectAdapter(${instance.javaClass.name})"
    }
}
