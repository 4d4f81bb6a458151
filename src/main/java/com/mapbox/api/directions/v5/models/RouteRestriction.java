package com.mapbox.api.directions.v5.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class RouteRestriction implements Serializable {

    /**
     * List of restrictions on the route.
     *
     * @return list of Restriction.
     */
    @SerializedName("restrictions")
    public abstract List<Restriction> restrictions();

    /**
     * Extra information message for the restriction.
     *
     * @return String type.
     */
    @SerializedName("message")
    public abstract String message();

    /**
     * Return RouteRestriction object builder.
     *
     * @return RouteRestriction.Builder object.
     */
    public abstract RouteRestriction.Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder restrictions(List<Restriction> restrictions);

        public abstract Builder message(String message);

        public abstract RouteRestriction build();
    }

    public static TypeAdapter<RouteRestriction> typeAdapter(Gson gson) {
        return new AutoValue_RouteRestriction.GsonTypeAdapter(gson);
    }
}
