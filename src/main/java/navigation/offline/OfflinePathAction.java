package navigation.offline;

import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity;

import java.util.List;

import app.action.BaseActionCreator;
import app.action.StoreAction;
import app.data.repository.ActionDispatcher;
import app.data.repository.OfflineRepository;

public class OfflinePathAction extends BaseActionCreator {

    private final OfflineRepository offlineAreasUseCase;

    public OfflinePathAction(
            ActionDispatcher presenter,
            OfflineRepository offlineAreasUseCase) {
        super(presenter);
        this.offlineAreasUseCase = offlineAreasUseCase;
    }

    /**
     * Each call subscribes to the repository again, so calling this twice gives two subscriptions
     * that dispatch independently.
     */
    public void retrieveOfflinePaths() {
        y3.b_2 subscription = offlineAreasUseCase.getOfflineNavigationAreas()
                .x(U3.a_2.c())
                .k(x3.a_2.a())
                .z(new W3.a_2<List<OfflineNavigationAreaEntity>>() {
                    @Override
                    public void onNext(List<OfflineNavigationAreaEntity> offlineNavigationAreas) {
                        // Every emitted list is dispatched, an empty one included, and the list is
                        // passed on as received.
                        dispatch(new StoreAction<>("ACTION_OFFLINE_PATH_RETRIEVE", offlineNavigationAreas));
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
