/*
 * Loads the stored offline navigation areas in the background and hands them to the app's
 * dispatcher as a store action. retrieveOfflinePaths does the work off the main thread and
 * delivers the results back on it.
 */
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

    public void retrieveOfflinePaths() {
        // The query runs on the io scheduler and results are observed on the Android main thread,
        // so dispatch is always called from the main thread.
        io.reactivex.disposables.Disposable subscription = offlineAreasUseCase.getOfflineNavigationAreas()
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<OfflineNavigationAreaEntity>>() {
                    @Override
                    public void onNext(List<OfflineNavigationAreaEntity> offlineNavigationAreas) {
                        // Each emitted list becomes one StoreAction keyed
                        // ACTION_OFFLINE_PATH_RETRIEVE; an empty list is dispatched like any
                        // other.
                        dispatch(new StoreAction<>("ACTION_OFFLINE_PATH_RETRIEVE", offlineNavigationAreas));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure nothing is dispatched; the error is only logged.
                        android.util.Log.e("OfflinePathAction", "Failed to load offline navigation areas", t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
