package gnss.integrity

/**
 * Identifies one registered location source of the integrity filter.
 */
@JvmInline
value class BraneNorSourceId(val value: Long)
