package Bc

import kotlin.reflect.KClass
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.compiledSerializerImpl
import kotlinx.serialization.internal.serializerNotRegistered

/**
 * Retrieves the serializer for this class, failing when none is registered.
 */
public fun <T: Any> KClass<T>.serializer(): a_2<T> = serializerOrNull()
    ?: serializerNotRegistered()

/**
 * Retrieves the compiled or built-in serializer for this class, or `null` if there is none.
 */
public fun <T: Any> KClass<T>.serializerOrNull(): a_2<T>? = compiledSerializerImpl()
    ?: builtinSerializerOrNull()
