package app.di;

import app.history4.AppStateSource;
import app.res.AppComponent;
import app.store.ReviewStateProvider;

import android.app.Application;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new ExploreListingsMapViewModel on every get() call. Nothing is cached here, so any
 * sharing of one instance has to happen in the caller.
 */
public final class ContextFactory implements e_2<ExploreListingsMapViewModel> {
    private final i_2<Application> applicationProvider;

    private final i_2<AppComponent> appComponentProvider;

    private final i_2<ReviewStateProvider> reviewStateProvider ;

    private final i_2<AppStateSource> appStateSourceProvider;

    private ContextFactory(i_2<Application> applicationProvider,
                                  i_2<AppComponent> appComponentProvider,
                                  i_2<ReviewStateProvider> reviewStateProvider,
                                  i_2<AppStateSource> appStateSourceProvider) {
        this.applicationProvider = applicationProvider;
        this.appComponentProvider = appComponentProvider;
        this.reviewStateProvider = reviewStateProvider;
        this.appStateSourceProvider = appStateSourceProvider;
    }

    /**
     * The providers are stored and not called here, so nothing is resolved until get() runs.
     */
    public static ContextFactory create(i_2<Application> applicationProvider,
                                        i_2<AppComponent> appComponentProvider,
                                        i_2<ReviewStateProvider> reviewStateProvider,
                                        i_2<AppStateSource> appStateSourceProvider) {

        return new ContextFactory(applicationProvider,
                appComponentProvider,
                reviewStateProvider,
                appStateSourceProvider);
    }

    /**
     * The argument order must match the ExploreListingsMapViewModel constructor.
     */
    public static ExploreListingsMapViewModel newInstance(Application app, AppComponent appComponent,
                                                          ReviewStateProvider reviewStateProvider, AppStateSource appStateSource) {
        return new ExploreListingsMapViewModel(app, appComponent, reviewStateProvider, appStateSource);
    }

    @Override
    public ExploreListingsMapViewModel get() {
        // Each provider is asked again on every call, in constructor order.
        return newInstance(applicationProvider.get(),
                appComponentProvider.get(),
                reviewStateProvider.get(),
                appStateSourceProvider.get());
    }
}
