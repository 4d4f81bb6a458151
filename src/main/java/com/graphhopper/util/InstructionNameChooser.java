/*
 * Counts how often each non-null name is added, using the map itself as the counter, and remembers
 * the first and the latest name added; bestName picks one of these according to the direction
 * code.
 */
package com.graphhopper.util;

import java.util.HashMap;

public class InstructionNameChooser extends HashMap<String, Integer> {
    private String lastName;
    private String firstName;

    public void addName(String name) {
        if (name == null)
            return;

        if (firstName == null)
            firstName = name;

        // A name seen for the first time starts at 0, so the increment below leaves it at 1; a
        // name added three times maps to 3.
        Integer cnt = 0;
        if (!containsKey(name))
            put(name, cnt);
        else
            cnt = get(name);
        cnt++;
        put(name, cnt);
        lastName = name;
    }

    public String bestName(int intdir) {
        String name;
        // directions 6 and -6 use the most recently added name
        if ((intdir == 6) || (intdir == -6)) {
            name = lastName;
        } else {
            if (firstName != null)
                name = firstName;
            else {
                int count = 0;
                String bestname = null;
                int i;
                // Keeps only a strictly higher count, so on a tie the key met first in HashMap
                // iteration order wins.
                for (String n : keySet()) {
                    i = get(n);
                    if (i > count) {
                        count = i;
                        bestname = n;
                    }
                }
                name = bestname;
            }
        }
        return name;
    }
}
