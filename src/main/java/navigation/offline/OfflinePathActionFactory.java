package navigation.offline;

import app.data.repository.ActionDispatcher;
import app.data.repository.OfflineRepository;

import i3.e_2;
import i3.i_2;

public final class OfflinePathActionFactory implements e_2<OfflinePathAction> {

    private final i_2<ActionDispatcher> presenterProvider;

    private final i_2<OfflineRepository> useCaseProvider;

    private OfflinePathActionFactory(
            i_2<ActionDispatcher> presenterProvider, i_2<OfflineRepository> useCaseProvider) {
        this.presenterProvider = presenterProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public OfflinePathAction get() {
        // Both providers are resolved in parameter order on every call, giving a new
        // OfflinePathAction each time.
        return newInstance(presenterProvider.get(), useCaseProvider.get());
    }

    /**
     * Stores the providers without resolving them; nothing is requested until get().
     */
    public static OfflinePathActionFactory create(
            i_2<ActionDispatcher> presenterProvider,
            i_2<OfflineRepository> useCaseProvider) {
        return new OfflinePathActionFactory(presenterProvider, useCaseProvider);
    }

    /**
     * Usable directly when both dependencies are already at hand, bypassing the providers.
     */
    public static OfflinePathAction newInstance(
            ActionDispatcher presenter, OfflineRepository offlineAreasUseCase) {
        return new OfflinePathAction(presenter, offlineAreasUseCase);
    }
}
