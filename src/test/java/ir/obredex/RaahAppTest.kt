/*
 * Uses the Robolectric application as a RaahApp and checks that it has an injector and that its
 * WorkManager configuration uses the app WorkerFactory. It also checks that repeated calls to
 * WorkManager.getInstance and to the component's mapUrlConfig each return the same object.
 */
package ir.obredex

import androidx.work.WorkManager
import app.work.WorkerFactory
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RaahAppTest {

    @Test
    fun startBuildsTheGraphAndStartsWorkManagerWithTheAppWorkerFactory() {
        val app = RuntimeEnvironment.getApplication() as RaahApp
        assertNotNull(app.androidInjector())
        assertTrue(app.workManagerConfiguration.workerFactory is WorkerFactory)
        assertSame(WorkManager.getInstance(app), WorkManager.getInstance(app))
        assertSame(app.appComponent.mapUrlConfig(), app.appComponent.mapUrlConfig())
    }
}
