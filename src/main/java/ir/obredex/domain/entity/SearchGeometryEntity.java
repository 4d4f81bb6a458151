/*
 * Describes a search result from the server that has geometry: a type code, display texts, an id,
 * an icon URL, a distance text and a center point. Point-of-interest type codes are the default
 * codes shifted by POI_BOTTOM_BOUND, so 1 and 2 become 101 and 102. equals and hashCode use the
 * type, id, main text, first subtext and distance, and leave out the icon and center point. Each
 * instance reports the server as its source.
 */
package ir.obredex.domain.entity;

public class SearchGeometryEntity implements SearchableEntity {

    public static final int TYPE_SINGLE_DEFAULT = 1; // Single place
    public static final int TYPE_MULTI_DEFAULT = 2; // Bundled places
    public static final int POI_TOP_BOUND = 200;
    public static final int POI_BOTTOM_BOUND = 100;
    /**
     * 100 + 1 = 101, and the multi code below is 100 + 2 = 102.
     */
    public static final int TYPE_SINGLE_POI = POI_BOTTOM_BOUND + TYPE_SINGLE_DEFAULT; // Single place
    public static final int TYPE_MULTI_POI = POI_BOTTOM_BOUND + TYPE_MULTI_DEFAULT; // Bundled places

    private String id;
    private String mainText;
    private String subText1;
    private int type;
    private String iconURL;
    private String distance;
    private LatLngEntity centerPoint;


    public SearchGeometryEntity(int type, String mainText, String subText1, String id, String iconURL, String distance,
                                LatLngEntity centerPoint) {
        this.type = type;
        this.mainText = mainText;
        this.subText1 = subText1;
        this.id = id;
        this.iconURL = iconURL;
        this.distance = distance;
        this.centerPoint = centerPoint;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return mainText;
    }

    @Override
    public String getSource() {
        return SOURCE_SERVER;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean isGeometryType() {
        return true;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSubText1() {
        return subText1;
    }

    public void setSubText1(String subText1) {
        this.subText1 = subText1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getDistance() {
        return distance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SearchGeometryEntity)) return false;
        SearchGeometryEntity other = (SearchGeometryEntity) obj;
        // Calls equals on this object's id, mainText, subText1 and distance, so a null in any of
        // them throws NullPointerException once the earlier checks pass. A null on the other
        // object's side just compares unequal.
        if (type == other.type &&
                id.equals(other.id) &&
                mainText.equals(other.mainText) &&
                subText1.equals(other.subText1) &&
                distance.equals(other.distance)) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme over type plus the four fields that equals
        // compares, with null counted as 0, so equal objects hash equally.
        int result = type;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (mainText != null ? mainText.hashCode() : 0);
        result = 31 * result + (subText1 != null ? subText1.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        return result;
    }

    public LatLngEntity getCenterPoint() {
        return centerPoint;
    }
}
