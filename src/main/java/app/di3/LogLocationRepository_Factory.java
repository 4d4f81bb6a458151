/*
 * Dagger factory that exposes a LogLocationRepositoryImpl as a LogLocationRepository through
 * ComponentBindings.asShare. The impl is read from its provider on each get().
 */
package app.di3;

import app.data.repository.LogLocationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.LogLocationRepositoryImpl;

public final class LogLocationRepository_Factory implements Factory<LogLocationRepository> {
  private final ComponentBindings module;

  private final Provider<LogLocationRepositoryImpl> inputProvider;

  private LogLocationRepository_Factory(ComponentBindings module, Provider<LogLocationRepositoryImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public LogLocationRepository get() {
    return proxyProvideDomainA(module, inputProvider.get());
  }

  public static LogLocationRepository_Factory create(ComponentBindings module,
      Provider<LogLocationRepositoryImpl> inputProvider) {
    return new LogLocationRepository_Factory(module, inputProvider);
  }

  /**
   * Unlike most factories in this package, this one passes the module's result through
   * Preconditions.checkNotNull rather than checkNotNullFromProvides. A null result still throws
   * NullPointerException.
   */
  public static LogLocationRepository proxyProvideDomainA(ComponentBindings instance,
      LogLocationRepositoryImpl input) {
    return Preconditions.checkNotNull(instance.asShare(input));
  }
}
