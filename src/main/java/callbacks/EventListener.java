package callbacks;

/**
 * Told of the navigation view's events.
 */
public interface EventListener {
}
