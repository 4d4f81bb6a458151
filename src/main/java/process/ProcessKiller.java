/*
 * Sends the kill signal to the app's own process id, taken from Process.myPid().
 */
package process;

import android.content.Context;

/**
 * Ends the app's process.
 */
public final class ProcessKiller {
    private ProcessKiller() {}

    public static void kill(Context context) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
