/*
 * Wraps the single success flag returned after sending a navigation report.
 */
package ir.obredex.domain.entity.lanrato

data class NavigationSendReportResponse(
    val isSucceed: Boolean
)
