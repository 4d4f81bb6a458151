/*
 * A search result alert row holding formatted alert text plus an action's text and type. Gson maps
 * its snake_case keys, and the view type may be null.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

data class SearchAlertEntity(
    @SerializedName("view_type")
    override val viewType: String?,
    @SerializedName("formatted_alert_text")
    val formattedAlertText: String,
    @SerializedName("action_text")
    val actionText: String,
    @SerializedName("action_type")
    val actionType: String
) : SearchResultEntity()
