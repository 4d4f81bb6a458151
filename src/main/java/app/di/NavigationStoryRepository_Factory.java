/*
 * Exposes a NavigationStoryRepository for Dagger through
 * ServiceModule.provideNavigationStoryRepository. That method receives a
 * NavigationStoryRepositoryImpl read from its provider on each get call. The ServiceModule is one
 * fixed reference, and checkNotNullFromProvides turns a null module result into a
 * NullPointerException.
 */
package app.di;

import app.data.repository.NavigationStoryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.NavigationStoryRepositoryImpl;

public final class NavigationStoryRepository_Factory implements Factory<NavigationStoryRepository> {
    private final ServiceModule module;

    private final Provider<NavigationStoryRepositoryImpl> apiProvider;

    private NavigationStoryRepository_Factory(ServiceModule module,
            Provider<NavigationStoryRepositoryImpl> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public NavigationStoryRepository get() {
        return provide(module, apiProvider.get());
    }

    /**
     * Static form of get for callers that already hold the module and the implementation.
     */
    public static NavigationStoryRepository provide(ServiceModule module,
            NavigationStoryRepositoryImpl api) {
        return Preconditions.checkNotNullFromProvides(module.provideNavigationStoryRepository(api));
    }

    public static NavigationStoryRepository_Factory create(ServiceModule module,
            Provider<NavigationStoryRepositoryImpl> apiProvider) {
        return new NavigationStoryRepository_Factory(module, apiProvider);
    }
}
