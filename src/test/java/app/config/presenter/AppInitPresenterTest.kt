/*
 * Checks the waiting period of AppInitPresenter.showUpdateAlertIfNeeded by recording the actions
 * it dispatches for a config that offers a non-forced update. The last alert time comes from a
 * proxied repository and is set some hours before now.
 */
package app.config.presenter

import app.action.BaladAction
import app.data.repository.AppConfigRepository
import com.google.gson.Gson
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.UpdateAlertEntity
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInitPresenterTest {

    /**
     * Only getLastUpdateAlertTime is answered; any other repository call throws and fails the
     * test.
     */
    private fun actionsAfter(hoursSinceLastAlert: Long): List<BaladAction<*>> {
        val lastAlert = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursSinceLastAlert)
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppConfigRepository::class.java)) { _, method, _ ->
            if (method.name == "getLastUpdateAlertTime") lastAlert else throw UnsupportedOperationException(method.name)
        } as AppConfigRepository
        val actions = mutableListOf<BaladAction<*>>()
        // All other dependencies are null, and dispatch is overridden to collect actions instead
        // of sending them.
        val presenter = object : AppInitPresenter(null, repository, null, null, null, null, null, null, null, null) {
            override fun dispatch(action: BaladAction<*>) {
                actions += action
            }
        }
        val config = Gson().fromJson(
            """{"isForceUpdate":false,"isUpdateAvailable":true,"intentUrl":"market://details","intentPackage":""}""",
            AppConfigEntity::class.java,
        )
        presenter.showUpdateAlertIfNeeded(config)
        return actions
    }

    @Test
    fun updateAlertWaitsThreeWholeDaysAfterTheLastOne() {
        // At 71 hours nothing is dispatched, and at 72 hours, three whole days, exactly one
        // update-alert action is dispatched.
        assertEquals(0, actionsAfter(71).size)
        val action = actionsAfter(72).single()
        assertEquals("ACTION_UPDATE_ALERT_REQUIRED", action.type)
        assertEquals(UpdateAlertEntity(false, true, "market://details", ""), action.payload)
    }
}
