/*
 * Builds AutoLoginPresenter instances for dependency injection: create stores three providers, and
 * each get call pulls a value from every provider and passes them to newInstance, which calls the
 * constructor in the same argument order.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import analytics.BooleanStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoLoginPresenterFactory implements Factory<AutoLoginPresenter> {

    private final Provider<ActionDispatcher> viewRepository;

    private final Provider<BooleanStateProvider> settingsRepository;

    private final Provider<LogoutPresenter> logoutPresenterProvider;

    private AutoLoginPresenterFactory(
            Provider<ActionDispatcher> viewRepository,
            Provider<BooleanStateProvider> settingsRepository,
            Provider<LogoutPresenter> logoutPresenterProvider) {
        this.viewRepository = viewRepository;
        this.settingsRepository = settingsRepository;
        this.logoutPresenterProvider = logoutPresenterProvider;
    }

    @Override
    public AutoLoginPresenter get() {
        return newInstance(
                viewRepository.get(), settingsRepository.get(), logoutPresenterProvider.get());
    }

    public static AutoLoginPresenterFactory create(
            final Provider<ActionDispatcher> viewRepository,
            final Provider<BooleanStateProvider> settingsRepository,
            final Provider<LogoutPresenter> logoutPresenterProvider) {
        return new AutoLoginPresenterFactory(
                viewRepository, settingsRepository, logoutPresenterProvider);
    }

    /**
     * Builds a presenter straight from already resolved dependencies, without going through the
     * providers.
     */
    public static AutoLoginPresenter newInstance(
            ActionDispatcher viewRepository,
            BooleanStateProvider settingsRepository,
            LogoutPresenter logoutPresenter) {
        return new AutoLoginPresenter(viewRepository, settingsRepository, logoutPresenter);
    }
}
