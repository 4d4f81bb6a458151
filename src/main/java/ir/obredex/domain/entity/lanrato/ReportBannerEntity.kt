/*
 * Immutable value describing a report banner: its text, icon, subtitle, timing and flag fields,
 * and its list of buttons.
 */
package ir.obredex.domain.entity.lanrato

data class ReportBannerEntity(
    val distance: Long,
    val text: String,
    val slug: String,
    val icon: String,
    val subtitle: String,
    val buttons: List<ReportBannerButtonEntity>,
    val questionDuration: Long,
    val askQuestionInstantly: Boolean,
    val showInProgress: Boolean
)
