/*
 * Holds one bundle shortcut whose five string fields Gson fills from the JSON keys in the
 * annotations, each field also marked as exposed. Through SearchableEntity it presents itself as a
 * search result: the display name doubles as the title, it never carries geometry, and its source
 * is a fixed label.
 */
package ir.obredex.domain.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BundleShortcutEntity implements SearchableEntity {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("display_name")
    private String displayName;

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("text")
    private String bundleText;

    @Expose
    @SerializedName("symbol_icon")
    private String symbolIcon;

    public BundleShortcutEntity(String id, String displayName, String icon, String bundleText, String symbolIcon) {
        this.id = id;
        this.displayName = displayName;
        this.icon = icon;
        this.bundleText = bundleText;
        this.symbolIcon = symbolIcon;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    public String getBundleText() {
        return bundleText;
    }

    public String getSymbolIcon() {
        return symbolIcon;
    }

    @Override
    public boolean isGeometryType() {
        return false;
    }

    @Override
    public String getSource() {
        // Fixed string for every instance, whatever the deserialized data held.
        return "server";
    }
}
