/*
 * Builds AppOpenSuggestionStore by giving an AppOpenSuggestionReducer from the provider to
 * RepositoryModule.provideAppOpenSuggestionStore. get() reads the reducer on each call and
 * delegates to the static provide, which can also be called directly with an existing module and
 * reducer.
 */
package app.di3;

import app.store.AppOpenSuggestionReducer;
import app.store.AppOpenSuggestionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppOpenSuggestionStoreFactory implements Factory<AppOpenSuggestionStore> {
  private final RepositoryModule module;

  private final Provider<AppOpenSuggestionReducer> sourceProvider;

  private AppOpenSuggestionStoreFactory(RepositoryModule module,
      Provider<AppOpenSuggestionReducer> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AppOpenSuggestionStore get() {
    return provide(module, sourceProvider.get());
  }

  public static AppOpenSuggestionStoreFactory create(RepositoryModule module,
      Provider<AppOpenSuggestionReducer> sourceProvider) {
    return new AppOpenSuggestionStoreFactory(module, sourceProvider);
  }

  public static AppOpenSuggestionStore provide(RepositoryModule module,
      AppOpenSuggestionReducer source) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never see a null store.
    return Preconditions.checkNotNullFromProvides(module.provideAppOpenSuggestionStore(source));
  }
}
