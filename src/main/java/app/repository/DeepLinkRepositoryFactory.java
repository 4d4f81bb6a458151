/*
 * Produces a DeepLinkRepository from the Application, a DeepLinkApi and an AppConfigRepository.
 * create binds three providers once, and get is then called whenever a repository is needed. get
 * resolves the providers in the order p0, p1, p2 and passes the results straight to newInstance.
 */
package app.repository;

import android.app.Application;

import app.api.DeepLinkApi;

import app.data.repository.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinkRepositoryFactory implements Factory<DeepLinkRepository> {

    private final Provider<Application> p0;
    private final Provider<DeepLinkApi> p1;
    private final Provider<AppConfigRepository> p2;

    private DeepLinkRepositoryFactory(
            Provider<Application> p0,
            Provider<DeepLinkApi> p1,
            Provider<AppConfigRepository> p2
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    public static DeepLinkRepositoryFactory create(
            Provider<Application> p0,
            Provider<DeepLinkApi> p1,
            Provider<AppConfigRepository> p2
    ) {
        return new DeepLinkRepositoryFactory(p0, p1, p2);
    }

    /**
     * Takes already-built values, so code can construct the repository directly without wrapping
     * each dependency in a provider.
     */
    public static DeepLinkRepository newInstance(
            Application application,
            DeepLinkApi deepLinkApi,
            AppConfigRepository appConfigRepository
    ) {
        return new DeepLinkRepository(
                application,
                deepLinkApi,
                appConfigRepository
        );
    }

    @Override
    public DeepLinkRepository get() {
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get()
        );
    }
}
