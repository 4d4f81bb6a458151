package replay;

import android.content.Context;
import android.location.Location;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Reads a recorded location log to replay: one fix a line, "latitude,longitude[,bearing,speed,accuracy,time]".
 * Unreadable lines are skipped; a missing file gives an empty list.
 */
public final class LocationLogLoader {
    private LocationLogLoader() {}

    public static List<Location> load(Context context, String path) {
        List<Location> records = new ArrayList<>();
        File file = new File(path);
        if (!file.isAbsolute()) file = new File(context.getFilesDir(), path);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                if (parts.length < 2) continue;
                try {
                    Location location = new Location("replay");
                    location.setLatitude(Double.parseDouble(parts[0]));
                    location.setLongitude(Double.parseDouble(parts[1]));
                    if (parts.length > 2) location.setBearing(Float.parseFloat(parts[2]));
                    if (parts.length > 3) location.setSpeed(Float.parseFloat(parts[3]));
                    if (parts.length > 4) location.setAccuracy(Float.parseFloat(parts[4]));
                    location.setTime(parts.length > 5 ? Long.parseLong(parts[5]) : System.currentTimeMillis());
                    records.add(location);
                } catch (NumberFormatException e) {
                    Timber.w("Skipping location log line: %s", line);
                }
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        return records;
    }
}
