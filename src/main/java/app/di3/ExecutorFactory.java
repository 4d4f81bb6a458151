package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.ExecutorService;

/**
 * Supplies the ExecutorService from module, with no other inputs.
 */
public final class ExecutorFactory implements Factory<ExecutorService> {
  private final NetworkModule2 module;

  private ExecutorFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static ExecutorFactory create(NetworkModule2 module) {
    return new ExecutorFactory(module);
  }

  public static ExecutorService proxyExecutor(NetworkModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideExecutorService());
  }

  @Override
  public ExecutorService get() {
    // module is asked again on every call.
    return proxyExecutor(module);
  }
}
