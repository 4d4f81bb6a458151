package camera;

/**
 * The navigation map's camera as the map's gesture listeners drive it: the tracking mode the camera follows the
 * location in (2 stops tracking, as a drag does).
 */
public interface CameraController {
    void setMode(int mode);
}
