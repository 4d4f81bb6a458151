package snapping;

import android.location.Location;

/**
 * Keeps the latest fix matched to the map.
 */
public class LocationSnapper {
    private Location lastLocation;

    public void onLocation(Location location) {
        if (location != null) lastLocation = location;
    }

    public Location getLastLocation() { return lastLocation; }
}
