/*
 * Contract for navigation report data: a readable reportPanels list plus three suspend calls.
 * These fetch the panels, request a report and send one, each returning its outcome wrapped in the
 * domain Result type. The suspend calls must run inside a coroutine or another suspend function.
 */
package app.data.repository

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.GetNavigationReportRequestEntity
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import ir.obredex.domain.entity.lanrato.NavigationReportResponse
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.NavigationSendReportResponse

interface NavigationReportRepository {
    val reportPanels: List<NavigationReportPanelEntity>

    suspend fun fetchNavigationReportPanels(): Result<List<NavigationReportPanelEntity>>

    suspend fun getNavigationReport(request: GetNavigationReportRequestEntity): Result<NavigationReportResponse>

    suspend fun sendNavigationReport(request: NavigationSendReportRequest): Result<NavigationSendReportResponse>
}
