/*
 * Describes one route step by its geometry, distance and way ids, and derives a short id from the
 * geometry.
 */
package ir.obredex.domain.entity.navigation

data class LegStepEntity(
    val geometry: String?,
    val distance: Double,
    val wayIds: List<WayIdEntity>?
) {
    /**
     * Returns the first 10 geometry characters, or an empty string when geometry is null or
     * shorter, so a 9-character geometry gives an empty id.
     */
    fun getId(): String {
        return if (geometry.isNullOrEmpty() || geometry.length < MINI_STEP_GEOMETRY_CHARACTER_SIZE) {
            ""
        } else {
            geometry.substring(0, MINI_STEP_GEOMETRY_CHARACTER_SIZE)
        }
    }

    companion object {
        private const val MINI_STEP_GEOMETRY_CHARACTER_SIZE = 10
    }
}
