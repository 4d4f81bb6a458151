package ir.obredex.navigation.core.navigation;

/**
 * The options a navigation runs with: the highest speed it shows (km/h), the step its distances are rounded to
 * (meters), and whether the navigation screen started it.
 */
public class NavigationOptions {
    private final int maxSpeed;
    private final int unitType;
    private final boolean fromNavigationUi;

    private NavigationOptions(Builder builder) {
        this.maxSpeed = builder.maxSpeed;
        this.unitType = builder.unitType;
        this.fromNavigationUi = builder.fromNavigationUi;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        return new Builder().setMaxSpeed(maxSpeed).setUnitType(unitType).setFromNavigationUi(fromNavigationUi);
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getUnitType() {
        return unitType;
    }

    public boolean isFromNavigationUi() {
        return fromNavigationUi;
    }

    public static class Builder {
        private int maxSpeed = 200;
        private int unitType = 50;
        private boolean fromNavigationUi;

        public Builder setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
            return this;
        }

        public Builder setUnitType(int unitType) {
            this.unitType = unitType;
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
