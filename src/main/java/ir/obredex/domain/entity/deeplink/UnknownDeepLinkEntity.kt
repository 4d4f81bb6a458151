/*
 * A single shared instance in the DeepLinkEntity hierarchy, with no fields.
 */
package ir.obredex.domain.entity.deeplink

object UnknownDeepLinkEntity : DeepLinkEntity()
