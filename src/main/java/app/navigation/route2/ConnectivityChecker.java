/*
 * Reports whether the device is online for the RouteLoader contract by asking Android's
 * ConnectivityManager for the active network and answering true only when one exists and is
 * connected.
 */
package app.navigation.route2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

import navigation.RouteLoader;

public class ConnectivityChecker implements RouteLoader {
    private final Context context;

    private final DigitFlagTable flagTable;

    private final OptionFlagTable optionFlags;

    public ConnectivityChecker(Context context) {
        this.context = context;
        this.flagTable = new DigitFlagTable(new HashMap<>());
        this.optionFlags = new OptionFlagTable(new HashMap<>());
    }

    private NetworkInfo activeNetworkInfo(Context context) {
        // The string "connectivity" is the value of Context.CONNECTIVITY_SERVICE, so this is the
        // standard ConnectivityManager lookup.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public boolean isOnline() {
        NetworkInfo networkInfo = activeNetworkInfo(this.context);
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // turns that case into offline instead of a NullPointerException.
        return (networkInfo != null && networkInfo.isConnected());
    }
}
