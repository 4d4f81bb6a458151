package app.traffic;

import com.mapbox.api.directions.v5.models.MaxSpeed;

/**
 * The annotation of the current leg at the user's position: its index in the leg's annotation
 * lists, the distance to it and its values there.
 */
public abstract class CurrentLegAnnotation {

  public static Builder builder() {
    return new AutoValueCurrentLegAnnotation.AutoValueCurrentLegAnnotationBuilder();
  }

  public abstract int getIndex();

  public abstract double getDistanceToAnnotation();

  public abstract Double getDistance();

  public abstract Double getDuration();

  public abstract Double getSpeed();

  public abstract MaxSpeed getMaxspeed();

  public abstract String getCongestion();

  public abstract static class Builder {

    public abstract Builder setIndex(int index);

    public abstract Builder setDistanceToAnnotation(double distanceToAnnotation);

    public abstract Builder setDistance(Double distance);

    public abstract Builder setDuration(Double duration);

    public abstract Builder setSpeed(Double speed);

    public abstract Builder setMaxspeed(MaxSpeed maxspeed);

    public abstract Builder setCongestion(String congestion);

    public abstract CurrentLegAnnotation build();
  }
}
