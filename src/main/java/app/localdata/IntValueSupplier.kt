/*
 * Functional interface, so a lambda can supply an optional Int.
 */
package app.localdata

fun interface IntValueSupplier {
  fun get(): Int?
}
