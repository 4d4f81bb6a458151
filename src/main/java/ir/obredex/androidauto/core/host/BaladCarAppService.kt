/*
 * Hosts the car app. On creation it injects its dependencies, starts the presentation controller
 * and watches the car connection type, reporting each change to the actor as a connection state.
 * Each new session is reported as projected and gets a CarSession built for its display, holding
 * the registry, actor and intent handler. On destroy it stops watching, reports disconnected and
 * stops the controller.
 */
package ir.obredex.androidauto.core.host

import app.androidauto.AndroidAutoActor
import app.androidauto2.AndroidAutoPresentationController
import android.content.pm.ApplicationInfo
import androidx.car.app.CarAppService
import androidx.car.app.R
import androidx.car.app.Session
import androidx.car.app.SessionInfo
import androidx.car.app.connection.CarConnection
import androidx.car.app.validation.HostValidator
import androidx.lifecycle.Observer
import dagger.android.AndroidInjection
import ir.obredex.domain.entity.androidauto.AndroidAutoConnectionState
import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType
import javax.inject.Inject
import app.intent.IntentHandler
import androidauto.screen.ScreenFactoryRegistry
import session.CarSession

class BaladCarAppService : CarAppService() {

    @Inject
    lateinit var screenRegistry: ScreenFactoryRegistry

    @Inject
    lateinit var androidAutoActor: AndroidAutoActor

    @Inject
    lateinit var presentationAnalyticsSubscriber: AndroidAutoPresentationController

    @Inject
    lateinit var navigationIntentHandler: IntentHandler

    private var carConnection: CarConnection? = null

    override fun onCreate() {
        // Injection must come before super.onCreate and the calls below, because the lateinit
        // fields are read at once. The observer property is already set here because property
        // initializers run at construction.
        AndroidInjection.inject(this)
        super.onCreate()
        presentationAnalyticsSubscriber.start()
        carConnection = CarConnection(applicationContext).also { connection ->
            connection.type.observeForever(connectionStateObserver)
        }
    }

    override fun onDestroy() {
        // observeForever has no lifecycle owner, so the observer must be removed here or it keeps
        // getting updates after the service is gone.
        carConnection?.type?.removeObserver(connectionStateObserver)
        carConnection = null
        androidAutoActor.setConnectionState(AndroidAutoConnectionState.DISCONNECTED)
        presentationAnalyticsSubscriber.stop()
        super.onDestroy()
    }

    override fun createHostValidator(): HostValidator {
        // Debuggable builds accept any host
        return if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            // Non-debuggable builds accept only the hosts listed in the allowlist array resource.
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(R.array.hosts_allowlist_sample)
                .build()
        }
    }

    override fun onCreateSession(sessionInfo: SessionInfo): Session {
        androidAutoActor.setConnectionState(AndroidAutoConnectionState.PROJECTED)
        // Only the main display maps to MAIN; any other display type becomes OTHER.
        val displayType = when (sessionInfo.displayType) {
            SessionInfo.DISPLAY_TYPE_MAIN -> AndroidAutoDisplayType.MAIN
            else -> AndroidAutoDisplayType.OTHER
        }
        return CarSession(
            sessionInfo.sessionId,
            displayType,
            screenRegistry,
            androidAutoActor,
            navigationIntentHandler,
        )
    }

    private val connectionStateObserver = Observer<Int> { state ->
        androidAutoActor.setConnectionState(
            when (state) {
                // Any other type, including not connected and native, reports DISCONNECTED.
                CarConnection.CONNECTION_TYPE_PROJECTION -> AndroidAutoConnectionState.PROJECTED
                else -> AndroidAutoConnectionState.DISCONNECTED
            }
        )
    }
}
