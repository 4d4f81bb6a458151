/*
 * Treats doubles that differ by less than error (default 1e-7) as equal, and otherwise falls back
 * to natural ordering.
 */
package vector.math

fun compareWithTolerance(a: Double, b: Double, error: Double = 0.0000001): Int {
    if (isWithinTolerance(a, b, error)) return 0
    else return a.compareTo(b)
}

fun isWithinTolerance(a: Double, b: Double, error: Double = 0.0000001): Boolean {
    return Math.abs(a - b) < error
}
