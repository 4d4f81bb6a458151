package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.BuildConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for BraneNorStore. Unlike most factories in this package, it takes
 * BuildConfigProvider first and the dispatcher second.
 */
public final class BraneNorStoreFactory implements Factory<BraneNorStore> {
  private final Provider<BuildConfigProvider> firstProvider;

  private final Provider<ActionDispatcher> secondProvider;

  private BraneNorStoreFactory(Provider<BuildConfigProvider> firstProvider,
      Provider<ActionDispatcher> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public BraneNorStore get() {
    // Argument order follows the BraneNorStore constructor: build config first, then
    // dispatcher. Both are read fresh on every call.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static BraneNorStoreFactory create(Provider<BuildConfigProvider> firstProvider,
      Provider<ActionDispatcher> secondProvider) {
    return new BraneNorStoreFactory(firstProvider, secondProvider);
  }

  public static BraneNorStore newInstance(BuildConfigProvider buildConfigProvider,
      ActionDispatcher actionDispatcher) {
    return new BraneNorStore(buildConfigProvider, actionDispatcher);
  }
}
