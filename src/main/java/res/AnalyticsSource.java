package res;

public final class AnalyticsSource {
    public static int segmented_progress_active = ir.obredex.R.color.segmented_progress_active;
    public static int segmented_progress_inactive = ir.obredex.R.color.segmented_progress_inactive;
}
