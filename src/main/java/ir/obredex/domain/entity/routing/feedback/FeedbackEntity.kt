/*
 * Assembles one feedback report for Gson serialization. A Builder collects values through setters,
 * build() passes that builder to the constructor, and the init block copies each value once, so
 * later setter calls on the same builder never change an entity already built. The report pairs a
 * type string and an optional DetailType plus FeedbackDetailEntity with the device position, map
 * camera, app version code, session ids, timestamps and route geometry. The fields are private
 * vals with no getters, so outside code sees them only through the JSON keys from SerializedName
 * or through toString.
 */
package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

/**
 * The constructor is public and takes a whole builder, which is exactly what build() calls.
 */
class FeedbackEntity(builder: Builder) {

    /**
     * This is a free-form string, and nothing here checks it against ROAD_ISSUE or ties it to
     * detailType.
     */
    @SerializedName("type") private val type: String?
    @SerializedName("detailType") private val detailType: DetailType?
    @SerializedName("detailData") private val detailData: FeedbackDetailEntity?
    @SerializedName("latitude") private val latitude: Double?
    @SerializedName("longitude") private val longitude: Double?
    @SerializedName("altitude") private val altitude: Double?
    @SerializedName("accuracy") private val accuracy: Float
    @SerializedName("speed") private val speed: Float
    @SerializedName("bearing") private val bearing: Float
    @SerializedName("bearingAccuracyDegrees") private val bearingAccuracyDegrees: Float
    /**
     * The camera position is stored separately from the device latitude and longitude above, so
     * the two positions can differ within one report.
     */
    @SerializedName("cameraLatitude") private val cameraLatitude: Double
    @SerializedName("cameraLongitude") private val cameraLongitude: Double
    @SerializedName("zoomLevel") private val zoomLevel: Double
    @SerializedName("versionCode") private val versionCode: Int
    @SerializedName("navigationSession") private val navigationSession: String?
    @SerializedName("destinationSession") private val destinationSession: String?
    @SerializedName("appStartTimeMillis") private val appStartTimeMillis: Long
    @SerializedName("navigationStartTimeMillis") private val navigationStartTimeMillis: Long
    /**
     * The JSON key is route, not the property name routeGeometry.
     */
    @SerializedName("route") private var routeGeometry: String?
    @SerializedName("initialLat") private val initialLat: Double
    @SerializedName("initialLng") private val initialLng: Double
    /**
     * This key is the snake_case way_id, unlike the camelCase keys around it.
     */
    @SerializedName("way_id") private val wayId: Long?

    init {
        // Kotlin requires each val to be assigned exactly once before init ends. Each one takes
        // the builder's current value at the moment build() runs.
        type = builder.type
        detailType = builder.detailType
        detailData = builder.detailData
        latitude = builder.latitude
        longitude = builder.longitude
        altitude = builder.altitude
        accuracy = builder.accuracy
        speed = builder.speed
        bearing = builder.bearing
        bearingAccuracyDegrees = builder.bearingAccuracyDegrees
        cameraLatitude = builder.cameraLatitude
        cameraLongitude = builder.cameraLongitude
        zoomLevel = builder.zoomLevel
        versionCode = builder.versionCode
        navigationSession = builder.navigationSession
        destinationSession = builder.destinationSession
        appStartTimeMillis = builder.appStartTimeMillis
        navigationStartTimeMillis = builder.navigationStartTimeMillis
        routeGeometry = builder.routeGeometry
        initialLat = builder.initialLat
        initialLng = builder.initialLng
        wayId = builder.wayId
    }

    /**
     * Joins every field into a debug string, with the prefix DrivingFeedbackEntity, so log
     * searches must match that prefix. Concatenation turns nulls into the text null. Type and both
     * session ids are wrapped in single quotes, e.g. type='road_issue'. detailData prints through
     * the data class's generated toString.
     */
    override fun toString(): String {
        return "DrivingFeedbackEntity{" +
                "type='" + type + '\''.toString() +
                ", detailType=" + detailType +
                ", detailData=" + detailData +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ", bearingAccuracyDegrees=" + bearingAccuracyDegrees +
                ", cameraLatitude=" + cameraLatitude +
                ", cameraLongitude=" + cameraLongitude +
                ", zoomLevel=" + zoomLevel +
                ", versionCode=" + versionCode +
                ", navigationSession='" + navigationSession + '\''.toString() +
                ", destinationSession='" + destinationSession + '\''.toString() +
                ", appStartTimeMillis=" + appStartTimeMillis +
                ", navigationStartTimeMillis=" + navigationStartTimeMillis +
                ", routeGeometry=" + routeGeometry +
                ", initialLat=" + initialLat +
                ", initialLng=" + initialLng +
                ", wayId=" + wayId +
                '}'.toString()
    }

    /**
     * Selects which kind of road problem the report describes. Gson writes each constant as its
     * snake_case name, e.g. WrongMaxSpeed becomes wrong_max_speed.
     */
    enum class DetailType {
        @SerializedName("wrong_name") WrongName,
        @SerializedName("wrong_direction") WrongDirection,
        @SerializedName("wrong_road_type") WrongRoadType,
        @SerializedName("wrong_max_speed") WrongMaxSpeed,
        @SerializedName("road_closed") RoadClosed,
        @SerializedName("road_not_exist") RoadNotExist,
        @SerializedName("add_new_road") AddNewRoad,
        @SerializedName("turn_restriction") TurnRestriction,
        @SerializedName("other") Other;
    }

