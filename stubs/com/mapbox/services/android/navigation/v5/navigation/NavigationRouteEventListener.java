// Stand-in for the Mapbox navigation SDK's NavigationRouteEventListener (mapbox-android-navigation
// is not served): the OkHttp event listener a directions call is handed; it adds nothing to
// OkHttp's own.
package com.mapbox.services.android.navigation.v5.navigation;

import okhttp3.EventListener;

public class NavigationRouteEventListener extends EventListener {
}
