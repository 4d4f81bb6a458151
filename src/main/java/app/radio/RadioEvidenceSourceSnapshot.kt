/*
 * Holds one radio source's readings with their age in milliseconds.
 */
package app.radio

data class RadioEvidenceSourceSnapshot<T>(
    val values: List<T>,
    val ageMillis: Long,
)
