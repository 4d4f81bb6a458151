/*
 * Models a navigation story as Gson maps it from JSON, including an action whose free-form params
 * map is turned into a typed ActionEntity on demand. extractEntity first branches on the action
 * type, then for commands on the "command" param, and hands the map to the matching extractor.
 * Each extractor reads keys with defaults, so missing or mistyped values become empty strings,
 * zero, null or an Unknown variant rather than errors.
 */
package ir.obredex.domain.entity.evritra

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.LatLngEntity

data class NavigationStoryEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("action")
    val action: Action,
    @SerializedName("hasCancelAction")
    val hasCancelAction: Boolean?,
    @SerializedName("cancelActionTitle")
    val cancelActionTitle: String?
) {
    data class Action(
        @SerializedName("title")
        val title: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("params")
        val params: Map<String, Any?>
    ) {

        fun extractEntity(storyId: String): ActionEntity {
            return when (type) {
                "command" -> {
                    // A missing key gives "", but a key present with a null value gives the text
                    // "null"; either falls through to Command.Unknown.
                    val command = params.getOrDefault("command", "").toString()
                    when (command) {
                        "navigate" -> ActionEntity.Command.Navigate.extract(command, params)
                        "save_for_later" -> ActionEntity.Command.SaveForLater.extract(storyId, params)
                        else -> ActionEntity.Command.Unknown(command)
                    }
                }
                "uri" -> {
                    // A missing or non-string uri becomes an empty string, so Uri is built even
                    // when params lack every key.
                    val uri = (params.getOrDefault("uri", "") as? String).orEmpty()
                    // Stays null when the package is absent or not a string, unlike the other
                    // fields here.
                    val packageName = params.getOrDefault("package", null) as? String?
                    val fallbackUrl = (params.getOrDefault("fallback_url", "") as? String).orEmpty()
                    ActionEntity.Uri(uri, fallbackUrl, packageName)
                }
                else -> ActionEntity.Unknown
            }
        }

        sealed class ActionEntity {
            sealed class Command : ActionEntity() {

                data class Navigate(val latLngEntity: LatLngEntity): Command() {
                    companion object {
                        /**
                         * Returns ActionEntity rather than Navigate because failed parsing falls
                         * back to Command.Unknown.
                         */
                        fun extract(command: String, params: Map<String, Any?>): ActionEntity {
                            return try {
                                // Gson's default map parsing yields Double for JSON numbers, so
                                // lat 35.7 and lng 51.4 give Navigate, while a missing or
                                // non-numeric lat or lng throws and ends in Unknown("navigate").
                                val lat = params["lat"] as Double
                                val lng = params["lng"] as Double
                                val latlng = LatLngEntity(lat, lng)
                                Navigate(latlng)
                            } catch (exception: Exception) {
                                return Unknown(command)
                            }
                        }
                    }
                }

                data class SaveForLater(
                   val storyId: String,
                   val notificationTitle: String,
                   val notificationSubtitle: String,
                   val notificationDescription: String,
                   val notificationUri: String,
                   val notificationDelay: Long,
                   val rawParams: Map<String, Any?>
                ): Command() {
                    companion object {
                        fun extract(
                            storyId: String,
                            params: Map<String, Any?>
                        ): SaveForLater {
                            val notificationTitle = (params.getOrDefault("notification_title", "") as? String).orEmpty()
                            val notificationSubtitle = (params.getOrDefault("notification_subtitle", "") as? String).orEmpty()
                            val notificationDescription = (params.getOrDefault("notification_desc", "") as? String).orEmpty()
                            val notificationUri = (params.getOrDefault("notification_uri", "") as? String).orEmpty()
                            // Any Number is accepted, so Gson's 3600.0 becomes 3600L, fractions
                            // are truncated and a missing or non-numeric delay is 0.
                            val notificationDelay = (params.getOrDefault("notification_delay", 0L) as? Number)?.toLong() ?: 0L
                            // The full params map is kept as rawParams alongside the extracted
                            // fields.
                            return SaveForLater(storyId, notificationTitle, notificationSubtitle, notificationDescription, notificationUri, notificationDelay, params)
                        }
                    }
                }
                data class Unknown(val command: String?): Command()
            }
            data class Uri(val uri: String, val fallbackUrl: String, val packageName: String?): ActionEntity()
            /**
             * Covers any action type other than "command" or "uri".
             */
            object Unknown: ActionEntity()
        }

    }

    /**
     * Only title and subtitle are checked, so a story with a description can still count as
     * image-only.
     */
    fun isImageOnly(): Boolean {
        return title.isNullOrEmpty() && subtitle.isNullOrEmpty()
    }
}
