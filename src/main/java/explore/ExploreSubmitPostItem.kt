package explore

/**
 * The explore feed's "submit a post" row: its title, the hint that opens the form, and the user's
 * image url, or null for the placeholder.
 */
data class ExploreSubmitPostItem(
    val title: String,
    val hint: String,
    val image: String?
)
