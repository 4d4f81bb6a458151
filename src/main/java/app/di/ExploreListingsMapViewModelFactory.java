/*
 * Dagger factory for ExploreListingsMapViewModel, which needs the Android Application, an
 * AppComponent, a ReviewStateProvider and an AppStateSource. create stores a Provider for each.
 * Every get call reads the four providers in that order and passes the values to newInstance,
 * which constructs a new view model. No module sits in between, so the provider values go straight
 * into the view model constructor.
 */
package app.di;

import app.history4.AppStateSource;
import app.res.AppComponent;
import app.store.ReviewStateProvider;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExploreListingsMapViewModelFactory implements Factory<ExploreListingsMapViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<AppComponent> appComponentProvider;

    private final Provider<ReviewStateProvider> reviewStateProvider ;

    private final Provider<AppStateSource> appStateSourceProvider;

    private ExploreListingsMapViewModelFactory(Provider<Application> applicationProvider,
                                  Provider<AppComponent> appComponentProvider,
                                  Provider<ReviewStateProvider> reviewStateProvider,
                                  Provider<AppStateSource> appStateSourceProvider) {
        this.applicationProvider = applicationProvider;
        this.appComponentProvider = appComponentProvider;
        this.reviewStateProvider = reviewStateProvider;
        this.appStateSourceProvider = appStateSourceProvider;
    }

    public static ExploreListingsMapViewModelFactory create(Provider<Application> applicationProvider,
                                        Provider<AppComponent> appComponentProvider,
                                        Provider<ReviewStateProvider> reviewStateProvider,
                                        Provider<AppStateSource> appStateSourceProvider) {

        return new ExploreListingsMapViewModelFactory(applicationProvider,
                appComponentProvider,
                reviewStateProvider,
                appStateSourceProvider);
    }

    /**
     * The reviewStateProvider parameter is a ReviewStateProvider instance, not a Dagger Provider,
     * while the field of the same name wraps one in a Provider.
     */
    public static ExploreListingsMapViewModel newInstance(Application app, AppComponent appComponent,
                                                          ReviewStateProvider reviewStateProvider, AppStateSource appStateSource) {
        return new ExploreListingsMapViewModel(app, appComponent, reviewStateProvider, appStateSource);
    }

    @Override
    public ExploreListingsMapViewModel get() {
        return newInstance(applicationProvider.get(),
                appComponentProvider.get(),
                reviewStateProvider.get(),
                appStateSourceProvider.get());
    }
}
