/*
 * Read-only width and height, both zero unless set reflectively.
 */
package app.geometry;

public class Dimensions {
    private int width;
    private int height;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return height;
    }
}
