/*
 * Decodes a JSON action string with Gson, giving null for blank input, any decoding exception, or
 * an action decoded as DynamiteUnsupportedAction.
 */
package webview

import com.google.gson.Gson
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction

class DynamiteActionParser(
    private val gson: Gson
) {
    fun parseAction(actionJson: String): DynamiteActionEntity? {
        if (actionJson.isBlank()) {
            return null
        }
        return try {
            // Callers therefore need only a null check.
            when (val action = gson.fromJson(actionJson, DynamiteActionEntity::class.java)) {
                is DynamiteUnsupportedAction -> null
                else -> action
            }
        } catch (e: Exception) {
            null
        }
    }
}
