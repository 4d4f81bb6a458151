package app.home.advert

import ir.obredex.domain.entity.home.advert.JalnoMexBannerEntity

/**
 * Only EmptyAdvert has a null id. JalnoMexViewModel publishes a new item only when the id
 * changes, so two items with an equal id count as the same.
 */
sealed class JalnoMexItem(open val id: String?) {

    object EmptyAdvert : JalnoMexItem(null)

    /**
     * Home and MapRoutes carry identical data. They stay distinct types so the two placements can
     * be told apart.
     */
    sealed class BannerAdvert(
        override val id: String,
        open val bannerEntity: JalnoMexBannerEntity.Banner
    ) :
        JalnoMexItem(id) {
        data class Home(
            override val id: String,
            override val bannerEntity: JalnoMexBannerEntity.Banner
        ) : BannerAdvert(id, bannerEntity)

        data class MapRoutes(
            override val id: String,
            override val bannerEntity: JalnoMexBannerEntity.Banner
        ) : BannerAdvert(id, bannerEntity)
    }

    sealed class ButtonAdvert(
        override val id: String,
        open val buttonBannerEntity: JalnoMexBannerEntity.ButtonBanner
    ) : JalnoMexItem(id) {
        data class Home(
            override val id: String,
            override val buttonBannerEntity: JalnoMexBannerEntity.ButtonBanner
        ) : ButtonAdvert(id, buttonBannerEntity)
    }
}
