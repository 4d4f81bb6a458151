/*
 * Lists the spoof-check verdicts, and Gson maps each one to its lowercase JSON name.
 */
package ir.obredex.domain.entity.networklocation

import com.google.gson.annotations.SerializedName

enum class BaladSpoofCheckDecision {
    @SerializedName("non_spoofed")
    NON_SPOOFED,

    @SerializedName("spoofed")
    SPOOFED,

    @SerializedName("unknown")
    UNKNOWN
}
