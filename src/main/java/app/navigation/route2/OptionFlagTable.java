/*
 * Seeds the caller's map in place with fixed defaults for all sixteen keys 0 to 15, overwriting
 * existing entries: ten keys map to true (3, 5, 6, 8, 9, 10, 12, 13, 14, 15) and six to false (0,
 * 1, 2, 4, 7, 11).
 */
package app.navigation.route2;

import java.util.HashMap;

class OptionFlagTable {
    private final HashMap<Integer, Boolean> flags;

    OptionFlagTable(HashMap<Integer, Boolean> flags) {
        // The field and the constructor argument are the same map, so the caller sees the defaults
        // written below.
        this.flags = flags;
        fillDefaults(flags);
    }

    private void fillDefaults(HashMap<Integer, Boolean> map) {
        map.put(7, false);
        map.put(1, false);
        map.put(4, false);
        map.put(2, false);
        map.put(11, false);
        map.put(0, false);
        map.put(5, true);
        map.put(6, true);
        map.put(8, true);
        map.put(10, true);
        map.put(9, true);
        map.put(3, true);
        map.put(14, true);
        map.put(12, true);
        map.put(15, true);
        map.put(13, true);
    }
}
