/*
 * Seeds the map it is given, in place and overwriting existing entries, with keys 0 to 5, where 3,
 * 4 and 5 map to true and 0, 1 and 2 to false.
 */
package app.navigation.route2;

import java.util.HashMap;

class DigitFlagTable {
    private final HashMap<Integer, Boolean> flags;

    DigitFlagTable(HashMap<Integer, Boolean> flags) {
        this.flags = flags;
        fillDefaults(flags);
    }

    private void fillDefaults(HashMap<Integer, Boolean> map) {
        map.put(5, true);
        map.put(4, true);
        map.put(3, true);
        map.put(2, false);
        map.put(1, false);
        map.put(0, false);
    }
}
