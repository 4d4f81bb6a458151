package zaldadex

/**
 * The six radio collection outcomes as plain Ints, in the order of RadioOutcomeCodes.
 */
object SpoofRadioOutcomeCodes {
    const val code1 = 1
    const val code2 = 2
    const val code3 = 3
    const val code4 = 4
    const val code5 = 5
    const val code6 = 6

    fun sameCode(a: Int, b: Int): Boolean = a == b
}
