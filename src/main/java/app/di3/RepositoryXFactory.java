/*
 * Exposes UserAccountRepositoryImpl as UserAccountApi through ComponentBindings.asZone. The
 * implementation comes from a provider that is resolved on each get, and provide returns the
 * asZone result after a null check.
 */
package app.di3;

import app.data.repository.UserAccountApi;
import app.repository.UserAccountRepositoryImpl;

import dagger.internal.Provider;

public final class RepositoryXFactory implements dagger.internal.Factory<UserAccountApi> {
    private final ComponentBindings componentBindings;
    private final Provider<UserAccountRepositoryImpl> provider;

    private RepositoryXFactory(ComponentBindings componentBindings, Provider<UserAccountRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    public static UserAccountApi provide(ComponentBindings componentBindings, UserAccountRepositoryImpl userAccountRepositoryImpl) {
        // checkNotNullFromProvides throws NullPointerException if asZone returns null, so callers
        // of get never see null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(componentBindings.asZone(userAccountRepositoryImpl));
    }

    public static RepositoryXFactory create(ComponentBindings componentBindings, Provider<UserAccountRepositoryImpl> provider) {
        return new RepositoryXFactory(componentBindings, provider);
    }

    @Override
    public UserAccountApi get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
