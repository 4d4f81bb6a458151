package callbacks;

/**
 * Told of the navigation's alerts.
 */
public interface AlertListener {
}
