/*
 * Re-exports seventeen drawable resource ids from ir.obredex.R, turning snake_case resource names
 * into camelCase fields.
 */
package res;

public final class DrawableIds {
    /**
     * Most images come as a pair. The field ending in Night maps the resource ending in _night,
     * and the field without the suffix maps the resource without it.
     */
    public static int taxiNight = ir.obredex.R.drawable.taxi_night;
    public static int taxi = ir.obredex.R.drawable.taxi;
    public static int metroNight = ir.obredex.R.drawable.metro_night;
    public static int metro = ir.obredex.R.drawable.metro;
    public static int previousArrowNight = ir.obredex.R.drawable.previous_arrow_night;
    public static int previousArrow = ir.obredex.R.drawable.previous_arrow;
    public static int nextArrowNight = ir.obredex.R.drawable.next_arrow_night;
    public static int nextArrow = ir.obredex.R.drawable.next_arrow;
    public static int walkNight = ir.obredex.R.drawable.walk_night;
    public static int walk = ir.obredex.R.drawable.walk;
    public static int busNight = ir.obredex.R.drawable.bus_night;
    public static int bus = ir.obredex.R.drawable.bus;
    /**
     * The two disabled arrows have no night pair.
     */
    public static int previousArrowDisabled = ir.obredex.R.drawable.previous_arrow_disabled;
    public static int nextArrowDisabled = ir.obredex.R.drawable.next_arrow_disabled;
    /**
     * The last three ids stand alone, with no _night resource.
     */
    public static int lastLegIcon = ir.obredex.R.drawable.last_leg_icon;
    public static int notificationIcon = ir.obredex.R.drawable.notification_icon;
    public static int actionIcon = ir.obredex.R.drawable.action_icon;
}
