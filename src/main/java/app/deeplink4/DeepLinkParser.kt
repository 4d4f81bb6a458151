/*
 * Turns an incoming Android intent into a typed deep-link entity by asking each entity type's
 * tryToParse in a fixed order and keeping the first non-null answer. The parser keeps no state
 * between calls. Every parser receives the same intent. Only the last one, the location-URL
 * parser, also receives the referrer, converted to a string.
 */
package app.deeplink4

import android.content.Intent
import android.net.Uri
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.CommuneConversationDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ContributeTabDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ContributesDeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.ExplorePostDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ExploreRegionAllPostsDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ExploreRegionPostsDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity
import ir.obredex.domain.entity.deeplink.NotificationsDeepLinkEntity
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiAddReviewDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiFacilitiesDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiMenuDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiQuestionDeepLinkEntity
import ir.obredex.domain.entity.deeplink.ProfileDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SupportChatDeepLinkEntity
import ir.obredex.domain.entity.deeplink.UnknownDeepLinkEntity

/**
 * Reads the link an intent carries. The link parsers are tried in turn, each "/p/<id>/..." page
 * before the plain place link that would also take it, and coordinates before the map-service
 * links that must be resolved; an intent no parser accepts (or one without data) is
 * UnknownDeepLinkEntity.
 */
class DeepLinkParser {

    /**
     * The referrer matters only if every earlier parser declines. It reaches
     * LocationUrlDeepLinkEntity as a string, or as null when no referrer was given.
     */
    fun parse(intent: Intent, referrer: Uri?): DeepLinkEntity {
        // An intent without data returns here before any tryToParse is called, so none of the
        // parsers below are consulted for it.
        if (intent.data == null) return UnknownDeepLinkEntity
        // The Elvis chain stops at the first non-null result, so later parsers are never called
        // once one matches, and position decides precedence. For example, a new parser put after
        // PoiDeepLinkEntity never sees links that PoiDeepLinkEntity already accepts. It has to sit
        // above any broader parser it must win against.
        return OpenBaladDeepLinkEntity.tryToParse(intent)
            ?: SupportChatDeepLinkEntity.tryToParse(intent)
            ?: NotificationsDeepLinkEntity.tryToParse(intent)
            ?: ProfileDeepLinkEntity.tryToParse(intent)
            ?: ContributeTabDeepLinkEntity.tryToParse(intent)
            ?: ContributesDeepLinkEntity.tryToParse(intent)
            ?: CommuneConversationDeepLinkEntity.tryToParse(intent)
            ?: PoiAddReviewDeepLinkEntity.tryToParse(intent)
            ?: PoiFacilitiesDeepLinkEntity.tryToParse(intent)
            ?: PoiMenuDeepLinkEntity.tryToParse(intent)
            ?: PoiQuestionDeepLinkEntity.tryToParse(intent)
            ?: PoiDeepLinkEntity.tryToParse(intent)
            ?: BundleDeepLinkEntity.tryToParse(intent)
            ?: SearchSubmitDeepLinkEntity.tryToParse(intent)
            ?: ExplorePostDeepLinkEntity.tryToParse(intent)
            ?: ExploreRegionAllPostsDeepLinkEntity.tryToParse(intent)
            ?: ExploreRegionPostsDeepLinkEntity.tryToParse(intent)
            ?: LatLngZoomDeepLinkEntity.tryToParse(intent)
            ?: LocationUrlDeepLinkEntity.tryToParse(intent, referrer?.toString())
            ?: UnknownDeepLinkEntity
    }
}
