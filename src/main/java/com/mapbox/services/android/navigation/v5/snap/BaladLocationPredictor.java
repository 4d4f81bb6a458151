package com.mapbox.services.android.navigation.v5.snap;

import android.location.Location;

/**
 * This class predicts the location and speed based on previous speed, time and distance.
 * The predictor is based on an alpha-beta-gamma filter.
 */
public class BaladLocationPredictor {
    // alpha: smoothing constant for distance predictions
    private static final double ALPHA = 0.99;
    // beta: smoothing constant for speed predictions
    private static final double BETA = 0.9;
    // gamma: smoothing constant for acceleration predictions
    private static final double GAMMA = 0.1;

    private double estimatedDistance;
    private double estimatedSpeed;
    private double estimatedAcceleration;
    private double predictedDistance;
    private double predictedSpeed;
    private double predictedAcceleration;
    private long prevUpdateTime;

    // We don't want to be affected by floating point errors so allow some small errors
    private static final double EPSILON = Math.pow(10, -12);

    // Number of consecutive predictions, over which there was no estimate:
    private int consecutiveNoEstimatePredictions = 0;

    // If there have been so many predictions without any updates,
    // then declare that the snapping signal has been lost:
    private static final int MAX_CONSECUTIVE_PREDICT_MOVEMENTS = 4;

    // In any case, don't use any accelerations during predictions after this:
    private static final int MAX_CONSECUTIVE_PREDICTS_WITH_ACCEL = 3;

    // Set when too many predictions were made without an estimate update:
    private boolean signalLost = false;

    // Tolerance value for not trusting location.speed when movement
    // might be delayed by accuracy (eg. on traffic light)
    private static final double ACCURACY_TO_SPEED_TOLERANCE_COEFF = 1;
    // If the accuracy is larger than this, the speed readings will anyway not be trusted
    // so we don't need to do anything:
    private static final double SPEED_VALIDATION_ACCURACY_TOLERANCE_MAX = 1000;
    // Accepted difference between the speed calculated and the location.speed:
    private static final double CALCULATED_TO_CURRENT_SPEED_COEFF = 2;

    /**
     * prevUpdateTime stays 0 until initialize runs, so the first time difference would span the
     * whole nanoTime value.
     */
    public BaladLocationPredictor() {
    }

    /**
     * @param initialDistance     the initial distance from the beginning of the route [units unimportant]
     * @param initialSpeed        the initial speed [distance_unit / second]
     * @param initialAcceleration the initial acceleration [distance_unit / second^2]
     */
    public void initialize(double initialDistance, double initialSpeed, double initialAcceleration) {
        estimatedDistance = initialDistance;
        estimatedSpeed = initialSpeed;
        estimatedAcceleration = initialAcceleration;
        // Resets the estimates and the reference time only. The prediction counter and signalLost
        // keep their values.
        prevUpdateTime = System.nanoTime(); // get ns
    }

    public void initialize(double initialDistance, double initialSpeed) {
        initialize(initialDistance, initialSpeed, 0);
    }

    public void initialize(double initialDistance) {
        initialize(initialDistance, 0, 0);
    }

    /**
     * Predict the current distance and speed, without
     * updating the estimations.
     *
     * @param predictionTime the time at which the prediction is calculated
     */
    public void predictValues(long predictionTime) {
        // [ns]:
        double predTimeDiffNs = predictionTime - prevUpdateTime;
        // [s]:
        double predTimeDiffSec = predTimeDiffNs / Math.pow(10, 9);

        // Don't predict to previous updates
        if (Math.abs(predTimeDiffSec) < EPSILON) {
            // Nanosecond timestamps give differences of at least 1e-9 s, so only an identical time
            // returns here. Earlier times pass through with a negative difference.
            return;
        }

        // prevUpdateTime is not moved, so every prediction is measured from the last update, not
        // from the last prediction.
        consecutiveNoEstimatePredictions++;

        if (consecutiveNoEstimatePredictions >= MAX_CONSECUTIVE_PREDICT_MOVEMENTS) {
            // The fourth prediction in a row without an update flags signal loss and leaves the
            // previous predicted values unchanged.
            signalLost = true;
            return;
        } else if (consecutiveNoEstimatePredictions <= MAX_CONSECUTIVE_PREDICTS_WITH_ACCEL) {
            // Constant-acceleration extrapolation d + v·t + a·t²/2. For example, d=100, v=10, a=2
            // and t=1 s give 111.
            predictedDistance =
                    estimatedDistance + predTimeDiffSec * estimatedSpeed + predTimeDiffSec
                            * predTimeDiffSec
                            / 2 * estimatedAcceleration;
            predictedSpeed = estimatedSpeed + predTimeDiffSec * estimatedAcceleration;
            predictedAcceleration = estimatedAcceleration;
        } else {
            predictedDistance = estimatedDistance + predTimeDiffSec * estimatedSpeed;
            predictedSpeed = estimatedSpeed;
            predictedAcceleration = estimatedAcceleration;
        }
    }

