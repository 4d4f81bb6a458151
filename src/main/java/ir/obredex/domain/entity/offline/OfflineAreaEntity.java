/*
 * Holds an offline area's GeoJSON feature collection, a list of unsupported link strings and
 * static metadata, all set by the constructor and read through getters; Gson maps the last two
 * fields to the JSON keys "unsupported_links" and "static".
 */
package ir.obredex.domain.entity.offline;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.FeatureCollection;

import java.util.List;

public class OfflineAreaEntity {

    /**
     * Unannotated, so Gson reads it under its own field name.
     */
    FeatureCollection featureCollection;

    @SerializedName("unsupported_links")
    List<String> unsupportedLinks;

    @SerializedName("static")
    OfflineStaticMetaEntity staticMeta;

    public OfflineAreaEntity(FeatureCollection featureCollection,
                             List<String> unsupportedLinks,
                             OfflineStaticMetaEntity staticMeta) {
        this.featureCollection = featureCollection;
        this.unsupportedLinks = unsupportedLinks;
        this.staticMeta = staticMeta;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    public List<String> getUnsupportedLinks() {
        return unsupportedLinks;
    }

    public OfflineStaticMetaEntity getStaticMeta() {
        return staticMeta;
    }
}
