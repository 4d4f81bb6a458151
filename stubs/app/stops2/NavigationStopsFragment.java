// Stand-in for src/main/java/app/stops2/NavigationStopsFragment.kt, which stays out of the build (written against navigation-module
// classes the tree doesn't hold). Written from NavigationActivity's calls only; delete it when that file joins.
package app.stops2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The stops around the route (from the parking banner or the sheet).
 */
public class NavigationStopsFragment extends Fragment {
    private static final String IS_FROM_PARKING_BANNER = "isFromParkingBannerKey";

    public static NavigationStopsFragment createFragment() { return createFragmentFromParking(false); }

    public static NavigationStopsFragment createFragmentFromParking(boolean isFromParkingBanner) {
        NavigationStopsFragment fragment = new NavigationStopsFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_FROM_PARKING_BANNER, isFromParkingBanner);
        fragment.setArguments(args);
        return fragment;
    }
}
