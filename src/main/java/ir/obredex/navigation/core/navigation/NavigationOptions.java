package ir.obredex.navigation.core.navigation;

/**
 * The options a navigation runs with: the highest speed it shows (km/h), the step its distances are rounded to
 * (meters), the clock format its arrival time is shown in (the summary views' format type, 1 by default), and
 * whether the navigation screen started it.
 */
public class NavigationOptions {
    private final int maxSpeed;
    private final int unitType;
    private final int timeFormatType;
    private final boolean fromNavigationUi;

    private NavigationOptions(Builder builder) {
        this.maxSpeed = builder.maxSpeed;
        this.unitType = builder.unitType;
        this.timeFormatType = builder.timeFormatType;
        this.fromNavigationUi = builder.fromNavigationUi;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        return new Builder().setMaxSpeed(maxSpeed).setUnitType(unitType).setTimeFormatType(timeFormatType).setFromNavigationUi(fromNavigationUi);
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getUnitType() {
        return unitType;
    }

    public int getTimeFormatType() {
        return timeFormatType;
    }

    public boolean isFromNavigationUi() {
        return fromNavigationUi;
    }

    public static class Builder {
        private int maxSpeed = 200;
        private int unitType = 50;
        private int timeFormatType = 1;
        private boolean fromNavigationUi;

        public Builder setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
            return this;
        }

        public Builder setUnitType(int unitType) {
            this.unitType = unitType;
            return this;
        }

        public Builder setTimeFormatType(int timeFormatType) {
            this.timeFormatType = timeFormatType;
            return this;
        }

        public Builder setFromNavigationUi(boolean fromNavigationUi) {
            this.fromNavigationUi = fromNavigationUi;
            return this;
        }

        public NavigationOptions build() {
            return new NavigationOptions(this);
        }
    }
}
