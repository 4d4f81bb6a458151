/*
 * Static helpers for spoken route text: distance and duration prefixes built from translation
 * keys, number-to-words for 1 to 999, a speed-to-distance conversion and an int array to set copy.
 */
package com.graphhopper.instruction;

import com.graphhopper.util.Translation;

import java.util.HashSet;

public class Utils {
    /**
     * speed / 3.6 turns km/h into m/s, which is then multiplied by instructionCount; a speed of 36
     * with a count of 5 gives 50.
     */
    public static double getDistanceInTime(int instructionCount, double speed) {
        return (speed / 3.6) * instructionCount;
    }

    public static String getDistancePrefix(int distance, Translation tr, boolean hasPrefixText) {
        if (distance <= 0)
            throw new IllegalArgumentException("Distance must be grater than 0: " + distance);

        String distanceUnitTag;
        // Kilometres are truncated by integer division, so 2500 becomes 2 km. Distances of
        // 1,000,000 or more still exceed 999 after division and make getNumberText throw.
        if(distance >= 1000){
            distance = distance / 1000;
            distanceUnitTag = "km_abbr";
        }else
            distanceUnitTag = "m_abbr";

        String distanceText = getNumberText(distance, tr);

        return (hasPrefixText ? tr.tr("after") + " " : "") + distanceText + " " + tr.tr(distanceUnitTag) + tr.tr("comma") + " ";
    }

    public static String getNumberText(int distance, Translation tr) {
        if(distance < 1 || 999 < distance)
            throw new IllegalArgumentException("Number must be in range [1, 999]: " + distance);

        // Values 1 to 19 each have their own translation key and skip the split below.
        if(distance < 20){
            return tr.tr(String.format("number%d", distance));
        }

        // Split into hundreds, tens and units and join the spoken parts
        String distanceText = "";
        int rem = distance;
        int n = 100;
        // Example 347: 300, then 40, then 7. Example 315 gives 300 and 15, so teens above 100
        // stay whole.
        while(rem > 0){
            // v is the value at this place and below. If it is under 20 it is emitted whole and
            // rem becomes 0, ending the loop. Otherwise rem keeps the lower places and v keeps
            // only this place. For a two-digit input the hundreds pass gives v = 0 (40: v=40,
            // rem=40, v=0) and adds nothing.
            int v = rem % (n * 10);
            rem = v < 20 ? 0 : rem % n;
            v = v - rem;
            n = n / 10;

            if(v != 0){
                if (!distanceText.isEmpty()) {
                    distanceText += tr.tr("connected_and") + " ";
                }
                distanceText += tr.tr(String.format("number%d", v));
            }
        }
        return distanceText;
    }

    public static String getTimePrefix(int passedTime, Translation tr) {
        // passedTime is divided by 60 into whole minutes, so 3725 gives 62 minutes, spoken as 1
        // hour and 2 minutes. More than 999 hours makes getNumberText throw.
        int durationInMinutes = passedTime / 60;

        String durationText = "";
        if(durationInMinutes >= 60){
            durationText += getNumberText(durationInMinutes / 60, tr) + " ";
            durationText += tr.tr("hour_abbr");
        }
        int minute = durationInMinutes % 60;
        // An exact hour has no minute part. An input under 60 gives 0 minutes, so the result is
        // only the comma.
        if(minute != 0) {
            if (!durationText.isEmpty())
                durationText += tr.tr("connected_and") + " ";
            durationText += getNumberText(minute, tr) + " ";
            durationText += tr.tr("min_abbr");
        }

        return durationText + tr.tr("comma") + " ";
    }

    public static HashSet<Integer> intArrayToSet(int[] values) {
        HashSet<Integer> result = new HashSet<>();
        // Null gives an empty set, and duplicate values collapse into one entry.
        if(values != null){
            for(int value : values){
                result.add(value);
            }
        }
        return result;
    }
}
