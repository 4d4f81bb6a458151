/*
 * Supplies a SettingsSyncScheduler straight from NetworkModule.provideSettingsSyncScheduler, which
 * takes no arguments, so the factory holds only the module and no providers.
 */
package app.di;

import app.api.SettingsSyncScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsSyncSchedulerFactory implements Factory<SettingsSyncScheduler> {
    private final NetworkModule module;

    private SettingsSyncSchedulerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public SettingsSyncScheduler get() {
        return provide(module);
    }

    public static SettingsSyncScheduler provide(NetworkModule module) {
        // Throws NullPointerException if the module returns null, so get() never yields null.
        return Preconditions.checkNotNullFromProvides(module.provideSettingsSyncScheduler());
    }

    public static SettingsSyncSchedulerFactory create(NetworkModule module) {
        return new SettingsSyncSchedulerFactory(module);
    }
}
