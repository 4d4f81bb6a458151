/*
 * Pairs a label with a code and an index, and maps an index to a drawable id. The mapping covers
 * the same 1 to 10 range plus a default as AndroidTextResolver.resolveString. Neither the label
 * nor the code affects which drawable is chosen.
 */
package app.geo;

import drawables.DrawableIds;

public class LabeledIndex {
    private final String label;
    private final int code;
    private int index;

    public LabeledIndex(String label, int code,int index) {
        this.label = label;
        this.code = code;
        this.index = index;
    }

    /**
     * Case 0 and the default return the same flash drawable, so indexes 0, 11 and -1 all look
     * alike.
     */
    public static int resourceForIndex(int index) {
        switch (index) {
            case 0:
                return DrawableIds.flash;
            case 1:
                return DrawableIds.peugeot206;
            case 2:
                return DrawableIds.peugeot405;
            case 3:
                return DrawableIds.dena;
            case 4:
                return DrawableIds.tondar90;
            case 5:
                return DrawableIds.nissanPickup;
            case 6:
                return DrawableIds.paykan;
            case 7:
                return DrawableIds.pride;
            case 8:
                return DrawableIds.samand;
            case 9:
                return DrawableIds.tiba;
            case 10:
                return DrawableIds.zhian;
            default:
                return DrawableIds.flash;

        }
    }

    public int getIndex() {
        return index;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
