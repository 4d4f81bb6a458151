/*
 * Resolves the serializer for a value's runtime subtype through its polymorphic base serializer,
 * and throws a not-registered error naming the subtype and base class when the lookup returns
 * null.
 */
package Bc

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

public fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    encoder: Encoder,
    value: T
): SerializationStrategy<T> = findPolymorphicSerializerOrNull(encoder, value)
    ?: throwSubtypeNotRegistered(value::class, baseClass)
