package ir.obredex.navigation.ui.report

import ir.obredex.domain.entity.lanrato.ReportBannerEntity

/**
 * What the report banner of the navigation screen shows.
 */
sealed class NavigationReportState {
    object hidden : NavigationReportState()

    /** The report's question, asked with its answer buttons until it is answered or its time runs out. */
    data class Questionnaire(val banner: ReportBannerEntity) : NavigationReportState()

    data class AskQuestionNow(val banner: ReportBannerEntity) : NavigationReportState()

    data class AskQuestionLater(val banner: ReportBannerEntity) : NavigationReportState()

    data class BannerVisible(val banner: ReportBannerEntity) : NavigationReportState()
}
