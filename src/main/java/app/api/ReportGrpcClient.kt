/*
 * Implements ReportApi over the gRPC stub, mapping each method to exactly one stub call.
 */
package app.api

import app.proto.ApiServiceGrpc
import app.proto.EmptyResponse
import app.proto.NavigationReport
import app.proto.LocationReport
import app.proto.RoutePlan

class ReportGrpcClient(
    private val stub: ApiServiceGrpc.ApiServiceStub
) : ReportApi {
    /**
     * The panel request has no input, so an empty EmptyResponse message is built as its argument.
     */
    override suspend fun getReportPanel2() = stub.reportPanel(EmptyResponse.newBuilder().build())
    override suspend fun getNavigationReports2(request: RoutePlan): NavigationReport {
        return stub.navigationReports(request)
    }
    override suspend fun submitReport(request: LocationReport) = stub.report(request)
}
