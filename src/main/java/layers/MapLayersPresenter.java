/*
 * Loads map layer settings from a repository and reports the results to a store as named actions
 * through dispatch. initLayers is the entry point: it reads whether map representations are
 * enabled. If they are, it converts the given layer keys into visibility pairs, saves them and
 * shows the layers once that save completes; otherwise it shows them at once. Showing layers
 * dispatches the layer map and then, outside navigation mode, streams representations, and each
 * new entity triggers a reload of dynamic layer visibilities. representationsDisposable is the
 * only state kept across calls.
 */
package layers;

import android.util.Pair;

import app.action.BaseActionCreator;
import app.action.StoreAction;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.MapRepresentationRepository;

import io.reactivex.SingleObserver;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns repository results into store actions. Repository work is subscribed on io.reactivex.schedulers.Schedulers.io() and
 * observed on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(). Only the representations subscription is kept, so it is
 * replaced when loading starts again; no other call here can be cancelled.
 */
public class MapLayersPresenter extends BaseActionCreator {

    private io.reactivex.disposables.Disposable representationsDisposable;

    private final MapRepresentationRepository layerRepository;
    /**
     * Used only in the representations onError, to turn the throwable into the payload of
     * ACTION_MAP_REPRESENTATIONS_ERROR.
     */
    private final ExceptionMapper representationRepository;

    public MapLayersPresenter(ActionDispatcher basePresenter, MapRepresentationRepository layerRepository, ExceptionMapper representationRepository) {
        super(basePresenter);
        this.layerRepository = layerRepository;
        this.representationRepository = representationRepository;
    }

    /**
     * Runs after every distinct representations emission. On success it dispatches the stored
     * id/visibility pairs; an error dispatches nothing.
     */
    private void loadDynamicLayerVisibilities() {
        layerRepository.getRepresentationStates()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Pair<String, Boolean>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                            @Override
                            public void onSuccess(List<Pair<String, Boolean>> response) {
                                dispatch(new StoreAction<>(
                                        "ACTION_RELOAD_DYNAMIC_LAYER_IDS_VISIBILITIES",
                                        response
                                ));
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }
                );
    }

    /**
     * The runnable may be null and runs on the main thread only after the write completes. If the
     * write fails it is not run, so on the initLayers path showLayers is not reached.
     */
    private void saveLayerVisibilities(List<Pair<String, Boolean>> layerVisibilities, Runnable successRunnable) {
        layerRepository.setRepresentationsEnabled(layerVisibilities)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        if (successRunnable != null) {
                            successRunnable.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Each key is checked against the prefixes in order and adds at most one pair, and keys that
     * match none are skipped. For keys {"traffic-x", "poi"} the list is [("traffic", false)], and
     * two traffic keys add two identical pairs. An empty map still saves an empty list.
     */
    private void buildLayerVisibilities(Map<String, Boolean> layers, Runnable successRunnable) {
        List<Pair<String, Boolean>> layerVisibilities = new ArrayList<>();
        for (String key : layers.keySet()) {
            if (key.startsWith("favorites-v2-layer")) {
                layerVisibilities.add(new Pair<>("favorites", true));
                continue;
            }
            if (key.startsWith("restrictions")) {
                layerVisibilities.add(new Pair<>("restrictions", true));
                continue;
            }
            if (key.startsWith("traffic")) {
                layerVisibilities.add(new Pair<>("traffic", false));
                continue;
            }
        }
        saveLayerVisibilities(layerVisibilities, successRunnable);
    }


    public void changeMapRepresentation(String representationName) {
        dispatch(new StoreAction<>("ACTION_MAP_REPRESENTATION_CHANGED", representationName));
    }

    public void initLayers(final Map<String, Boolean> layers, final boolean isNavigationMode) {
        layerRepository.getIsMapRepresentationsEnabled()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean mapRepresentationsEnabled) {
                        // When the flag is true, the layer map is first translated and saved, and
                        // showLayers runs as the save's completion callback instead of right away.
                        if (mapRepresentationsEnabled) {
                            buildLayerVisibilities(layers, () -> showLayers(layers, isNavigationMode));
                            // Started right after the save without waiting for it, and with no
                            // observeOn, so its empty callbacks run off the main thread.
                            layerRepository.setAllRepresentationsEnabled(false)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                            return;
                        }
                        // Same dispatch-then-load steps as showLayers, done inline.
                        dispatch(new StoreAction<>("ACTION_INIT_SHOWING_LAYERS", layers));
                        loadMapRepresentations(isNavigationMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the enabled flag cannot be read, layers are shown as if the flag were
                        // false.
                        showLayers(layers, isNavigationMode);
                    }
                });
    }

    private void showLayers(Map<String, Boolean> layers, boolean isNavigationMode) {
        dispatch(new StoreAction<>("ACTION_INIT_SHOWING_LAYERS", layers));
        loadMapRepresentations(isNavigationMode);
    }

    /**
     * In navigation mode nothing is dispatched or subscribed, so no loading action is sent.
     */
    public void loadMapRepresentations(boolean isNavigationMode) {
        if (isNavigationMode) {
            return;
        }
        dispatch(new StoreAction<>("ACTION_MAP_REPRESENTATIONS_START_LOADING", null));

        // distinct drops any entity equal to one already emitted in this subscription, so a
        // repeated response neither dispatches again nor reloads visibilities.
        layerRepository.observeRepresentations()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinct()
                .subscribe(new Observer<MapRepresentationsResponseEntity>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Disposing the previous subscription leaves only the newest stream
                        // dispatching when this method is called again. Without it, each call
                        // would add another live stream.
                        if (representationsDisposable != null) {
                            representationsDisposable.dispose();
                        }
                        representationsDisposable = d;
                    }

                    @Override
                    public void onNext(MapRepresentationsResponseEntity v) {
                        dispatch(new StoreAction<>("ACTION_MAP_REPRESENTATIONS_RECEIVED", v));
                        // Visibilities are reloaded for every distinct entity, after the received
                        // action has been dispatched.
                        loadDynamicLayerVisibilities();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dispatch(new StoreAction<>("ACTION_MAP_REPRESENTATIONS_ERROR", representationRepository.toBaladException(throwable)));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The change action is dispatched only after the repository write completes, and it carries
     * the same id and value. On failure the stack trace is printed and no action is sent.
     */
    public void setDynamicLayerVisibility(String layerId, boolean newVisibility) {
        layerRepository.setRepresentationEnabled(layerId, newVisibility)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        dispatch(new StoreAction<>("ACTION_DYNAMIC_LAYER_VISIBILITY_CHANGE", new Pair<>(layerId, newVisibility)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
