/*
 * Resolves a raw link string into a DeepLinkResponseEntity through an Rx Single.
 */
package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity

interface DeepLinkRepository {

    fun getDeepLink(link: String): Single<DeepLinkResponseEntity>
}
