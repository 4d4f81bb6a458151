/*
 * Builds workers through the WorkerFactory taken from the application's WorkManager configuration
 * and checks the class of each result. The create helper fills WorkerParameters with a random id,
 * empty input data, no tags, fresh runtime extras and two zeros. It passes Runnable::run, which
 * runs a task on the calling thread, then asks for the worker by class name.
 */
package app.work;

import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.mapbox.android.telemetry.balad.BaladTelemetryWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import ir.obredex.RaahApp;
import ir.obredex.infrastructure.workmanager.LogoutWorker;

@RunWith(RobolectricTestRunner.class)
public class AppWorkerFactoryTest {

  @Test
  public void aWorkerWithNoChildFactoryIsBuiltByItsOwnConstructor() {
    // This worker is expected to come from the fallback that builds it by its own constructor.
    assertTrue(create(BaladTelemetryWorker.class) instanceof BaladTelemetryWorker);
  }

  // LogoutWorker has no (Context, WorkerParameters) constructor: only its child factory from the component builds it.
  @Test
  public void aWorkerWithAChildFactoryIsBuiltThroughTheComponent() {
    assertTrue(create(LogoutWorker.class) instanceof LogoutWorker);
  }

  private ListenableWorker create(Class<? extends ListenableWorker> workerClass) {
    // The cast needs the Robolectric application to be a RaahApp.
    RaahApp app = (RaahApp) RuntimeEnvironment.getApplication();
    androidx.work.WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
    WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
        Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
        null, factory, null, null);
    // createWorkerWithDefaultFallback asks the factory first and builds the named class
    // reflectively only when the factory returns null.
    return factory.createWorkerWithDefaultFallback(app, workerClass.getName(), parameters);
  }
}
