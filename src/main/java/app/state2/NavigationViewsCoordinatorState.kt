/*
 * Holds visibility flags for the navigation screen views. By default only the instruction view and
 * the bottom sheet show, and the instruction view is not compact.
 */
package app.state2

data class NavigationViewsCoordinatorStoreState(
    val instructionViewVisibility: Boolean = true,
    val instructionListVisibility: Boolean = false,
    val reportPanelButtonVisibility: Boolean = false,
    val soundButtonVisibility: Boolean = false,
    val speedometerVisibility: Boolean = false,
    val isInstructionCompact: Boolean = false,
    val bottomSheetVisibility: Boolean = true,
    val reportPanelVisibility: Boolean = false,
)
