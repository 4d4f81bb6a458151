/*
 * Kinds of dynamic action, each matched by Gson to the snake_case string in its SerializedName
 * when JSON is read or written.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * A JSON type string that is not listed here matches no constant.
 */
enum class DynamicActionType {
    @SerializedName("open_browser")
    OPEN_BROWSER,
    @SerializedName("open_web_view")
    OPEN_WEB_VIEW,
    @SerializedName("submit_request")
    SUBMIT_REQUEST,
    @SerializedName("open_page")
    OPEN_PAGE,
    @SerializedName("directions_to")
    DIRECTIONS_TO,
    @SerializedName("call")
    CALL,
    @SerializedName("send_sms")
    SEND_SMS,
    @SerializedName("share")
    SHARE,
    @SerializedName("copy_text")
    COPY_TEXT,
    @SerializedName("show_message")
    SHOW_MESSAGE
}
