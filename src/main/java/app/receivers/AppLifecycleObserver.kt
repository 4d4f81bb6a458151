/*
 * On each lifecycle start, asks AskActor to check eligibility only once AppStateSource reports
 * itself initialized. AskActor is fetched through dagger.Lazy only when that check passes.
 */
package app.receivers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ask.AskActor
import app.history4.AppStateSource
import dagger.Lazy

class AppLifecycleObserver(
    private val askActor: Lazy<AskActor>,
    private val appNavigationStore: Lazy<AppStateSource>,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        if (appNavigationStore.get().isInitialized()) {
            askActor.get().ensureEligibilityChecked()
        }
    }
}
