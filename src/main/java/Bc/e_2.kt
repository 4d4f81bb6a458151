/*
 * Declares an annotation naming a serializer class, which defaults to a_2 itself.
 */
package Bc

import kotlin.reflect.KClass

@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
public annotation class e_2(
    val with: KClass<out a_2<*>> = a_2::class
)
