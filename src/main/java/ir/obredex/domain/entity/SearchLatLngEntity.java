/*
 * Wraps a coordinate as a search result detected on the client: its id is the coordinate's string
 * form, its title is empty, and it reports no geometry.
 */
package ir.obredex.domain.entity;

public class SearchLatLngEntity implements SearchableEntity {
    final LatLngEntity latLng;

    public SearchLatLngEntity(LatLngEntity latLng) {
        this.latLng = latLng;
    }

    @Override
    public String getId() {
        return latLng.toString();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isGeometryType() {
        return false;
    }

    @Override
    public String getSource() {
        return SOURCE_CLIENT_DETECTION;
    }

    public LatLngEntity getLatLng() {
        return latLng;
    }
}
