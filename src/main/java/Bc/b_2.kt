/*
 * Declares a marker annotation for classes and types, readable through reflection at runtime.
 */
package Bc

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
public annotation class b_2
