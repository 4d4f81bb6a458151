/*
 * Holds a contribution's status as a slug plus a display title and an optional description.
 */
package ir.obredex.domain.entity.contributions

data class ContributionStatus(
    @Status
    val slug: String,
    val title: String,
    val description: String?
) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Status

    /**
     * These are the known slug values, and the slug field is marked with Status.
     */
    companion object {
        const val PENDING = "pending"
        const val REVIEWED = "reviewed"
        const val ACCEPTED = "accepted"
        const val REJECTED = "rejected"
    }
}
