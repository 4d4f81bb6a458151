/*
 * Immutable value holding one button's text, action, icon and color strings.
 */
package ir.obredex.domain.entity.lanrato

data class ReportBannerButtonEntity(
    val text: String,
    val action: String,
    val icon: String,
    val color: String

)
