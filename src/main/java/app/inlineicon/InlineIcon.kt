/*
 * Holds one inline icon's image URL, optional tint, id and click action.
 */
package app.inlineicon

import ir.obredex.domain.entity.DynamicAction

data class InlineIcon(
    val id: String?,
    val iconUrl: String,
    val iconColor: String?,
    val clickAction: DynamicAction?,
)
