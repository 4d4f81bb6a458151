package routing.restriction

/**
 * Contains data for restriction item for bottom sheet item.
 */
data class RestrictionOptionItem(
        val name: String,
        val isAvoided: Boolean,
        val slug: String
)
