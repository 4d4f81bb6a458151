package app.state2

/**
 * Selected does not override equals, so compare selections by value rather than by instance.
 */
sealed class SelectionId(val value: String) {
    // "-1" marks that nothing is selected
    object Unselected : SelectionId("-1")
    class Selected(id: String) : SelectionId(id)
}
