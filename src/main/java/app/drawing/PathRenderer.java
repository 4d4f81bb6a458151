/*
 * Interface for a drawable shape: a Path and a Paint that implementations rebuild for a target
 * width and height.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

public interface PathRenderer {
    public boolean hasPath();

    public Path getPath();
    public Paint getPaint();
    public void updatePath(int width, int height);
    public Path getScaledPath(int width, int height);
}
