/*
 * Immutable web view state whose four nullable fields all default to null, so a no-argument
 * instance holds nothing pending.
 */
package app.state2

import android.net.Uri
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.business.DashboardEntity

data class GenericWebViewState(
    val pendingWebViewUrl: Uri? = null,
    val pendingWebViewTitle: String? = null,
    val dashboardEntity: DashboardEntity? = null,
    val pendingDashboardDeepLink: OpenBaladDeepLinkEntity? = null
)
