package gnss.integrity

/**
 * Identifies one registered location source of the integrity filter.
 */
data class GnssIntegritySourceId(val value: Long)
