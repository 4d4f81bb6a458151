/*
 * Connects an Android Auto session to the app. Host intents go to the intent handler. Lifecycle
 * changes go to the actor, keyed by session id, a per-process instance number and the display
 * type. Car configuration changes go to the top screen.
 */
package session

import android.content.Intent
import android.content.res.Configuration
import androidauto.screen.ScreenFactoryRegistry
import androidauto.screen.ScreenType
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.androidauto.AndroidAutoActor
import app.intent.IntentHandler
import carconfig.CarConfigurationListener
import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType
import ir.obredex.domain.entity.androidauto.AndroidAutoSessionState
import java.util.concurrent.atomic.AtomicLong

/**
 * One car session: its first screen is the navigation screen from the registry; its lifecycle is
 * reported to the actor under this instance's id, and the host's intents go to the intent handler.
 */
class CarSession(
    private val sessionId: String,
    private val displayType: AndroidAutoDisplayType,
    private val screenRegistry: ScreenFactoryRegistry,
    private val androidAutoActor: AndroidAutoActor,
    private val navigationIntentHandler: IntentHandler,
) : Session(), DefaultLifecycleObserver {

    /**
     * The shared counter starts at zero, so the first session in the process gets 1, the next gets
     * 2, and so on. Two sessions that share a sessionId can still be told apart.
     */
    private val instanceId = instanceCounter.incrementAndGet()

    init {
        // Registering here is what makes the session's lifecycle call onStart, onStop and
        // onDestroy below.
        lifecycle.addObserver(this)
    }

    /**
     * The intent is handled before the screen is built. The first screen is always the navigation
     * screen.
     */
    override fun onCreateScreen(intent: Intent): Screen {
        navigationIntentHandler.handleIntent(intent)
        return screenRegistry.createScreen(ScreenType.NAVIGATION, carContext, sessionId, instanceId, displayType)
    }

    override fun onNewIntent(intent: Intent) {
        navigationIntentHandler.handleIntent(intent)
    }

    /**
     * Only the top screen is told, and only when it implements CarConfigurationListener. Otherwise
     * the change is ignored.
     */
    override fun onCarConfigurationChanged(newConfiguration: Configuration) {
        (carContext.getCarService(ScreenManager::class.java).top as? CarConfigurationListener)
            ?.onConfigurationChanged(newConfiguration)
    }

    override fun onStart(owner: LifecycleOwner) {
        androidAutoActor.sessionStateChanged(sessionId, instanceId, displayType, AndroidAutoSessionState.STARTED)
    }

    override fun onStop(owner: LifecycleOwner) {
        androidAutoActor.sessionStateChanged(sessionId, instanceId, displayType, AndroidAutoSessionState.STOPPED)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        androidAutoActor.sessionDestroyed(sessionId, instanceId, displayType)
        // The observer removes itself once the session is destroyed.
        lifecycle.removeObserver(this)
    }

    companion object {
        private val instanceCounter = AtomicLong()
    }
}
