/*
 * Chooses, downloads and announces the voice configuration, reading and writing through
 * AppConfigRepository and reporting through dispatched Actions. selectVoiceConfig announces a
 * chosen config as ACTION_VOICE_CONFIG_SELECTED; the current-config read, downloadVoiceConfig and
 * the default fallback all map through it. AppInitPresenter calls syncVoiceConfigs after startup.
 * It saves the config list from the app config, resolves which entry to use against the current
 * one, then stores the app config's voice version. The remaining public methods start single loads
 * or downloads on request, and some return a Disposable the caller can hold to cancel.
 */
package app.config.presenter;

import timber.log.Timber;

import io.reactivex.observers.DisposableSingleObserver;

import app.action.Action;
import app.action.BaseActionCreator;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;

import java.util.List;

public class VoiceConfigPresenter extends BaseActionCreator {

    /**
     * Every read, write and download in this class goes through this repository.
     */
    private final AppConfigRepository voiceConfigRepository;

    VoiceConfigPresenter(
            ActionDispatcher baseDependency,
            AppConfigRepository voiceConfigRepository) {
        super(baseDependency);
        this.voiceConfigRepository = voiceConfigRepository;
    }


    /**
     * The subscription is added to the caller's CompositeDisposable, so clearing that container
     * cancels the load. Errors are only logged.
     */
    public void loadAllVoiceConfigs(io.reactivex.disposables.CompositeDisposable disposables) {
        disposables.add(
                voiceConfigRepository.getVoiceConfigs()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<VoiceConfigEntity>>() {
                            @Override
                            public void accept(List<VoiceConfigEntity> allVoiceConfigs)
                                    throws Exception {
                                postAllVoiceConfigs(allVoiceConfigs);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                            }
                        }));
    }

    /**
     * Returns early without saving anything when the app config carries a null or empty voice
     * list. Otherwise it saves the list and resolves the config to use. Only after a config is
     * resolved does it store the app config's voice version. A failure at any step skips the later
     * ones and is only logged.
     */
    public void syncVoiceConfigs(
            final AppConfigEntity appConfigEntity,
            final VoiceConfigEntity currentVoiceConfig) {
        final List<VoiceConfigEntity> voiceConfigEntities = appConfigEntity.getVoiceConfigEntities();
        if (voiceConfigEntities == null || voiceConfigEntities.isEmpty()) {
            return;
        }
        voiceConfigRepository.saveVoiceConfigs(voiceConfigEntities)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<Boolean, SingleSource<VoiceConfigEntity>>() {
                    @Override
                    public SingleSource<VoiceConfigEntity> apply(Boolean downloadInBackground)
                            throws Exception {
                        return resolveSavedVoiceConfig(voiceConfigEntities,
                                                       currentVoiceConfig,
                                                       downloadInBackground);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSuccess(new Consumer<VoiceConfigEntity>() {
                    @Override
                    public void accept(VoiceConfigEntity voiceConfigEntity) throws Exception {
                        // Runs only after resolution succeeded, so a failed download or default
                        // read leaves the stored voice version unchanged.
                        saveVoiceVersion(appConfigEntity, voiceConfigEntity);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<VoiceConfigEntity>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onSuccess(VoiceConfigEntity voiceConfigEntity) {
                        Timber.d("onSuccess() called with: voiceConfigEntity = [" + voiceConfigEntity + "]");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                })
        ;
    }

    /**
     * Foreground download: passes false as downloadInBackground.
     */
    private SingleSource<VoiceConfigEntity> downloadVoiceConfigNoForce(VoiceConfigEntity newVoiceConfig) {
        return downloadVoiceConfig(newVoiceConfig, false);
    }

    /**
     * Goes through saveVoiceConfig rather than downloadVoiceConfig. It dispatches
     * ACTION_VOICE_CONFIG_DOWNLOADED or ACTION_VOICE_CONFIG_DOWNLOAD_FAILED, but not
     * ACTION_VOICE_CONFIG_SELECTED.
     */
    public io.reactivex.disposables.Disposable downloadVoiceConfigAndNotify(VoiceConfigEntity voiceConfig) {
        return voiceConfigRepository.saveVoiceConfig(voiceConfig)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<VoiceConfigEntity>() {

                    @Override
                    public void onSuccess(VoiceConfigEntity voiceConfigDownloaded) {
                        dispatch(new Action<>("ACTION_VOICE_CONFIG_DOWNLOADED", voiceConfigDownloaded));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dispatch(new Action<>("ACTION_VOICE_CONFIG_DOWNLOAD_FAILED", throwable));
                    }
                });
    }

    /**
     * Background download. Success is already announced through selectVoiceConfig inside
     * downloadVoiceConfig, so onSuccess has nothing left to do. Failure dispatches
     * ACTION_VOICE_CONFIG_DOWNLOAD_FAILED.
     */
    public io.reactivex.disposables.Disposable downloadVoiceConfigInBackground(VoiceConfigEntity newVoiceConfig) {
        return downloadVoiceConfig(newVoiceConfig, true)
                .subscribeWith(new DisposableSingleObserver<VoiceConfigEntity>() {
                    @Override
                    public void onSuccess(VoiceConfigEntity newVoiceConfig) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dispatch(new Action<>("ACTION_VOICE_CONFIG_DOWNLOAD_FAILED", throwable));
                    }
                });
    }

    /**
     * Delegates to resolveVoiceConfig with the list and the current config.
     */
    private SingleSource<VoiceConfigEntity> resolveSavedVoiceConfig(
            List<VoiceConfigEntity> voiceConfigEntities,
            VoiceConfigEntity currentVoiceConfig,
            Boolean downloadInBackground) throws Exception {
        return resolveVoiceConfig(voiceConfigEntities, currentVoiceConfig);
    }

    /**
     * Walks the list in order and stops at the first hit. An entry equal to the current config
     * keeps it as is, with no selection dispatched. An entry with the same id and a higher version
     * is downloaded in the foreground and dispatched as selected. For example, current id 2
     * version 3 against [id 1 v1, id 2 v4] skips id 1 and downloads id 2 v4. A null current
     * config, or no hit, falls back to the repository default, which is dispatched as selected.
     */
    private Single<VoiceConfigEntity> resolveVoiceConfig(
            List<VoiceConfigEntity> voiceConfigEntities,
            VoiceConfigEntity voiceConfigEntity) {
        if (voiceConfigEntity != null) {
            for (VoiceConfigEntity voiceConfig : voiceConfigEntities) {
                if (voiceConfig.equals(voiceConfigEntity)) {
                    return Single.just(voiceConfigEntity);
                } else if (voiceConfig.getId() == voiceConfigEntity.getId()
                           && voiceConfig.getVersion() > voiceConfigEntity.getVersion()) {
                    return downloadVoiceConfig(voiceConfig, false);
                }
            }
        }

        return voiceConfigRepository.getDefaultVoiceConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(new Function<VoiceConfigEntity, VoiceConfigEntity>() {
                    @Override
                    public VoiceConfigEntity apply(VoiceConfigEntity voiceConfigEntity) {
                        return selectVoiceConfig(voiceConfigEntity);
                    }
                });
    }

    /**
     * Dispatching inside map makes every successful read or download announce itself. The
     * observeOn before each such map puts the dispatch on the main thread.
     */
    private VoiceConfigEntity selectVoiceConfig(VoiceConfigEntity voiceConfigEntity) {
        dispatch(new Action<>("ACTION_VOICE_CONFIG_SELECTED",
                            voiceConfigEntity
        ));
        return voiceConfigEntity;
    }

    /**
     * Stores the app config's voice version and blocks until the write completes.
     */
    private void saveVoiceVersion(
            AppConfigEntity appConfigEntity,
            VoiceConfigEntity voiceConfigEntity) throws Exception {
        voiceConfigRepository.storeVoiceVersion(
                appConfigEntity.getVoiceVersion()).blockingAwait();
    }

    /**
     * Looks the config up by id and downloads it in the foreground. All callbacks are empty, so
     * the only visible outcome is the ACTION_VOICE_CONFIG_SELECTED dispatched by
     * downloadVoiceConfig.
     */
    public void downloadVoiceConfigById(int id) {
        voiceConfigRepository.getVoiceConfigById(id)
                .flatMap(new Function<VoiceConfigEntity, SingleSource<VoiceConfigEntity>>() {
                    @Override
                    public SingleSource<VoiceConfigEntity> apply(VoiceConfigEntity newVoiceConfig)
                            throws Exception {
                        return downloadVoiceConfigNoForce(newVoiceConfig);
                    }
                }).subscribe(new SingleObserver<VoiceConfigEntity>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onSuccess(VoiceConfigEntity voiceConfigEntity) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Each success dispatches ACTION_VOICE_CONFIG_SELECTED. During initializeApp, this announces
     * the stored config before syncVoiceConfigs runs.
     */
    public Single<VoiceConfigEntity> getCurrentVoiceConfig() {
        return voiceConfigRepository.getVoiceConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<VoiceConfigEntity, VoiceConfigEntity>() {
                    @Override
                    public VoiceConfigEntity apply(VoiceConfigEntity voiceConfig) {
                        return selectVoiceConfig(voiceConfig);
                    }
                });
    }

    /**
     * Dispatches the full list; loadAllVoiceConfigs is its one caller.
     */
    private void postAllVoiceConfigs(List<VoiceConfigEntity> allVoiceConfigs) throws Exception {
        dispatch(new Action<>("ACTION_ALL_VOICE_CONFIG_LOADED",
                            allVoiceConfigs
        ));

    }

    /**
     * Asks the repository to update the config with the caller's background flag, then announces
     * the result through selectVoiceConfig on the main thread.
     */
    private Single<VoiceConfigEntity> downloadVoiceConfig(
            VoiceConfigEntity voiceConfig,
            boolean downloadInBackground) {
        return voiceConfigRepository.updateVoiceConfig(voiceConfig, downloadInBackground)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<VoiceConfigEntity, VoiceConfigEntity>() {
                    @Override
                    public VoiceConfigEntity apply(VoiceConfigEntity voiceConfigEntity) {
                        return selectVoiceConfig(voiceConfigEntity);
                    }
                });
    }
}
