/*
 * Request body that Gson serializes with the JSON keys is_correct and comment.
 */
package yesno

import com.google.gson.annotations.SerializedName

data class YesNoAnswerRequest (
    @SerializedName("is_correct")
    val response: Boolean,
    @SerializedName("comment")
    val responseDescription: String?
)
