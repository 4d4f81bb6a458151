package guidance;

/**
 * The camera's data a navigation's start config may carry for the navigation it starts.
 */
public class CameraData {
}
