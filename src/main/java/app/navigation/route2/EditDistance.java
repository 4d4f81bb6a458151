/*
 * Computes a string distance in which an insertion, a deletion, a substitution or a swap of two
 * characters each costs one. RouteSelector uses it to compare routes by their leg summary text.
 * Both arguments must be non-null, since their lengths are read first.
 */
package app.navigation.route2;

import java.util.HashMap;
import java.util.Map;

class EditDistance {
    // Edit distance that also counts transpositions; da keeps the last index in a of each character.
    static int editDistance(String a, String b) {
        if (a.length() == 0)
            return b.length();
        if (b.length() == 0)
            return a.length();
        // d[i][j] is the cost for the prefixes ending at a[i] and b[j] inclusive, so the answer is
        // in the last cell; the early returns above are needed because an empty string would give
        // this table a zero dimension.
        int[][] d = new int[a.length()][b.length()];
        Map<Character, Integer> da = new HashMap<>();
        if (a.charAt(0) != b.charAt(0))
            d[0][0] = Math.min(1, 2);
        da.put(Character.valueOf(a.charAt(0)), Integer.valueOf(0));
        int i;
        for (i = 1; i < a.length(); i++) {
            int deletion = d[i - 1][0] + 1;
            int insertion = i + 1 + 1;
            int match = i + ((a.charAt(i) == b.charAt(0)) ? 0 : 1);
            d[i][0] = Math.min(Math.min(deletion, insertion), match);
        }
        for (i = 1; i < b.length(); i++) {
            int deletion = d[0][i - 1] + 1;
            int insertion = i + 1 + 1;
            int match = i + ((a.charAt(0) == b.charAt(i)) ? 0 : 1);
            d[0][i] = Math.min(Math.min(insertion, deletion), match);
        }
        for (i = 1; i < a.length(); i++) {
            // db is the last column in row i where a[i] matched b, or -1 if none yet; l copies it
            // before this cell can update it.
            int db = (a.charAt(i) == b.charAt(0)) ? 0 : -1;
            for (int j = 1; j < b.length(); j++) {
                Integer k = da.get(Character.valueOf(b.charAt(j)));
                int l = db;
                int deletion = d[i - 1][j] + 1;
                int insertion = d[i][j - 1] + 1;
                int match = d[i - 1][j - 1];
                if (a.charAt(i) != b.charAt(j)) {
                    match++;
                } else {
                    db = j;
                }
                // MAX_VALUE marks "no swap possible" and is only compared, never added to, so it
                // cannot overflow.
                int hack = Integer.MAX_VALUE;
                if (k != null && l != -1) {
                    // Example: a="ab", b="ba": d[0][0]=1, d[1][0]=d[0][1]=1; at i=j=1, k=0 and
                    // l=0, so hack=0+0+0+1=1 beats match=2, giving distance 1.
                    hack = ((k == 0 && l == 0) ? 0 : d[Math.max(0, k - 1)][Math.max(0, l - 1)]) + (i - k - 1) + (j - l - 1) + 1;
                }
                d[i][j] = Math.min(Math.min(Math.min(deletion, insertion), match), hack);
            }
            da.put(Character.valueOf(a.charAt(i)), Integer.valueOf(i));
        }
        return d[a.length() - 1][b.length() - 1];
    }
}
