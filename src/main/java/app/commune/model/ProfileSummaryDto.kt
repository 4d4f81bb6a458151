/*
 * Identifies a profile by id, with an optional display name and image URL.
 */
package app.commune.model

data class ProfileSummaryDto(
  val id: String,
  val fullName: String?,
  val imageUrl: String?
)
