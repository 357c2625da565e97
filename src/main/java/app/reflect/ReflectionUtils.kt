/*
 * Extension helpers over Kotlin reflection: one narrows a class's members to properties without an
 * extension receiver, and another returns the primary constructor, or null if the class has none.
 */
package app.reflect

import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.full.extensionReceiverParameter
import kotlin.reflect.full.primaryConstructor

private fun KCallable<*>.hasExtensionReceiver(): Boolean {
    return extensionReceiverParameter != null
}

private fun KCallable<*>.hasNoExtensionReceiver(): Boolean {
    return !hasExtensionReceiver()
}

/**
 * Members include inherited ones, and extension properties declared inside a class are dropped,
 * leaving only ordinary properties.
 */
fun KClass<*>.collectNonExtensionProperties(): Collection<KCallable<*>> {
    return members.filter {
        it.hasNoExtensionReceiver() && it is KProperty
    }
}

fun <T : Any> KClass<T>.findPrimaryConstructor(): KFunction<T>? {
    return primaryConstructor
}
