/*
 * Serves navigation hazard reports through ReportApi, and also builds a fixed set of report panels
 * locally. Each suspend method follows the same path: a mapper extension turns the domain request
 * into a proto, ReportApi is called, and the proto reply is mapped back to a domain entity. All of
 * this runs inside BaseRepository's safeCall, which returns a Result. The error mapper and
 * dispatcher provider are only passed on to BaseRepository. The URL config and string resolver are
 * used only by the local panel list.
 */
package app.repository

import app.api.ReportApi
import app.data.mapper.DataErrorMapper
import app.data.repository.NavigationReportRepository
import app.dispatch.DispatcherProvider
import app.geo.StringResolver
import app.mapper.toNavigationReportPanelEntities
import app.mapper.toNavigationReportRequestProto
import app.mapper.toNavigationReportResponse
import app.mapper.toNavigationSendReportResponse
import app.mapper.toSendReportRequestProto
import app.proto.NavigationReport
import app.proto.SubmitResult
import app.receivers.MapUrlConfig
import ir.obredex.R
import ir.obredex.domain.entity.navigation.GetNavigationReportRequestEntity
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import ir.obredex.domain.entity.lanrato.NavigationReportResponse
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.NavigationSendReportResponse

internal class NavigationReportRepositoryImpl(
    private val navigationReportDataSource: ReportApi,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper,
    private val servicesConfig: MapUrlConfig,
    private val stringMapper: StringResolver
) : BaseRepository(dataErrorMapper, dispatcherProvider), NavigationReportRepository {

    /**
     * These are the type keys of the locally built panels. Two of them differ from their icon file
     * names: speed_camera uses camera.png and speed_trap uses trap.png.
     */
    companion object {
        private const val TYPE_POLICE = "police"
        private const val TYPE_SPEED_CAMERA = "speed_camera"
        private const val TYPE_TRAFFIC = "heavy_traffic"
        private const val TYPE_SPEED_TRAP = "speed_trap"
        private const val TYPE_ACCIDENT = "accident"
        private const val TYPE_CLOSED_ROAD = "road_closure"
    }

    /**
     * This is a getter, not a stored list, so every read resolves the labels and icon URLs again
     * and returns a new list. Icon paths are joined to reportageUrl by plain string concatenation,
     * so the base must end with a separator: a base ending in '/' gives base + icon/police.png.
     */
    override val reportPanels get() = listOf(
        NavigationReportPanelEntity(
            stringMapper.getString(R.string.report_police),
            servicesConfig.reportageUrl + "icon/police.png",
            TYPE_POLICE,
            3
        ),
        NavigationReportPanelEntity(
            stringMapper.getString(R.string.report_camera),
            servicesConfig.reportageUrl + "icon/camera.png",
            TYPE_SPEED_CAMERA,
            2
        ),
        NavigationReportPanelEntity(
            stringMapper.getString(R.string.report_traffic),
            servicesConfig.reportageUrl + "icon/heavy_traffic.png",
            TYPE_TRAFFIC,
            1
        ),
        NavigationReportPanelEntity(
            stringMapper.getString(R.string.report_trap),
            servicesConfig.reportageUrl + "icon/trap.png",
            TYPE_SPEED_TRAP,
            7
        ),
        NavigationReportPanelEntity(
            stringMapper.getString(R.string.report_accident),
            servicesConfig.reportageUrl + "icon/accident.png",
            TYPE_ACCIDENT,
            6
        ),
        NavigationReportPanelEntity(
            stringMapper.getString(R.string.report_closure),
            servicesConfig.reportageUrl + "icon/road_closure.png",
            TYPE_CLOSED_ROAD,
            8
        )
    )

    /**
     * The request is converted by the proto mapper before submitReport, and the SubmitResult is
     * mapped back to the domain response.
     */
    override suspend fun sendNavigationReport(request: NavigationSendReportRequest): ir.obredex.domain.entity.Result<NavigationSendReportResponse> =
        safeCall {
            val sendReportRequest = request.toSendReportRequestProto()
            val protoType: SubmitResult =
                navigationReportDataSource.submitReport(sendReportRequest)
            return@safeCall protoType.toNavigationSendReportResponse()
        }

    override suspend fun getNavigationReport(request: GetNavigationReportRequestEntity): ir.obredex.domain.entity.Result<NavigationReportResponse> =
        safeCall {
            val getReportRequest = request.toNavigationReportRequestProto()
            val protoType: NavigationReport =
                navigationReportDataSource.getNavigationReports2(getReportRequest)
            return@safeCall protoType.toNavigationReportResponse()
        }

    /**
     * This is the server-side source of panels: the list comes from getReportPanel2, not from the
     * local reportPanels, and the two sources are not combined here.
     */
    override suspend fun fetchNavigationReportPanels(): ir.obredex.domain.entity.Result<List<NavigationReportPanelEntity>> =
        safeCall {
            val panelProto = navigationReportDataSource.getReportPanel2()
            return@safeCall panelProto.toNavigationReportPanelEntities()
        }

}
