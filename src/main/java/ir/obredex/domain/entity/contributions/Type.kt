/*
 * Declares a marker annotation that is kept at runtime so reflection can read it.
 */
package ir.obredex.domain.entity.contributions

@Retention(AnnotationRetention.RUNTIME)
annotation class Type
