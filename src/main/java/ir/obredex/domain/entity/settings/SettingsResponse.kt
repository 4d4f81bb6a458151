/*
 * Gson fills both fields from JSON keys; either stays null when absent.
 */
package ir.obredex.domain.entity.settings

import com.google.gson.annotations.SerializedName

class SettingsResponse(
    @field:SerializedName("result") val result: String?,
    @field:SerializedName("settings") val settings: Map<String, String>?
)
