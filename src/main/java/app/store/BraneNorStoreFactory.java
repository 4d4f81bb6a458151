package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.BuildConfigProvider;
import i3.e_2;
import i3.i_2;

/**
 * Factory for BraneNorStore. Unlike most factories in this package, it takes
 * BuildConfigProvider first and the dispatcher second.
 */
public final class BraneNorStoreFactory implements e_2<BraneNorStore> {
  private final i_2<BuildConfigProvider> firstProvider;

  private final i_2<ActionDispatcher> secondProvider;

  private BraneNorStoreFactory(i_2<BuildConfigProvider> firstProvider,
      i_2<ActionDispatcher> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public BraneNorStore get() {
    // Argument order follows the BraneNorStore constructor: build config first, then
    // dispatcher. Both are read fresh on every call.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static BraneNorStoreFactory create(i_2<BuildConfigProvider> firstProvider,
      i_2<ActionDispatcher> secondProvider) {
    return new BraneNorStoreFactory(firstProvider, secondProvider);
  }

  public static BraneNorStore newInstance(BuildConfigProvider buildConfigProvider,
      ActionDispatcher actionDispatcher) {
    return new BraneNorStore(buildConfigProvider, actionDispatcher);
  }
}
