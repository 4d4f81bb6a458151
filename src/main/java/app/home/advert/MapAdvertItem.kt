package app.home.advert

import ir.obredex.domain.entity.home.advert.MapAdvertBannerEntity

/**
 * Only EmptyAdvert has a null id. MapAdvertViewModel publishes a new item only when the id
 * changes, so two items with an equal id count as the same.
 */
sealed class MapAdvertItem(open val id: String?) {

    object EmptyAdvert : MapAdvertItem(null)

    /**
     * Home and MapRoutes carry identical data. They stay distinct types so the two placements can
     * be told apart.
     */
    sealed class BannerAdvert(
        override val id: String,
        open val bannerEntity: MapAdvertBannerEntity.Banner
    ) :
        MapAdvertItem(id) {
        data class Home(
            override val id: String,
            override val bannerEntity: MapAdvertBannerEntity.Banner
        ) : BannerAdvert(id, bannerEntity)

        data class MapRoutes(
            override val id: String,
            override val bannerEntity: MapAdvertBannerEntity.Banner
        ) : BannerAdvert(id, bannerEntity)
    }

    sealed class ButtonAdvert(
        override val id: String,
        open val buttonBannerEntity: MapAdvertBannerEntity.ButtonBanner
    ) : MapAdvertItem(id) {
        data class Home(
            override val id: String,
            override val buttonBannerEntity: MapAdvertBannerEntity.ButtonBanner
        ) : ButtonAdvert(id, buttonBannerEntity)
    }
}
