package Bc

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * The strategy to serialize instances from objects to the underlying medium.
 */
public interface SerializationStrategy<T> {
    /**
     * Returns the [descriptor][SerialDescriptor] of an object, that will be serialized.
     */
    public val descriptor: SerialDescriptor

    /**
     * Serializes a given instance of type [T] with the given [Encoder].
     */
    public fun serialize(encoder: Encoder, value: T)
}
