/*
 * Immutable holder of deep-link state; every field defaults to null or false, so a no-argument
 * instance is the empty state.
 */
package app.state2

import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity

data class DeepLinkStoreState(
    val pendingDeepLink: DeepLinkEntity? = null,
    val deepLinkResponseEntity: DeepLinkResponseEntity? = null,
    val deepLinkError: Throwable? = null,
    val isAppOpenedWithDeepLink: Boolean = false
)