    /**
     * The private constructor means a builder comes only from newInstance. One builder can be
     * reused for several entities, since each build() takes a fresh snapshot of its values.
     */
    class Builder private constructor() {

        /**
         * The getter is public so the FeedbackEntity init block can read the value. The setter is
         * private, so the value changes only through the set methods below.
         */
        var type: String? = null
            private set

        var detailType: DetailType? = null
            private set

        var detailData: FeedbackDetailEntity? = null
            private set

        var latitude: Double? = null
            private set

        var longitude: Double? = null
            private set

        var altitude: Double? = null
            private set

        /**
         * Primitive fields start at 0, so a report built without setAccuracy, setSpeed and similar
         * calls carries 0 rather than leaving the value out.
         */
        var accuracy: Float = 0.toFloat()
            private set

        var speed: Float = 0.toFloat()
            private set

        var bearing: Float = 0.toFloat()
            private set

        var bearingAccuracyDegrees: Float = 0.toFloat()
            private set

        var cameraLatitude: Double = 0.toDouble()
            private set

        var cameraLongitude: Double = 0.toDouble()
            private set

        var zoomLevel: Double = 0.toDouble()
            private set

        var versionCode: Int = 0
            private set

        var navigationSession: String? = null
            private set

        var destinationSession: String? = null
            private set

        var routeGeometry: String? = null
            private set

        var initialLat: Double = 0.toDouble()
            private set

        var initialLng: Double = 0.toDouble()
            private set

        var wayId: Long? = null
            private set

        var appStartTimeMillis: Long = 0
            private set

        var navigationStartTimeMillis: Long = 0
            private set

        /**
         * Stores the argument and returns this so calls can be chained, e.g.
         * newInstance().setType(ROAD_ISSUE).setSpeed(12f).build().
         */
        fun setType(type: String?): Builder {
            this.type = type
            return this
        }

        fun setDetailType(detailType: DetailType?): Builder {
            this.detailType = detailType
            return this
        }

        fun setDetailData(detailData: FeedbackDetailEntity?): Builder {
            this.detailData = detailData
            return this
        }

        fun setLatitude(latitude: Double?): Builder {
            this.latitude = latitude
            return this
        }

        fun setLongitude(longitude: Double?): Builder {
            this.longitude = longitude
            return this
        }

        fun setAltitude(altitude: Double?): Builder {
            this.altitude = altitude
            return this
        }

        fun setAccuracy(accuracy: Float): Builder {
            this.accuracy = accuracy
            return this
        }

        fun setSpeed(speed: Float): Builder {
            this.speed = speed
            return this
        }

        fun setBearing(bearing: Float): Builder {
            this.bearing = bearing
            return this
        }

        fun setBearingAccuracyDegrees(bearingAccuracyDegrees: Float): Builder {
            this.bearingAccuracyDegrees = bearingAccuracyDegrees
            return this
        }

        fun setCameraLatitude(cameraLatitude: Double): Builder {
            this.cameraLatitude = cameraLatitude
            return this
        }

        fun setCameraLongitude(cameraLongitude: Double): Builder {
            this.cameraLongitude = cameraLongitude
            return this
        }

        fun setZoomLevel(zoomLevel: Double): Builder {
            this.zoomLevel = zoomLevel
            return this
        }

        fun setVersionCode(versionCode: Int): Builder {
            this.versionCode = versionCode
            return this
        }

        fun setNavigationSession(navigationSession: String?): Builder {
            this.navigationSession = navigationSession
            return this
        }

        fun setDestinationSession(destinationSession: String?): Builder {
            this.destinationSession = destinationSession
            return this
        }

        fun setAppStartTimeMillis(appStartTimeMillis: Long): Builder {
            this.appStartTimeMillis = appStartTimeMillis
            return this
        }

        fun setNavigationStartTimeMillis(navigationStartTimeMillis: Long): Builder {
            this.navigationStartTimeMillis = navigationStartTimeMillis
            return this
        }

        fun setRouteGeometry(routeGeometry: String?): Builder {
            this.routeGeometry = routeGeometry
            return this
        }

        fun setInitialLat(initialLat: Double): Builder {
            this.initialLat = initialLat
            return this
        }

        fun setInitialLng(initialLng: Double): Builder {
            this.initialLng = initialLng
            return this
        }

        fun setWayId(wayId: Long?) {
            this.wayId = wayId
        }

        /**
         * Creates a new entity from the values set so far. Any field never set keeps the default
         * declared above.
         */
        fun build(): FeedbackEntity {
            return FeedbackEntity(this)
        }

        companion object {

            /**
             * JvmStatic lets Java callers write Builder.newInstance() instead of going through the
             * Companion object.
             */
            @JvmStatic
            fun newInstance(): Builder {
                return Builder()
            }
        }

    }

    companion object {
        /**
         * A value callers can pass to setType. The class itself never compares type against it.
         */
        const val ROAD_ISSUE = "road_issue"
    }
}
