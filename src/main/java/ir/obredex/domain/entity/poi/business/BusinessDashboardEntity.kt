/*
 * Holds a token with an optional dashboard Uri and next-location string.
 */
package ir.obredex.domain.entity.poi.business

import android.net.Uri

data class BusinessDashboardEntity(
    val token: String,
    val dashboardUri: Uri? = null,
    val nextUri: String? = null
)
