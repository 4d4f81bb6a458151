/*
 * Holds one public static int that any code may reassign, because it is not final.
 */
package app.resources;

public final class ResourceIds {
    public static int resourceId = 0x7f0a084f;

}
