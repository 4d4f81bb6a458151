/*
 * Serializes values of an open class hierarchy as a pair of a string type name and the value,
 * leaving the choice of concrete serializer to the inherited polymorphic lookup. The descriptor is
 * built once, on first access, from the base class name and the annotation list in the private
 * field.
 */
package Bc

import kotlin.reflect.KClass
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * This class provides support for polymorphic serialization.
 */
public class PolymorphicSerializer<T: Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {

    private var _annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode lets racing threads each build a descriptor, but only the first finished
     * one is kept; _annotations is read at that moment.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            element("type", String.serializer().descriptor)
            // The contextual element's name embeds the base class's simple name, e.g. a base class
            // Shape gives kotlinx.serialization.Polymorphic<Shape>.
            element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", SerialKind.CONTEXTUAL))
            annotations = _annotations
        }.withContext(baseClass)
    }

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
