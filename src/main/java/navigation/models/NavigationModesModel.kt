/*
 * Holds a current state and a list of modes, and two models are equal when both match element by
 * element.
 */
package navigation.models

data class NavigationModesModel(
    val currentState: Int,
    val modes: List<Int>
) {
    override fun equals(other: Any?): Boolean {
        return (other is NavigationModesModel) &&
            other.currentState == currentState &&
            other.modes.size == modes.size &&
            other.modes.zip(modes).all { (i1, i2) -> i1 == i2 }
    }

    override fun hashCode(): Int {
        // Hash codes stay consistent with equals, since equal element lists give equal list
        // hashes.
        return 31 * currentState + modes.hashCode()
    }

}
