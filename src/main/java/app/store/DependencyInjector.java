/*
 * Assigns the repositories to a store's navigationViewStore field; AirPollutionStoreFactory calls
 * this right after construction.
 */
package app.store;

import app.data.repository.NavigationRepositories;

public final class DependencyInjector {
    public static void injectDependency(AirPollutionStore instance, NavigationRepositories dependency) {
        instance.navigationViewStore = dependency;
    }
}
