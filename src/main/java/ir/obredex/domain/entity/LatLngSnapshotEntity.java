/*
 * Carries a coordinate, an optional altitude and a snapshot byte array. The three-argument
 * constructor leaves altitude null, and getSnapshot returns the stored array itself.
 */
package ir.obredex.domain.entity;

import java.util.Locale;

public class LatLngSnapshotEntity {

    private Double latitude;
    private Double longitude;
    private Double altitude;
    private byte[] snapshot;

    public LatLngSnapshotEntity(Double latitude, Double longitude, byte[] snapshot) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.snapshot = snapshot;
    }

    public LatLngSnapshotEntity(Double latitude, Double longitude, Double altitude, byte[] snapshot) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.snapshot = snapshot;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public byte[] getSnapshot() {
        return snapshot;
    }

    /**
     * Returns null if either coordinate is missing; otherwise longitude comes first, so latitude
     * 35.7 and longitude 51.4 give "51.4,35.7".
     */
    public String getFormattedLocation() {
        if ((latitude == null || longitude == null)) return null;
        return String.format(Locale.US, "%s,%s",
                longitude,
                latitude);
    }

}
