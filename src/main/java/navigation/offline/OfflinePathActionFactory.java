/*
 * Dagger factory for OfflinePathAction that keeps one provider for the ActionDispatcher and one
 * for the OfflineRepository. Each get() resolves both providers at that moment and constructs a
 * new action creator, passing them in the order the OfflinePathAction constructor expects,
 * dispatcher first. newInstance performs the same construction from concrete objects.
 */
package navigation.offline;

import app.data.repository.ActionDispatcher;
import app.data.repository.OfflineRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflinePathActionFactory implements Factory<OfflinePathAction> {

    private final Provider<ActionDispatcher> presenterProvider;

    private final Provider<OfflineRepository> useCaseProvider;

    private OfflinePathActionFactory(
            Provider<ActionDispatcher> presenterProvider, Provider<OfflineRepository> useCaseProvider) {
        this.presenterProvider = presenterProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public OfflinePathAction get() {
        return newInstance(presenterProvider.get(), useCaseProvider.get());
    }

    public static OfflinePathActionFactory create(
            Provider<ActionDispatcher> presenterProvider,
            Provider<OfflineRepository> useCaseProvider) {
        return new OfflinePathActionFactory(presenterProvider, useCaseProvider);
    }

    public static OfflinePathAction newInstance(
            ActionDispatcher presenter, OfflineRepository offlineAreasUseCase) {
        return new OfflinePathAction(presenter, offlineAreasUseCase);
    }
}
