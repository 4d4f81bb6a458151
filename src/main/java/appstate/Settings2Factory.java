/*
 * Dagger factory for Settings2: create keeps providers for Preferences and Dispatcher2, and each
 * get() resolves both, preferences first, and passes them to newInstance, which constructs a new
 * Settings2.
 */
package appstate;

import app.resource.Dispatcher2;

import dagger.internal.Factory;

import dagger.internal.Provider;

import prefs.Preferences;

public final class Settings2Factory implements Factory<Settings2> {
    private final Provider<Preferences> firstProvider;
    private final Provider<Dispatcher2> secondProvider;

    private Settings2Factory(Provider<Preferences> first, Provider<Dispatcher2> second) {
        firstProvider = first;
        secondProvider = second;
    }

    public static Settings2Factory create(Provider<Preferences> first, Provider<Dispatcher2> second) {
        return new Settings2Factory(first, second);
    }

    @Override
    public Settings2 get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }

    /**
     * The argument order, preferences then dispatcher, must follow the Settings2 constructor.
     */
    public static Settings2 newInstance(Preferences first, Dispatcher2 second) {
        return new Settings2(first, second);
    }
}
