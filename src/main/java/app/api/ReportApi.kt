package app.api

import navigationgrpc.NavigationReportsRequest
import navigationgrpc.NavigationReportsResponse
import navigationgrpc.ReportPanelResponse
import navigationgrpc.ReportRequest
import navigationgrpc.ReportResponse

/**
 * Report operations are suspending. getReportPanel2 takes no input because the gRPC client sends
 * an empty PanelRequest.
 */
interface ReportApi {
    suspend fun getReportPanel2(): ReportPanelResponse
    suspend fun getNavigationReports2(request: NavigationReportsRequest): NavigationReportsResponse
    suspend fun submitReport(request: ReportRequest): ReportResponse
}
