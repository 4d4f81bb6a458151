/*
 * Abstracts three suspending report calls: fetch the report menu, get reports for a RoutePlan, and
 * submit one LocationReport.
 */
package app.api

import app.proto.NavigationReport
import app.proto.LocationReport
import app.proto.NavMenu
import app.proto.RoutePlan
import app.proto.SubmitResult

interface ReportApi {
    suspend fun getReportPanel2(): NavMenu
    suspend fun getNavigationReports2(request: RoutePlan): NavigationReport
    suspend fun submitReport(request: LocationReport): SubmitResult
}
