/*
 * Supplies the ExecutorService made by NetworkModule2.provideExecutorService. It needs no other
 * inputs, so get() just defers to the static proxyExecutor.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.ExecutorService;

public final class ExecutorServiceFactory implements Factory<ExecutorService> {
  private final NetworkModule2 module;

  private ExecutorServiceFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static ExecutorServiceFactory create(NetworkModule2 module) {
    return new ExecutorServiceFactory(module);
  }

  public static ExecutorService proxyExecutor(NetworkModule2 module) {
    // Every call invokes the module again, so whether this yields a new pool depends on that
    // module method. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideExecutorService());
  }

  @Override
  public ExecutorService get() {
    return proxyExecutor(module);
  }
}
