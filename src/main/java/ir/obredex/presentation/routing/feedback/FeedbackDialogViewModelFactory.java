/*
 * Builds FeedbackDialogViewModel instances for Dagger from four providers, resolving each
 * dependency when get is called, not when the factory is created. create wraps the providers,
 * newInstance calls the package-private constructor, and get feeds newInstance a value from each
 * provider on every call. Whether those values are shared across calls depends on how the
 * providers are bound.
 */
package ir.obredex.presentation.routing.feedback;

import app.geo.StringResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.config.presenter.AppInitPresenter;

import app.res.AppComponent;

import app.navigation.session.RouteFeedbackViewModel;

/**
 * Factory class for {@link FeedbackDialogViewModel}
 */
public final class FeedbackDialogViewModelFactory implements Factory<FeedbackDialogViewModel> {

    private final Provider<StringResolver> stringResolverProvider;
    private final Provider<AppComponent> appComponentProvider;
    private final Provider<RouteFeedbackViewModel> feedbackViewModelProvider;
    private final Provider<AppInitPresenter> appInitPresenterProvider;

    /**
     * The constructor is private, so instances are obtained only through create.
     */
    private FeedbackDialogViewModelFactory(Provider<StringResolver> stringResolver, Provider<AppComponent> appComponent, Provider<RouteFeedbackViewModel> feedbackViewModel, Provider<AppInitPresenter> appInitPresenter) {
        this.stringResolverProvider = stringResolver;
        this.appComponentProvider = appComponent;
        this.feedbackViewModelProvider = feedbackViewModel;
        this.appInitPresenterProvider = appInitPresenter;
    }

    public static FeedbackDialogViewModelFactory create(Provider<StringResolver> stringResolver, Provider<AppComponent> appComponent, Provider<RouteFeedbackViewModel> feedbackViewModel, Provider<AppInitPresenter> appInitPresenter) {
        return new FeedbackDialogViewModelFactory(stringResolver, appComponent, feedbackViewModel, appInitPresenter);
    }

    public static FeedbackDialogViewModel newInstance(StringResolver stringResolver, AppComponent appComponent, RouteFeedbackViewModel feedbackViewModel, AppInitPresenter appInitPresenter) {
        return new FeedbackDialogViewModel(stringResolver, appComponent, feedbackViewModel, appInitPresenter);
    }

    /**
     * Each call builds a new view model, with the provider values fetched in constructor argument
     * order.
     */
    @Override
    public FeedbackDialogViewModel get() {
        return newInstance(this.stringResolverProvider.get(), this.appComponentProvider.get(), this.feedbackViewModelProvider.get(), this.appInitPresenterProvider.get());
    }
}
