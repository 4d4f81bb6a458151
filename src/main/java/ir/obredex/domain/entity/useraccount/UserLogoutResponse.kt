/*
 * There is no @SerializedName annotation, so Gson matches the JSON key "result" by the property
 * name.
 */
package ir.obredex.domain.entity.useraccount

data class UserLogoutResponse(
    val result: String?
)
