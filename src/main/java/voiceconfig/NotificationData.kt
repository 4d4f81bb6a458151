/*
 * Notification fields, all nullable, defaulting to an id of zero and empty strings.
 */
package voiceconfig

data class NotificationData(
  val id: Int? = 0,
  val title: String? = "",
  val body: String? = "",
  val action: String? = "",
  val meta: String? = "",
  val imageUrl: String? = ""
)
