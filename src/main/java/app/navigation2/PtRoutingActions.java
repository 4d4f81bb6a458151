/*
 * Requests public-transport and walking routes on the io scheduler and turns each outcome into a
 * success or failure action on the Android main thread; two methods send plain UI actions. Most
 * public fields start null and are filled after construction by PtRoutingMembersInjector, called
 * from PtRoutingActionsFactory.get. Both request methods need routingHelper, ptRoutingRepository,
 * navigationState and errorMapper assigned before they run. Both return without doing anything
 * when a loaded config marks public transport as hidden. Each subscription goes into the caller's
 * CompositeDisposable, so disposing it cancels pending requests.
 */
package app.navigation2;

import timber.log.Timber;

import androidx.core.util.Pair;

import app.action.Action;
import app.action.BaseActionCreator;
import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;
import app.store.ConfigState;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;
import ir.obredex.domain.entity.pt.PtRouteResultEntity;
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity;

import java.util.ArrayList;

public class PtRoutingActions extends BaseActionCreator {
    /**
     * These fields are public so the injector can assign them. Each is null until its setter runs.
     */
    public RoutingRepository ptRoutingRepository;
    public ConfigState routingHelper;
    public NavigationRepositories navigationState;
    public ExceptionMapper errorMapper;
    public SettingsRepository routingStore;

    public PtRoutingActions(ActionDispatcher dispatcher) {
        super(dispatcher);
    }

    public void requestPtRoute(io.reactivex.disposables.CompositeDisposable disposables, RoutingDataEntity routingData, ArrayList<String> routeResult) {

        // A null config does not block the request. Only a loaded config with public transport
        // hidden returns early, and in that case no action is sent.
        AppConfigEntity config = this.routingHelper.getAppConfig();
        if (config != null && !config.isPtVisible()) {
            return;
        }
        // The repository call runs on Schedulers.io() and the callbacks run on the main thread, so
        // dispatch always happens on the main thread.
        disposables.add(this.ptRoutingRepository.getPtRoute(routingData, routeResult).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableSingleObserver<PtRouteResultEntity>() {
            @Override
            public void onSuccess(PtRouteResultEntity navEntity) {
                PtRoutingActions.this.navigationState.logSyncRetry();
                // The payload pairs the routingData of this request with the result, so handlers
                // can tell which request it answers.
                PtRoutingActions.this.dispatch(
                        new Action<>("ACTION_NAVIGATION_PT_RESULT_RECEIVED",
                                new Pair<>(routingData, navEntity))
                );
            }

            @Override
            public void onError(Throwable e) {
                // The error goes to Timber.e before the failure is dispatched; the payload is the
                // mapped error, not the raw Throwable.
                Timber.e(e);
                PtRoutingActions.this.dispatch(
                        new Action<>("ACTION_NAVIGATION_PT_RESULT_FAILED",
                                PtRoutingActions.this.errorMapper.toBaladException(e))
                );
            }
        }));
    }


    public void requestWalkingRoute(io.reactivex.disposables.CompositeDisposable disposables, RoutingDataEntity routingData) {
        // This uses the same visibility gate as requestPtRoute, including the rule that a null
        // config lets the request through.
        AppConfigEntity config = this.routingHelper.getAppConfig();
        if (config != null && !config.isPtVisible()) {
            return;
        }
        // If routingData has no origin or no destination point, that coordinate stays null and is
        // passed to getWalkingRoute unchanged.
        LatLngEntity originLatLng = null, destinationLatLng = null;

        if (routingData.getOriginPoint() != null)
            originLatLng = routingData.getOriginPoint().getLatLngEntity();

        if (routingData.getDestinationPoint() != null)
            destinationLatLng = routingData.getDestinationPoint().getLatLngEntity();


        disposables.add(this.ptRoutingRepository.getWalkingRoute(originLatLng, destinationLatLng).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableSingleObserver<WalkingRouteResultEntity>() {
            @Override
            public void onSuccess(WalkingRouteResultEntity walkingRouteResult) {
                // On success, the walking path logs through logRouteStarted, where the
                // public-transport path uses logSyncRetry. Both log before they dispatch.
                PtRoutingActions.this.navigationState.logRouteStarted();
                PtRoutingActions.this.dispatch(
                        new Action<>("ACTION_NAVIGATION_WALKING_RESULT_RECEIVED",
                                new Pair<>(routingData, walkingRouteResult))
                );
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                PtRoutingActions.this.dispatch(
                        new Action<>("ACTION_NAVIGATION_WALKING_RESULT_FAILED",
                                PtRoutingActions.this.errorMapper.toBaladException(e))
                );
            }
        }));
    }


    public void openPtSettings() {
        // This action carries a null payload; the creators in this package send an empty Object in
        // other places.
        dispatch(new Action<>("ACTION_OPEN_PT_SETTING", null));
    }

    public void showPtDetail(PtRouteEntity ptRoute) {
        dispatch(new Action<>("ACTION_NAVIGATION_SHOW_PT_DETAIL", ptRoute));
    }
}
