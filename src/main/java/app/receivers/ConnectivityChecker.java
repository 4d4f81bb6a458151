/*
 * Works out the device's current connectivity and publishes it to ConnectivityRepository.
 * checkConnectionState2 first asks ConnectivityManager whether the active network is connected. If
 * it is not, a disconnected state is stored; otherwise buildConnectivityState picks an integer
 * network type and a fast flag. On API 23 and later the type comes from the active Network's
 * NetworkCapabilities, and on older releases from the legacy NetworkInfo type. The speed of a
 * cellular link is always judged from the legacy NetworkInfo subtype, and the class keeps no state
 * besides the repository.
 */
package app.receivers;

import timber.log.Timber;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import ir.obredex.domain.entity.ConnectivityStateEntity;

import app.state.ConnectivityRepository;

public class ConnectivityChecker {

    private final ConnectivityRepository connectivityRepository;

    public ConnectivityChecker(ConnectivityRepository connectivityRepository) {
        this.connectivityRepository = connectivityRepository;
    }

    private ConnectivityStateEntity buildConnectivityState(ConnectivityManager connectivityManager) {
        int networkType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            networkType = getNetworkType(connectivityManager);
        } else {
            networkType = getLegacyNetworkType(connectivityManager.getActiveNetworkInfo());
        }

        // Only type 2, the value used for cellular or mobile links, needs a subtype check; 1
        // (Wi-Fi) and 5 (VPN) count as fast outright, and the fallback 3 stays slow.
        boolean fast = false;
        if (networkType == 1 || networkType == 5) {
            fast = true;
        } else if (networkType == 2) {
            // The subtype is read from the legacy NetworkInfo even on API 23 and later, where the
            // type itself came from NetworkCapabilities.
            fast = isMobileDataFast(connectivityManager.getActiveNetworkInfo());
        }

        return ConnectivityStateEntity.getConnectedState(networkType, fast);
    }

    @ConnectivityStateEntity.NetworkType
    private int getNetworkType(ConnectivityManager connectivity) {
        Network activeNetwork = connectivity.getActiveNetwork();
        if (activeNetwork != null) {
            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(activeNetwork);
            // An active network without capabilities falls back to 3 rather than being matched to
            // any transport.
            if (capabilities == null) {
                return 3;
            }
            // Transports are tested in the order cellular, Wi-Fi, VPN, so a network reporting both
            // cellular and VPN transports is classed as 2, and 5 is returned only when neither
            // cellular nor Wi-Fi is present.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return 2;
            }

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                return 1;
            }

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return 5;
            }
        }

        // Reached when there is no active network or it has none of the three tested transport
        // groups.
        return 3;
    }

    @ConnectivityStateEntity.NetworkType
    private int getLegacyNetworkType(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return 3;
        }

        // Only TYPE_WIFI and TYPE_MOBILE are mapped; every other legacy type, such as Ethernet,
        // yields 3, so the VPN value 5 is never produced on older releases.
        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }

        if (type == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }

        return 3;
    }

    /**
     * Check if the mobile data connection is fast or not
     *
     * @param networkInfo The network info to check the connection speed of
     * @return {@code true} if the mobile data connection is fast, {@code false} otherwise
     */
    private boolean isMobileDataFast(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return false;
        }

        switch (networkInfo.getSubtype()) {
            // 2G network types
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            // 3G network types
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            // 4G network types
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            // unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            // Any subtype not named above takes this branch and counts as slow.
            default:
                return false;
        }
    }

    public void checkConnectionState2(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        ConnectivityStateEntity connectivityStateEntity;
        // A network that exists but is not yet connected, for example one still connecting, is
        // treated as disconnected.
        if (networkInfo != null && networkInfo.isConnected()) {
            connectivityStateEntity = buildConnectivityState(connectivity);
        } else {
            connectivityStateEntity = ConnectivityStateEntity.getDisconnectedState();
        }
        Timber.d("checkConnectionState() returned: %s", connectivityStateEntity);
        connectivityRepository.updateConnectivityState(connectivityStateEntity);

    }
}
