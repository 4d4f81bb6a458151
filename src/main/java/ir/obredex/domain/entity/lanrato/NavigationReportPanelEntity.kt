/*
 * Describes one report panel option by title, icon, slug and integer type.
 */
package ir.obredex.domain.entity.lanrato

data class NavigationReportPanelEntity(
    val title: String,
    val icon: String,
    val slug: String,
    val type: Int
)
