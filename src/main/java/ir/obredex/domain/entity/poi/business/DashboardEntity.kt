/*
 * Holds a required token with optional dashboard Uri, next link and device id, all defaulting to
 * null.
 */
package ir.obredex.domain.entity.poi.business

import android.net.Uri

data class DashboardEntity(
    val token: String,
    val dashboardUri: Uri? = null,
    val nextUri: String? = null,
    val deviceId: String? = null
)
