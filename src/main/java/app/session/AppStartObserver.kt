package app.session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import navigation.AppNavigationStore
import ask.AskActor

/**
 * On app start, refreshes the ask actor once the app navigation store is initialized.
 */
class AppStartObserver(
    private val askActor: dagger.Lazy<AskActor>,
    private val appNavigationStore: dagger.Lazy<AppNavigationStore>
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The refresh is skipped until the navigation store is initialized. Nothing retries it
        // before the next onStart.
        if (!appNavigationStore.get().isInitialized) {
            return
        }

        askActor.get().refresh()
    }
}
