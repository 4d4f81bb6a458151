package com.mapbox.api.directions.v5.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class using for the determining where and which lanes are available.
 */
@AutoValue
public abstract class LaneInstructions {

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
     * List of lane instructions.
     *
     * @return list of LaneInstruction.
     * @see LaneInstruction
     */
    public abstract List<LaneInstruction> lanes();

    /**
     * Return lane instructions object builder.
     *
     * @return LaneInstructions.Builder object.
     */
    public abstract Builder toBuilder();

    /**
     * AutoValue builder. Both distances are primitive double and lanes is not marked nullable, so
     * all three must be set before build().
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder startDistanceAlong(double startDistanceAlong);

        public abstract Builder endDistanceAlong(double endDistanceAlong);

        public abstract Builder lanes(List<LaneInstruction> lanes);

        public abstract LaneInstructions build();
    }

    /**
     * Starts an empty builder; the Builder's rule on required properties applies.
     */
    public static Builder builder() {
        return new $AutoValue_LaneInstructions.Builder();
    }

    /**
     * The SerializedName annotations give the distances the JSON keys startDistanceAlongGeometry
     * and endDistanceAlongGeometry, not the accessor names.
     */
    public static TypeAdapter<LaneInstructions> typeAdapter(Gson gson) {
        return new AutoValue_LaneInstructions.GsonTypeAdapter(gson);
    }
}
