/*
 * Extends the serialization strategy, only restating its descriptor requirement.
 */
package Bc

import kotlinx.serialization.descriptors.SerialDescriptor

public interface a_2<T> : SerializationStrategy<T> {
    override val descriptor: SerialDescriptor
}
