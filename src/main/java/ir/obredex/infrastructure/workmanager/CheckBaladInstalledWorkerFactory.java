/*
 * Builds CheckBaladInstalledWorker.Factory from a NavigationRepositories provider for dependency
 * injection. get resolves the provider on every call and passes the result to newInstance, which
 * constructs the Factory directly.
 */
package ir.obredex.infrastructure.workmanager;

import app.data.repository.NavigationRepositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckBaladInstalledWorkerFactory implements Factory<CheckBaladInstalledWorker.Factory> {
  private final Provider<NavigationRepositories> installCheckerProvider;

  private CheckBaladInstalledWorkerFactory(
      Provider<NavigationRepositories> installCheckerProvider) {
    this.installCheckerProvider = installCheckerProvider;
  }

  @Override
  public CheckBaladInstalledWorker.Factory get() {
    // Nothing is cached, so two get calls yield two distinct Factory objects.
    return newInstance(installCheckerProvider.get());
  }

  public static CheckBaladInstalledWorkerFactory create(
      Provider<NavigationRepositories> installCheckerProvider) {
    return new CheckBaladInstalledWorkerFactory(installCheckerProvider);
  }

  public static CheckBaladInstalledWorker.Factory newInstance(
      NavigationRepositories installChecker) {
    return new CheckBaladInstalledWorker.Factory(installChecker);
  }
}
