/*
 * Snapshot passed to reportSpoofingHealth; snapshotAgeMillis is the only nullable field, so
 * consumers must handle its absence.
 */
package gnss.integrity2

public data class SpoofingCheckHealth(
  val radioCollectionDurationMillis: Long,
  val radioResult: String,
  val cellCount: Int,
  val wifiCount: Int,
  val snapshotAgeMillis: Long?,
  val hadRadioCollectionFailure: Boolean,
  val httpStarted: Boolean,
  val httpDurationMillis: Long,
  val httpOutcome: String,
)
