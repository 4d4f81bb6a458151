package ir.obredex.presentation.routing.feedback;

import app.geo.StringResolver;

import i3.e_2;
import i3.i_2;

import app.config.presenter.AppInitPresenter;

import app.res.AppComponent;

import app.navigation.session.RouteFeedbackViewModel;

/**
 * Factory class for {@link FeedbackDialogViewModel}
 */
public final class FeedbackDialogViewModelFactory implements e_2<FeedbackDialogViewModel> {

    /**
     * Providers are kept rather than their values, so each get() fetches the dependencies anew.
     */
    private final i_2<StringResolver> stringResolverProvider;
    private final i_2<AppComponent> appComponentProvider;
    private final i_2<RouteFeedbackViewModel> feedbackViewModelProvider;
    private final i_2<AppInitPresenter> appInitPresenterProvider;

    /**
     * Private; instances come from create.
     */
    private FeedbackDialogViewModelFactory(i_2<StringResolver> stringResolver, i_2<AppComponent> appComponent, i_2<RouteFeedbackViewModel> feedbackViewModel, i_2<AppInitPresenter> appInitPresenter) {
        this.stringResolverProvider = stringResolver;
        this.appComponentProvider = appComponent;
        this.feedbackViewModelProvider = feedbackViewModel;
        this.appInitPresenterProvider = appInitPresenter;
    }

    public static FeedbackDialogViewModelFactory create(i_2<StringResolver> stringResolver, i_2<AppComponent> appComponent, i_2<RouteFeedbackViewModel> feedbackViewModel, i_2<AppInitPresenter> appInitPresenter) {
        return new FeedbackDialogViewModelFactory(stringResolver, appComponent, feedbackViewModel, appInitPresenter);
    }

    public static FeedbackDialogViewModel newInstance(StringResolver stringResolver, AppComponent appComponent, RouteFeedbackViewModel feedbackViewModel, AppInitPresenter appInitPresenter) {
        return new FeedbackDialogViewModel(stringResolver, appComponent, feedbackViewModel, appInitPresenter);
    }

    /**
     * Each call asks every provider again and builds a new FeedbackDialogViewModel.
     */
    @Override
    public FeedbackDialogViewModel get() {
        return newInstance(this.stringResolverProvider.get(), this.appComponentProvider.get(), this.feedbackViewModelProvider.get(), this.appInitPresenterProvider.get());
    }
}
