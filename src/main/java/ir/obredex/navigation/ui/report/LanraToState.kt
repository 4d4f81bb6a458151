package ir.obredex.navigation.ui.report

import ir.obredex.domain.entity.lanrato.ReportBannerEntity

/**
 * What the report banner of the navigation screen shows.
 */
sealed class LanraToState {
    object hidden : LanraToState()

    data class ReportSubmitted(val banner: ReportBannerEntity) : LanraToState()

    data class AskQuestionNow(val banner: ReportBannerEntity) : LanraToState()

    data class AskQuestionLater(val banner: ReportBannerEntity) : LanraToState()

    data class BannerVisible(val banner: ReportBannerEntity) : LanraToState()
}
