package reportmodel

import ir.obredex.domain.entity.poi.ReportReasonEntity

/**
 * The report-items answer: the reasons a review or photo can be reported for.
 */
data class ReasonsResponse(val reasons: List<ReportReasonEntity>)
