/*
 * Exposes SettingsRepositoryImpl under the SettingsRepository type by passing it through
 * ComponentBindings.asSettings. Unlike the module-based factories, the object that does the work
 * here is ComponentBindings. provide is declared before create, which changes nothing, since both
 * are static.
 */
package app.di3;

import app.data.repository.SettingsRepository;
import app.repository.SettingsRepositoryImpl;

import dagger.internal.Provider;

public final class RepositoryTFactory implements dagger.internal.Factory<SettingsRepository> {
    private final ComponentBindings componentBindings;
    private final Provider<SettingsRepositoryImpl> provider;

    private RepositoryTFactory(ComponentBindings componentBindings, Provider<SettingsRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    public static SettingsRepository provide(ComponentBindings componentBindings, SettingsRepositoryImpl settingsRepositoryImpl) {
        // Returns the value that asSettings gives back, after a null check that throws
        // NullPointerException on null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(componentBindings.asSettings(settingsRepositoryImpl));
    }

    public static RepositoryTFactory create(ComponentBindings componentBindings, Provider<SettingsRepositoryImpl> provider) {
        return new RepositoryTFactory(componentBindings, provider);
    }

    @Override
    public SettingsRepository get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
