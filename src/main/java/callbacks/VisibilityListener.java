package callbacks;

/**
 * Told when the navigation view's preview shows or hides.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
