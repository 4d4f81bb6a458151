/*
 * Point alerts typed DANGEROUS, with a loader that builds them from a comma-separated sample file
 * of lat,lon lines.
 */
package com.graphhopper.alerts.datahandler;

import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DangerousAlertData extends AlertData {

    /**
     * The float values are widened to double by the super call, so they keep only float precision.
     */
    public DangerousAlertData(float lat, float lon) {
        super(lat, lon, "DANGEROUS");
    }

    public static List<DangerousAlertData> loadFromFile() {
        List<DangerousAlertData> data = new ArrayList<>();
        try {
            // The path is relative to the working directory, and the reader is Sentry's
            // file-reader instrumentation.
            try (BufferedReader br = new BufferedReader(new SentryFileReader("sampledata/danger.csv"))) {
                String line;
                while ((line = br.readLine()) != null) {
                    // Each line is read as lat,lon. Any further columns are ignored.
                    // Lines that cannot be read as lat,lon are skipped.
                    String[] tokens = line.split(",");
                    // An empty line splits to a single empty token, length 1, and is skipped here
                    // before any parsing.
                    if (tokens.length < 2) {
                        continue;
                    }
                    try {
                        float lat = Float.parseFloat(tokens[0]);
                        float lon = Float.parseFloat(tokens[1]);
                        data.add(new DangerousAlertData(lat, lon));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
            }
        } catch (IOException e) {
            // An IOException while opening or reading is printed, and the alerts parsed up to that
            // point are returned, possibly none.
            e.printStackTrace();
        }
        return data;
    }
}
