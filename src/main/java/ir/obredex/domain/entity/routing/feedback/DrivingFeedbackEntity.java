/*
 * Captures one snapshot of a driving session for feedback: the device location fix, camera
 * position and zoom, app version, session identifiers, start times, route and an initial point.
 * Values are gathered through the nested Builder, which starts from newInstance, takes any subset
 * of chained setters and ends with build, which copies every builder field into this object. Gson
 * keys come from the SerializedName annotations, and all fields but routeGeometry are final, so
 * the snapshot is fixed once built.
 */
package ir.obredex.domain.entity.routing.feedback;

import com.google.gson.annotations.SerializedName;

public final class DrivingFeedbackEntity {

    @SerializedName("type")
    private final String type;
    @SerializedName("latitude")
    private final double latitude;
    @SerializedName("longitude")
    private final double longitude;

    /**
     * Altitude and the coordinates are doubles, while accuracy, speed and the bearing values are
     * floats, matching the Builder's setter types.
     */
    @SerializedName("altitude")
    private final double altitude;

    @SerializedName("accuracy")
    private final float accuracy;
    @SerializedName("speed")
    private final float speed;

    @SerializedName("bearing")
    private final float bearing;
    @SerializedName("bearingAccuracyDegrees")
    private final float bearingAccuracyDegrees;

    @SerializedName("cameraLatitude")
    private final double cameraLatitude;
    @SerializedName("cameraLongitude")
    private final double cameraLongitude;

    @SerializedName("zoomLevel")
    private final double zoomLevel;

    @SerializedName("versionCode")
    private final int versionCode;

    @SerializedName("navigationSession")
    private final String navigationSession;
    @SerializedName("destinationSession")
    private final String destinationSession;

    /**
     * Both timestamps are stored as given; no unit or ordering check is made between app start and
     * navigation start.
     */
    @SerializedName("appStartTimeMillis")
    private final long appStartTimeMillis;
    @SerializedName("navigationStartTimeMillis")
    private final long navigationStartTimeMillis;

    /**
     * Unlike the other fields this one is not final, though no method here reassigns it after
     * construction; its JSON key is route rather than the field name.
     */
    @SerializedName("route")
    private String routeGeometry;

    @SerializedName("initialLat")
    private final double initialLat;
    @SerializedName("initialLng")
    private final double initialLng;

    /**
     * Public, so it can be called with any Builder directly; it reads the builder's fields at that
     * moment, so later setter calls on the same builder do not change this object.
     */
    public DrivingFeedbackEntity(Builder builder) {
        this.type = builder.type;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.altitude = builder.altitude;
        this.accuracy = builder.accuracy;
        this.speed = builder.speed;

        this.bearing = builder.bearing;
        this.bearingAccuracyDegrees = builder.bearingAccuracyDegrees;

        this.cameraLatitude = builder.cameraLatitude;
        this.cameraLongitude = builder.cameraLongitude;
        this.zoomLevel = builder.zoomLevel;

        this.versionCode = builder.versionCode;

        this.navigationSession = builder.navigationSession;
        this.destinationSession = builder.destinationSession;

        this.appStartTimeMillis = builder.appStartTimeMillis;
        this.navigationStartTimeMillis = builder.navigationStartTimeMillis;

        this.routeGeometry = builder.routeGeometry;

        this.initialLat = builder.initialLat;
        this.initialLng = builder.initialLng;
    }

    /**
     * Quotes only type and the two session strings; routeGeometry is printed unquoted, and a null
     * string shows as the word null.
     */
    @Override
    public String toString() {
        return "DrivingFeedbackEntity{" +
                "type='" + type + '\'' +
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
                ", navigationSession='" + navigationSession + '\'' +
                ", destinationSession='" + destinationSession + '\'' +
                ", appStartTimeMillis=" + appStartTimeMillis +
                ", navigationStartTimeMillis=" + navigationStartTimeMillis +
                ", routeGeometry=" + routeGeometry +
                ", initialLat=" + initialLat +
                ", initialLng=" + initialLng +
                '}';
    }

    /**
     * Mutable accumulator: any field never set keeps Java's default, so unset doubles, floats, the
     * int and the longs become 0 and the strings null, and those values reach the built entity.
     */
    public static class Builder {

        private String type;
        private double latitude;
        private double longitude;
        private double altitude;

        private float accuracy;
        private float speed;
        private float bearing;
        private float bearingAccuracyDegrees;

        private double cameraLatitude;
        private double cameraLongitude;
        private double zoomLevel;

        private int versionCode;
        private String navigationSession;
        private String destinationSession;
        private long appStartTimeMillis;
        private long navigationStartTimeMillis;
        private String routeGeometry;
        private double initialLat;
        private double initialLng;

        /**
         * The only way to obtain a Builder, since its constructor is private.
         */
        public static Builder newInstance() {
            return new Builder();
        }

        private Builder() {
        }

        /**
         * Each setter overwrites any earlier value and returns this builder so calls chain, for
         * example newInstance().setType(t).setSpeed(12.5f).build().
         */
        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setAltitude(double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder setAccuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder setBearingAccuracyDegrees(float bearingAccuracyDegrees) {
            this.bearingAccuracyDegrees = bearingAccuracyDegrees;
            return this;
        }

        public Builder setCameraLatitude(double cameraLatitude) {
            this.cameraLatitude = cameraLatitude;
            return this;
        }

        public Builder setCameraLongitude(double cameraLongitude) {
            this.cameraLongitude = cameraLongitude;
            return this;
        }

        public Builder setZoomLevel(double zoomLevel) {
            this.zoomLevel = zoomLevel;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setNavigationSession(String navigationSession) {
            this.navigationSession = navigationSession;
            return this;
        }

        public Builder setDestinationSession(String destinationSession) {
            this.destinationSession = destinationSession;
            return this;
        }

        public Builder setAppStartTimeMillis(long appStartTimeMillis) {
            this.appStartTimeMillis = appStartTimeMillis;
            return this;
        }

        public Builder setNavigationStartTimeMillis(long navigationStartTimeMillis) {
            this.navigationStartTimeMillis = navigationStartTimeMillis;
            return this;
        }

        public Builder setRouteGeometry(String routeGeometry) {
            this.routeGeometry = routeGeometry;
            return this;
        }

        /**
         * initialLat and initialLng are separate from latitude and longitude; nothing here relates
         * the two pairs, so callers fill each pair themselves.
         */
        public Builder setInitialLat(double initialLat) {
            this.initialLat = initialLat;
            return this;
        }

        public Builder setInitialLng(double initialLng) {
            this.initialLng = initialLng;
            return this;
        }

        /**
         * Can be called repeatedly; each call yields a new entity holding the builder's current
         * values, so one builder can produce several snapshots that differ only in fields changed
         * between calls.
         */
        public DrivingFeedbackEntity build() {
            return new DrivingFeedbackEntity(this);
        }
    }
}
