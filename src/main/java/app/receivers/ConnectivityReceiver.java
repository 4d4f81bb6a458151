/*
 * Broadcast receiver that ignores the intent's contents and, on every broadcast, asks
 * ConnectivityChecker to re-read the active network and push the new state.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {

    private final ConnectivityChecker connectivityChecker;

    public ConnectivityReceiver(ConnectivityChecker connectivityChecker) {
        this.connectivityChecker = connectivityChecker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        connectivityChecker.checkConnectionState2(context);
    }
}
