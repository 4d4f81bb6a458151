/*
 * Renderer that keeps one reusable Path and an opaque black, anti-aliased fill Paint, and refills
 * the Path from an optional PathSource. Callers set a source, call updatePath with a size, then
 * draw getPath with getPaint.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

public class BasePathRenderer implements PathRenderer {
    public interface PathSource {
        boolean hasPath();
        Path getPathFor(int width, int height);
    }

    protected final Path path = new Path();
    private final Paint paint;
    private PathSource source;

    public BasePathRenderer() {
        super();
        source = null;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
    }

    public void setSource(PathSource source) {
        this.source = source;
    }

    @Override
    public boolean hasPath() {
        return source != null && source.hasPath();
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void updatePath(int width, int height) {
        // Resetting first means a null source, or a source that returns null, leaves an empty path
        // rather than the previous shape.
        path.reset();
        Path delegate = queryDelegatePath(width, height);
        if (delegate != null) path.set(delegate);
    }

    @Override
    public Path getScaledPath(int width, int height) {
        // Ignores width and height and returns the same object as getPath, so any sizing comes
        // from what the source built during updatePath.
        return path;
    }

    protected final Path queryDelegatePath(int width, int height) {
        if (source != null) {
            return source.getPathFor(width, height);
        } else {
            return null;
        }
    }
}
