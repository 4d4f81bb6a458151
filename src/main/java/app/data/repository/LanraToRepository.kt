package app.data.repository

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.GetLanraToRequestEntity
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity
import ir.obredex.domain.entity.lanrato.LanraToResponse
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.NavigationSendReportResponse

interface LanraToRepository {
    /**
     * Read without suspending, whereas fetching panels goes through the suspend call below, which
     * returns them wrapped in Result.
     */
    val reportPanels: List<LanraToPanelEntity>

    suspend fun fetchLanraToPanels(): Result<List<LanraToPanelEntity>>

    suspend fun getLanraTo(request: GetLanraToRequestEntity): Result<LanraToResponse>

    suspend fun sendLanraTo(request: NavigationSendReportRequest): Result<NavigationSendReportResponse>
}
