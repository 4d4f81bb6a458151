/*
 * Pairs a path string with a bounding box; the private constructor means instances come only from
 * the static create factory, and both final fields are exposed only through getters.
 */
package ir.obredex.domain.entity.offline.navigation;

import com.mapbox.geojson.BoundingBox;

public class NavigationOfflineEntity {
    private final String path;
    private final BoundingBox boundingBox;

    private NavigationOfflineEntity(String path, BoundingBox boundingBox) {
        this.path = path;
        this.boundingBox = boundingBox;
    }

    public static NavigationOfflineEntity create(String path, BoundingBox boundingBox) {
        return new NavigationOfflineEntity(path, boundingBox);
    }

    public String getPath() {
        return path;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
