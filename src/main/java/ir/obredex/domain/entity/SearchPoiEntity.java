/*
 * Extends the geometry search result with tokens, a bundle id, bundle text and bundle paging
 * metadata, and gives those four fields their Gson names. The constructor copies the token list,
 * so later changes to the caller's list do not reach this object, and a null list throws
 * NullPointerException. getTokens hands back the internal copy.
 */
package ir.obredex.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiEntity extends SearchGeometryEntity {

    @SerializedName("tokens")
    List<String> tokens;
    @SerializedName("bundle_id")
    private String bundleId;
    @SerializedName("bundle_paging_meta")
    private BundlePagingMeta bundlePagingMeta;
    @SerializedName("text")
    private String bundleText;


    public SearchPoiEntity(int type, String mainText, String subText1, String id, String imageURL, String distance,
                           List<String> tokens, String bundleId, String bundleText, LatLngEntity centerPoint,
                           BundlePagingMeta bundlePagingMeta) {
        super(type, mainText, subText1, id, imageURL, distance, centerPoint);
        this.tokens = new ArrayList<>(tokens);
        this.bundleId = bundleId;
        this.bundleText = bundleText;
        this.bundlePagingMeta = bundlePagingMeta;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    public List<String> getTokens() {
        return tokens;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleText() {
        return bundleText;
    }

    @Override
    public String getId() {
        // Falls back to the bundle id when no id was given. The parent's equals and hashCode still
        // read the raw id field, not this value.
        return super.getId() != null ? super.getId() : bundleId;
    }

    @Override
    public boolean isGeometryType() {
        return true;
    }

    @Override
    public String getSource() {
        return SOURCE_SERVER;
    }


    public BundlePagingMeta getBundlePagingMeta() {
        return bundlePagingMeta;
    }

}
