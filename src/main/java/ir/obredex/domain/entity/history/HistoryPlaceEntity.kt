/*
 * Models history entries as a closed set of variants, each wrapping an immutable data class that
 * carries its own timestamp. The sealed parent exposes id, rank and timeStamp the same way for
 * every variant. Each variant forwards its fields from data through getters and can convert itself
 * into routing, POI or discover-geometry entities. A timestamp changes only by copying the data
 * through copyWithTimeStamp, so an updated entry needs a new variant instance built around the
 * copied data.
 */
package ir.obredex.domain.entity.history

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity

/**
 * Both id and rank may be null; nothing in this class reads or checks them.
 */
sealed class HistoryPlaceEntity(val id: Int?, val rank: Int?) {
    abstract val data: HistoryPlaceDataEntity

    /**
     * Read through data on every access, so it always matches the wrapped data's timestamp.
     */
    val timeStamp
        get() = data.timeStamp

    class Bundle(id: Int?, rank: Int?, override val data: DataEntity) :
        HistoryPlaceEntity(id, rank) {
        val bundleSlug get() = data.bundleSlug
        val displayName get() = data.displayName

        data class DataEntity(
            val displayName: String,
            val bundleSlug: String,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            /**
             * Returns a new DataEntity with only the timestamp replaced; the receiver stays
             * unchanged.
             */
            override fun copyWithTimeStamp(long: Long): DataEntity =
                copy(timeStamp = long)
        }
    }

    class Explorable(id: Int?, rank: Int?, override val data: DataEntity) :
        HistoryPlaceEntity(id, rank) {
        val exploreId get() = data.exploreId
        val regionName get() = data.regionName
        val centerPoint get() = data.centerPoint
        val geometry get() = data.geometry

        data class DataEntity(
            val exploreId: String,
            val regionName: String,
            val centerPoint: LatLngEntity,
            val geometry: com.mapbox.geojson.Geometry,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(long: Long): DataEntity =
                copy(timeStamp = long)
        }

        /**
         * address is passed as null because Explorable data carries no address, and the region
         * name fills the first positional argument.
         */
        fun toDiscoverGeometryDataEntity() = DiscoverGeometryDataEntity(
            regionName,
            address = null,
            geometry = geometry,
            centerPoint = centerPoint
        )

        fun toRoutingPointEntity() = RoutingPointEntity.GeoPoint(centerPoint, regionName)
    }

    /**
     * Open so that a subclass can also implement SavedPlaceHistory, which toRoutingPointEntity
     * checks for.
     */
    open class Poi(id: Int?, rank: Int?, override val data: DataEntity) :
        HistoryPlaceEntity(id, rank) {
        val poiToken get() = data.poiToken
        val title get() = data.title
        val centerPoint get() = data.centerPoint
        val address get() = data.address

        fun toPoiEntity() = PoiEntity.Preview(
            id = poiToken,
            name = title,
            location = com.mapbox.geojson.Point.fromLngLat(centerPoint.longitude, centerPoint.latitude)
        )

        /**
         * A subclass that also implements SavedPlaceHistory routes to its saved place instead; a
         * plain Poi converts the preview built from its token, title and center point.
         */
        fun toRoutingPointEntity(): RoutingPointEntity {
            if (this is SavedPlaceHistory) return savedPlaceEntity.toRoutingPointEntity()
            return toPoiEntity().toRoutingPointEntity()
        }

        data class DataEntity(
            val title: String,
            val poiToken: String,
            val centerPoint: LatLngEntity,
            val address: String,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(long: Long): DataEntity =
                copy(timeStamp = long)
        }
    }

    open class Point(id: Int?, rank: Int?, override val data: DataEntity) :
        HistoryPlaceEntity(id, rank) {
        val address get() = data.address
        val location get() = data.location

        /**
         * Same saved-place check as Poi; otherwise only the raw location is converted, so address
         * plays no part in routing.
         */
        fun toRoutingPointEntity(): RoutingPointEntity {
            if (this is SavedPlaceHistory) return savedPlaceEntity.toRoutingPointEntity()
            return location.toRoutingPointEntity()
        }

        data class DataEntity(
            val location: LatLngEntity,
            val address: String,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(long: Long): DataEntity {
                return copy(timeStamp = long)
            }
        }
    }

    class QueryTerm(id: Int?, rank: Int?, override val data: DataEntity) :
        HistoryPlaceEntity(id, rank) {
        val term get() = data.term

        data class DataEntity(
            val term: String,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(long: Long): DataEntity = copy(timeStamp = long)
        }
    }

    class Geometry(id: Int?, rank: Int?, override val data: DataEntity) :
        HistoryPlaceEntity(id, rank) {
        val title get() = data.title
        val docId get() = data.docId
        val geometry get() = data.geometry
        val address get() = data.address
        val centerPoint get() = data.centerPoint

        data class DataEntity(
            val title: String,
            val docId: String,
            val geometry: com.mapbox.geojson.Geometry,
            val address: String,
            val centerPoint: LatLngEntity,
            override val timeStamp: Long
        ) : HistoryPlaceDataEntity {
            override fun copyWithTimeStamp(long: Long): DataEntity {
                return copy(timeStamp = long)
            }
        }

        /**
         * Routes to the center point labelled with the title, so the full geometry is dropped.
         */
        fun toRoutingPointEntity() = RoutingPointEntity.GeoPoint(centerPoint, title)
    }
}