    /**
     * Update {@link #estimatedDistance}, {@link #estimatedSpeed} and {@link #estimatedAcceleration}
     * based on updated {@code distance}, giving more weight to the new reading and to predictions.
     *
     * @param distance   the new reading of distance
     * @param updateTime returned by {@link System#nanoTime()}
     */
    public void updateEstimations(double distance, long updateTime) {
        double predTimeDiffNs = updateTime - prevUpdateTime;
        double predTimeDiffSec = predTimeDiffNs / Math.pow(10, 9);

        // Don't allow identical values, and don't update to previous times
        if (Math.abs(predTimeDiffSec) < EPSILON) {
            return;
        }

        // First, predict the speed and acceleration to the given time of the update
        // reading, to have something to compare with:
        consecutiveNoEstimatePredictions = 0;
        predictValues(updateTime);

        // The internal step update counters can now be reset, since we have found
        // the most recent update
        consecutiveNoEstimatePredictions = 0;
        signalLost = false;

        // According to an a/b-filter 2nd order, only distance is affected by position:
        estimatedDistance = predictedDistance + ALPHA * (distance - predictedDistance);
        // Worked example with t=1 s, a prediction of 100 and a reading of 110 (residual 10):
        // distance becomes 109.9, speed gains 9 and acceleration gains 2.
        estimatedSpeed = predictedSpeed + (BETA / predTimeDiffSec) * (distance - predictedDistance);
        estimatedAcceleration = predictedAcceleration + 2 * GAMMA / predTimeDiffSec / predTimeDiffSec
                * (distance - predictedDistance);

        // Set only after a full update, so rejected readings and predictions leave the reference
        // time untouched.
        prevUpdateTime = updateTime;
    }

    /**
     * Update {@link #estimatedDistance} based on updated {@code distance},
     * giving more weight to the new reading and to predictions.
     *
     * @param distance the new reading of distance
     */
    public void updateEstimations(double distance) {
        updateEstimations(distance, System.nanoTime());
    }

    /**
     * Update {@link #estimatedDistance} and {@link #estimatedSpeed} based on updated {@code location},
     * giving more weight to the new reading and to predictions.
     * The speed calculated will be validated with {@code location.speed} with {@code location.accuracy} tolerance.
     *
     * @param updateTime returned by {@link System#nanoTime()}
     * @param location   the new reading of location
     * @param distance   the new reading of distance
     */
    public void updateEstimationsIfValid(double distance, Location location, long updateTime) {
        // [ns]:
        double predTimeDiffNs = updateTime - prevUpdateTime;

        double predTimeDiffSec = predTimeDiffNs / Math.pow(10, 9);

        // Don't allow identical values, and don't update to previous times
        if (Math.abs(predTimeDiffSec) < EPSILON) {
            return;
        }

        // Average speed since the last estimate, measured from estimatedDistance rather than the
        // prediction.
        double calculatedSpeed = (distance - estimatedDistance) / predTimeDiffSec;
        // Tolerance is in distance units per second. For example, an accuracy of 10 over 2 s gives
        // 5.
        double speedValidationAccuracyTolerance =
                ACCURACY_TO_SPEED_TOLERANCE_COEFF * location.getAccuracy() / predTimeDiffSec;

        boolean isValid = false;

        // Tolerance is very large when accuracy is poor or the interval is short, for example 600
        // over 0.5 s gives 1200. In that case only the ratio to the reported speed is checked.
        if (speedValidationAccuracyTolerance > SPEED_VALIDATION_ACCURACY_TOLERANCE_MAX) {
            if (Math.abs(calculatedSpeed) <= CALCULATED_TO_CURRENT_SPEED_COEFF * location.getSpeed()) {
                isValid = true;
            }
        } else if (location.getSpeed() <= speedValidationAccuracyTolerance) {
            if (Math.abs(calculatedSpeed - location.getSpeed()) < speedValidationAccuracyTolerance) {
                isValid = true;
            }
        } else if (Math.abs(calculatedSpeed) <= CALCULATED_TO_CURRENT_SPEED_COEFF * location.getSpeed()) {
            isValid = true;
        }

        // Invalid readings are dropped without touching estimates, counters or time.
        if (isValid) {
            updateEstimations(distance, updateTime);
        }
    }

    /**
     * Update {@link #estimatedDistance} based on updated {@code location},
     * giving more weight to the new reading and to predictions.
     * The speed calculated will be validated with {@code location.speed} with {@code location.accuracy} tolerance.
     *
     * @param distance the new reading of distance
     * @param location the new reading of location
     */
    public void updateEstimationsIfValid(double distance, Location location) {
        updateEstimationsIfValid(distance, location, System.nanoTime());
    }

    /**
     * Predict the current values based on previous data.
     */
    public void predictValues() {
        predictValues(System.nanoTime());
    }

    public double getEstimatedDistance() {
        return estimatedDistance;
    }

    public double getEstimatedSpeed() {
        return estimatedSpeed;
    }

    public double getPredictedDistance() {
        return predictedDistance;
    }

    public double getPredictedSpeed() {
        return predictedSpeed;
    }

    public boolean isSignalLost() {
        return signalLost;
    }
}
