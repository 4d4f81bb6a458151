/*
 * Holds restriction details for a city: a message, a help link, option strings and Restriction
 * entries, each mapped to JSON by its SerializedName key.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestrictionOptions {

    @SerializedName("city")
    private String city;
    @SerializedName("message")
    private String message;
    @SerializedName("help_link")
    private String helpLink;
    @SerializedName("options")
    private List<String> options;
    @SerializedName("restrictions")
    private List<Restriction> restrictions;

    /**
     * helpLink is not a parameter, so it stays null here and is set only when Gson fills the field
     * from a help_link key. Both lists are stored as the same references that were passed in.
     */
    public RestrictionOptions(String city, String message, List<String> options, List<Restriction> restrictions) {
        this.city = city;
        this.message = message;
        this.options = options;
        this.restrictions = restrictions;
    }

    public String getCity() {
        return city;
    }

    public String getHelpLink() {
        return helpLink;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<Restriction> getRestrictions() {
        return restrictions;
    }
}
