/*
 * Sealed base class that the deep-link entity types shown here extend.
 */
package ir.obredex.domain.entity.deeplink

sealed class DeepLinkEntity
