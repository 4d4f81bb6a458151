/*
 * Maps the side attribute's integer to a side; other integers throw.
 */
package ir.obredex.boom.view.fab

enum class FabSide(val value: Int) {
	Left(0),
	Right(1);

	companion object {
		fun fromValue(value: Int) = FabSide.values().first { it.value == value }
	}
}
