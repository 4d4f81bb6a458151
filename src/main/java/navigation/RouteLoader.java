package navigation;

/**
 * What the route request controller checks before it loads a route from the network.
 */
public interface RouteLoader {
    boolean isOnline();
}
