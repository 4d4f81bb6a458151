package com.mapbox.api.directions.v5.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Immutable toll span. SerializedName sets JSON keys that differ from the accessor names, and
 * AutoValue_TollInstruction writes and reads those same keys.
 */
@AutoValue
public abstract class TollInstruction {

    /**
     * This distance along geometry using by the SDK purpose.
     *
     * @return double value.
     */
    @SerializedName("startDistanceAlongGeometry")
    public abstract double startDistanceAlong();

    /**
     * This distance along geometry using by the SDK purpose.
     *
     * @return double value.
     */
    @SerializedName("endDistanceAlongGeometry")
    public abstract double endDistanceAlong();

    /**
     * Return toll instructions object builder.
     *
     * @return TollInstruction.Builder object.
     */
    public abstract TollInstruction.Builder toBuilder();

    /**
     * A Builder for a {@link TollInstruction} object.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Both properties are primitive double, so build() fails unless both setters were called.
         */
        public abstract TollInstruction.Builder startDistanceAlong(double startDistanceAlong);

        public abstract TollInstruction.Builder endDistanceAlong(double endDistanceAlong);

        public abstract TollInstruction build();
    }

    /**
     * Create a new {@link TollInstruction.Builder} that represents a single
     * {@link TollInstruction}.
     *
     * @return this classes {@link TollInstruction.Builder} for creating a {@link TollInstruction}
     */
    public static TollInstruction.Builder builder() {
        // Fresh builder with nothing set.
        return new $AutoValue_TollInstruction.Builder();
    }

    /**
     * Gson type adapter for parsing TollInstruction to JSON.
     *
     * @param gson the built {@link Gson} object
     * @return the type adapter for serializing Java objects to JSON
     */
    public static TypeAdapter<TollInstruction> typeAdapter(Gson gson) {
        // The adapter calls the constructor directly and skips the builder. A missing key in JSON
        // therefore reads as 0.0 instead of failing as build() would.
        return new AutoValue_TollInstruction.GsonTypeAdapter(gson);
    }
}
