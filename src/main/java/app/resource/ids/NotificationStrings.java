/*
 * Gathers string resource ids for durations, times of day, distances, warning levels and
 * notification text. Every field reads R.string, so each resolves with getString. Entries with
 * format arguments take them through getString(id, args).
 */
package app.resource.ids;

public final class NotificationStrings {
    /**
     * durationSeparator and time_parts_separator below read two distinct R entries, so editing one
     * string leaves the other unchanged.
     */
    public static int days = ir.obredex.R.string.days;
    public static int hours = ir.obredex.R.string.hours;
    public static int minutes = ir.obredex.R.string.minutes;
    public static int durationSeparator = ir.obredex.R.string.durationSeparator;
    public static int beforeSunrise = ir.obredex.R.string.beforeSunrise;
    public static int morning = ir.obredex.R.string.morning;
    public static int noon = ir.obredex.R.string.noon;
    public static int afterSunset = ir.obredex.R.string.afterSunset;
    public static int afternoon = ir.obredex.R.string.afternoon;
    /**
     * kilometers and meters read the same R entries as StringResources in app.resources, so both
     * classes resolve to identical text.
     */
    public static int kilometers = ir.obredex.R.string.kilometers;
    public static int meters = ir.obredex.R.string.meters;
    public static int critical_warning = ir.obredex.R.string.critical_warning;
    public static int simple_warning = ir.obredex.R.string.simple_warning;
    public static int info_warning = ir.obredex.R.string.info_warning;
    public static int parkingCount = ir.obredex.R.string.parkingCount;
    public static int storyReminderChannelName = ir.obredex.R.string.storyReminderChannelName;
    public static int remainingTimeLabel = ir.obredex.R.string.remainingTimeLabel;
    public static int notification_remaining_time = ir.obredex.R.string.notification_remaining_time;
    public static int notification_default_message = ir.obredex.R.string.notification_default_message;
    public static int notification_label = ir.obredex.R.string.notification_label;
    public static int time_parts_separator = ir.obredex.R.string.time_parts_separator;
}
