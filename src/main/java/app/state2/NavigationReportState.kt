/*
 * Holds an immutable snapshot of navigation report data. It covers the banner being shown, step
 * report lists keyed by string, and the report ids already consumed. It also counts shown reports
 * per key and carries map features, panel items and the way, direction and location used when
 * sending a report from the panel.
 */
package app.state2

import android.location.Location
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import ir.obredex.domain.entity.lanrato.ReportBannerEntity
import ir.obredex.domain.entity.lanrato.ShowingReportBannerEntity
import ir.obredex.domain.entity.lanrato.StepReportEntity

data class NavigationReportStoreState(
    val showingReportBannerEntity: ShowingReportBannerEntity? = null,
    val lastConsumedStepReport: StepReportEntity? = null,
    val stepReportsMap: Map<String, List<StepReportEntity>>? = null,
    val consumedStepReportIds: Set<String> = setOf(),
    val showedReportsMap: Map<String, Int> = mapOf(),

    val reportsFeatureCollection: FeatureCollection? = null,
    val reportPanelItems: List<NavigationReportPanelEntity>? = null,
    val sendReportFromPanelWayId: String? = null,
    val sendReportFromPanelWayDirection: String = "",
    val sendReportFromPanelLocation: Location? = null,
) {
    /**
     * Each cast yields null when no banner is showing or the banner is not of that subtype.
     */
    val userClickedBanner: ShowingReportBannerEntity.UserClicked? get() = showingReportBannerEntity as? ShowingReportBannerEntity.UserClicked
    val inProgressBanner: ShowingReportBannerEntity.InProgress? get() = showingReportBannerEntity as? ShowingReportBannerEntity.InProgress
    val reportBanner: ReportBannerEntity? get() = showingReportBannerEntity?.stepReport?.banner
    /**
     * Sums the per-key counts, so counts 2 and 3 give 5 and an empty map gives 0.
     */
    val showedReportsCount get() = showedReportsMap.values.sum()

    val hasShowingReportBanner get() = showingReportBannerEntity != null
}
