/*
 * Resolves a deep-link id into its response entity through one Single call.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity

interface DeepLinkApi {
    fun fetchDeepLink(deepLinkId: String): Single<DeepLinkResponseEntity>
}
