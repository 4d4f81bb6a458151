/*
 * Holds one banner button's text, action, colors and icon as strings, filled by Gson from JSON
 * keys or by the constructor, and read through getters.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class BannerButton {
    @SerializedName("text")
    private String text;
    @SerializedName("action")
    private String action;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("icon")
    private final String icon;

    /**
     * The JSON key "color" fills this field, so the text color arrives under that shorter key.
     */
    @SerializedName("color")
    private String textColor;

    /**
     * Argument order differs from field order: textColor is third and backgroundColor last, so
     * callers must follow this signature.
     */
    public BannerButton(String text, String action, String textColor, String icon, String backgroundColor) {
        this.text = text;
        this.action = action;
        this.textColor = textColor;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
    }

    public String getAction() {
        return action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }
}
