/*
 * Value holder for a map label, built only through the factories: empty gives an invisible label
 * with no text, plain a visible one, and highlighted a visible, flagged one. There are no setters,
 * so a state never changes once made. Getters expose the two texts, the visibility, and drawable
 * resource ids for limit and order.
 */
package app.mapscreen;

import app.res.DrawableRes;

public class LabelState {

    private String primary, secondary;
    private boolean visible, highlighted;

    /**
     * Private, so the three factories are the only way to get each combination of flags.
     */
    private LabelState(String primary, String secondary, boolean visible, boolean highlighted) {
        this.primary = primary;
        this.secondary = secondary;
        this.visible = visible;
        this.highlighted = highlighted;
    }

    /**
     * Both texts are null here, so check isVisible before reading getPrimary or getSecondary.
     */
    public static LabelState empty() {
        return new LabelState(null, null, false, false);
    }

    public static LabelState highlighted(String primary, String secondary) {
        return new LabelState(primary, secondary, true, true);
    }

    public static LabelState plain(String primary, String secondary) {
        return new LabelState(primary, secondary, true, false);
    }

    public int getLimit() {
        if(highlighted) {
            return DrawableRes.labelLimitIcon;
        }
        return DrawableRes.labelLimitIcon;
    }

    public int getOrder() {
        return DrawableRes.labelOrderIcon;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getPrimary() {
        return primary;
    }

    public boolean isVisible() {
        return visible;
    }
}
