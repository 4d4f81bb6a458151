package ir.obredex.infrastructure.workmanager;

import app.data.repository.NavigationRepositories;

import i3.e_2;
import i3.i_2;

/**
 * Stores one supplier and reads it only inside get. Each get call builds a new Factory from the
 * current value.
 */
public final class CheckBaladInstalledWorkerFactory implements e_2<CheckBaladInstalledWorker.Factory> {
  private final i_2<NavigationRepositories> installCheckerProvider;

  private CheckBaladInstalledWorkerFactory(
      i_2<NavigationRepositories> installCheckerProvider) {
    this.installCheckerProvider = installCheckerProvider;
  }

  @Override
  public CheckBaladInstalledWorker.Factory get() {
    return newInstance(installCheckerProvider.get());
  }

  public static CheckBaladInstalledWorkerFactory create(
      i_2<NavigationRepositories> installCheckerProvider) {
    return new CheckBaladInstalledWorkerFactory(installCheckerProvider);
  }

  /**
   * Builds a Factory from a ready instance, with no supplier involved.
   */
  public static CheckBaladInstalledWorker.Factory newInstance(
      NavigationRepositories installChecker) {
    return new CheckBaladInstalledWorker.Factory(installChecker);
  }
}
