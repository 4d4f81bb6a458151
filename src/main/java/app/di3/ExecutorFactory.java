package app.di3;

import i3.e_2;
import i3.h_2;
import java.util.concurrent.ExecutorService;

/**
 * Supplies the ExecutorService from module, with no other inputs.
 */
public final class ExecutorFactory implements e_2<ExecutorService> {
  private final NetworkModule2 module;

  private ExecutorFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static ExecutorFactory create(NetworkModule2 module) {
    return new ExecutorFactory(module);
  }

  public static ExecutorService proxyExecutor(NetworkModule2 module) {
    return h_2.e(module.provideExecutorService());
  }

  @Override
  public ExecutorService get() {
    // module is asked again on every call.
    return proxyExecutor(module);
  }
}
