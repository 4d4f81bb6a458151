package app.receivers;

import app.ask.AskActor;
import app.history4.AppStateSource;

import Qb.a_2;

import i3.e_2;
import i3.i_2;

public final class PairFactory implements e_2<AppLifecycleObserver> {

    private final i_2<AskActor> firstProvider;

    private final i_2<AppStateSource> secondProvider;

    private PairFactory(
            i_2<AskActor> firstProvider, i_2<AppStateSource> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public AppLifecycleObserver get() {
        // Neither provider is resolved here; both are passed through, so AppLifecycleObserver
        // decides if and when AskActor and AppStateSource are obtained.
        return newInstance(firstProvider, secondProvider);
    }

    public static PairFactory create(
            i_2<AskActor> firstProvider, i_2<AppStateSource> secondProvider) {
        return new PairFactory(firstProvider, secondProvider);
    }

    public static AppLifecycleObserver newInstance(
            a_2<AskActor> appAskActor, a_2<AppStateSource> appStateSource) {
        return new AppLifecycleObserver(appAskActor, appStateSource);
    }
}
