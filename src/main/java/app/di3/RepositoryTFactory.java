package app.di3;

import app.data.repository.SettingsRepository;
import app.repository.SettingsRepositoryImpl;

import i3.i_2;

/**
 * Exposes SettingsRepositoryImpl as SettingsRepository through ComponentBindings.asSettings;
 * nothing is cached here.
 */
public final class RepositoryTFactory implements i3.e_2<SettingsRepository> {
    private final ComponentBindings componentBindings;
    private final i_2<SettingsRepositoryImpl> provider;

    private RepositoryTFactory(ComponentBindings componentBindings, i_2<SettingsRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    /**
     * Static form for callers that already hold the implementation instance.
     */
    public static SettingsRepository provide(ComponentBindings componentBindings, SettingsRepositoryImpl settingsRepositoryImpl) {
        return i3.h_2.e(componentBindings.asSettings(settingsRepositoryImpl));
    }

    public static RepositoryTFactory create(ComponentBindings componentBindings, i_2<SettingsRepositoryImpl> provider) {
        return new RepositoryTFactory(componentBindings, provider);
    }

    /**
     * Each call reads the implementation source again before binding.
     */
    @Override
    public SettingsRepository get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
