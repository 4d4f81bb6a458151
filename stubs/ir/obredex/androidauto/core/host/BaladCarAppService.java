// Stand-in for src/main/java/ir/obredex/androidauto/core/host/BaladCarAppService.kt, which stays out of the build (written against navigation-module
// classes the tree doesn't hold). Written from NavigationActivity's calls only; delete it when that file joins.
package ir.obredex.androidauto.core.host;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The car app service the navigation's car intent points at; this stand-in binds nothing.
 */
public class BaladCarAppService extends Service {
    @Override public IBinder onBind(Intent intent) { return null; }
}
