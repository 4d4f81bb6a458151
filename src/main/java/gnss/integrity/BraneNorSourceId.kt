package gnss.integrity

/**
 * Identifies one registered location source of the integrity filter.
 */
data class BraneNorSourceId(val value: Long)
