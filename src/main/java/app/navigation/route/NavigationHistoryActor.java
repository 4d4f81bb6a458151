package app.navigation.route;

/**
 * Keeps the progress of the current navigation for its history entry: the percentage of the route driven and the
 * distance travelled, until the navigation finishes.
 */
public class NavigationHistoryActor {
    private int progress;
    private double distanceTraveled;
    private boolean finished;

    public void updateHistory(int progress, double distanceTraveled) {
        this.progress = progress;
        this.distanceTraveled = distanceTraveled;
        finished = false;
    }

    public void onFinished() {
        finished = true;
    }

    public int getProgress() { return progress; }

    public double getDistanceTraveled() { return distanceTraveled; }

    public boolean isFinished() { return finished; }
}
