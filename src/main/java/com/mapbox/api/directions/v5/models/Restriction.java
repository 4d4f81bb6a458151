package com.mapbox.api.directions.v5.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Immutable restriction entry read from JSON. It implements Serializable, so its property types
 * must stay serializable.
 */
@AutoValue
public abstract class Restriction implements Serializable {

    /**
     * Restriction identification name.
     *
     * @return String type.
     */
    @SerializedName("slug")
    public abstract String slug();

    /**
     * Extra information message for the restriction.
     *
     * @return String type.
     */
    @SerializedName("message")
    public abstract String message();

    /**
     * Boolean value which determines whether the warning should be displayed.
     *
     * @return boolean true or false.
     */
    @SerializedName("is_active")
    public abstract boolean isActive();

    /**
     * Restriction title message.
     *
     * @return String type.
     */
    @SerializedName("full_title")
    public abstract String title();

    /**
     * Return Restriction object builder.
     *
     * @return Restriction.Builder object.
     */
    public abstract Restriction.Builder toBuilder();

    /**
     * This class has no static builder(), so code gets a Builder only through toBuilder() on an
     * existing instance.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Restriction.Builder slug(String slug);

        public abstract Restriction.Builder message(String message);

        public abstract Restriction.Builder isActive(boolean isActive);

        public abstract Restriction.Builder title(String title);

        public abstract Restriction build();
    }

    /**
     * The adapter follows the SerializedName keys. is_active and full_title are snake_case and
     * differ from the accessor names isActive() and title().
     */
    public static TypeAdapter<Restriction> typeAdapter(Gson gson) {
        return new AutoValue_Restriction.GsonTypeAdapter(gson);
    }
}
