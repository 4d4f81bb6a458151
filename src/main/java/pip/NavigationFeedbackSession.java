package pip;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import app.data.repository.NavigationRepositories;
import app.reports.AppLogger;

/**
 * The navigation screen's session as the feedback and logs see it: pause, resume, picture-in-picture, leaving.
 */
public class NavigationFeedbackSession {
    private final Activity activity;
    private final NavigationRepositories analyticsManager;
    private final NavigationStateViewModel stateViewModel;
    private final AppLogger logger;
    private boolean inPictureInPicture;

    public NavigationFeedbackSession(Activity activity, NavigationRepositories analyticsManager,
            NavigationStateViewModel stateViewModel, AppLogger logger) {
        this.activity = activity;
        this.analyticsManager = analyticsManager;
        this.stateViewModel = stateViewModel;
        this.logger = logger;
    }

    public void onPause() { logger.log("NavigationSessionPause"); }

    public void onResume() { logger.log("NavigationSessionResume"); }

    public void onPictureInPicture(boolean isInPictureInPicture) {
        inPictureInPicture = isInPictureInPicture;
        logger.log("NavigationSessionPictureInPicture | " + isInPictureInPicture);
    }

    public void onUserLeaveHint() { logger.log("NavigationSessionUserLeaveHint"); }

    public void onExit() { logger.log("NavigationSessionExit"); }

    /**
     * Whether an activity of this class is the base or top of one of the app's tasks.
     */
    public boolean hasActivity(Class<? extends Activity> activityClass) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (matches(info.baseActivity, activityClass) || matches(info.topActivity, activityClass)) return true;
        }
        return false;
    }

    private static boolean matches(ComponentName component, Class<?> activityClass) {
        return component != null && component.getClassName().equals(activityClass.getName());
    }
}
