/*
 * Class handle keyed only by its Java class: equality and hash ignore moduleName, and toString
 * notes Kotlin reflection is unavailable.
 */
package kotlin.support

public class ClassReference(override val jClass: Class<*>, private val moduleName: String) : DeclarationContainer {
    override fun equals(other: Any?): Boolean {
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
