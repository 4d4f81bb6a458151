package app.receivers;

import app.data.repository.NavigationRepositories;
import app.reports.AppLogger;

import Qb.a_2;

import i3.e_2;
import i3.i_2;

public final class BlockFactory implements e_2<AppForegroundObserver> {

    private final i_2<NavigationRepositories> firstProvider;

    private final i_2<AppLogger> secondProvider;

    private BlockFactory(
            i_2<NavigationRepositories> firstProvider, i_2<AppLogger> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public AppForegroundObserver get() {
        // The AnalyticsManager provider is handed over without calling get(), leaving
        // AppForegroundObserver to obtain it when needed; only the AppLogger is resolved here.
        return newInstance(firstProvider, secondProvider.get());
    }

    public static BlockFactory create(
            i_2<NavigationRepositories> firstProvider, i_2<AppLogger> secondProvider) {
        return new BlockFactory(firstProvider, secondProvider);
    }

    /**
     * The first parameter takes the provider itself, not an AnalyticsManager.
     */
    public static AppForegroundObserver newInstance(
            a_2<NavigationRepositories> analyticsManager, AppLogger appLogger) {
        return new AppForegroundObserver(analyticsManager, appLogger);
    }
}
