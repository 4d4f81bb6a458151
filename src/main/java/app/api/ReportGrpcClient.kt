package app.api

import navigationgrpc.NavigationServiceGrpc
import navigationgrpc.NavigationReportsRequest
import navigationgrpc.NavigationReportsResponse
import navigationgrpc.PanelRequest
import navigationgrpc.ReportRequest

class ReportGrpcClient(
    private val stub: NavigationServiceGrpc.Stub
) : ReportApi {
    /**
     * The panel request carries no fields, so a default-built PanelRequest is sent.
     */
    override suspend fun getReportPanel2() = stub.getReportPanel(PanelRequest.newBuilder().build())
    override suspend fun getNavigationReports2(request: NavigationReportsRequest): NavigationReportsResponse {
        // Requests pass to the stub unchanged.
        return stub.getNavigationReports(request)
    }
    override suspend fun submitReport(request: ReportRequest) = stub.report(request)
}
