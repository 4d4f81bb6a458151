/*
 * Lists three report kinds, OVERVIEW, PREVIEW and NAVIGATING, with no attached data.
 */
package ir.obredex.domain.entity.pt

enum class PtUserReportType {
    OVERVIEW,
    PREVIEW,
    NAVIGATING
}
