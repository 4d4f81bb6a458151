package app.di3;

import app.data.repository.UserAccountApi;
import app.repository.UserAccountRepositoryImpl;

import i3.i_2;

/**
 * Exposes UserAccountRepositoryImpl as UserAccountApi through ComponentBindings.asZone; nothing is
 * cached here.
 */
public final class RepositoryXFactory implements i3.e_2<UserAccountApi> {
    private final ComponentBindings componentBindings;
    private final i_2<UserAccountRepositoryImpl> provider;

    private RepositoryXFactory(ComponentBindings componentBindings, i_2<UserAccountRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    /**
     * Static form for callers that already hold the implementation instance.
     */
    public static UserAccountApi provide(ComponentBindings componentBindings, UserAccountRepositoryImpl userAccountRepositoryImpl) {
        return i3.h_2.e(componentBindings.asZone(userAccountRepositoryImpl));
    }

    public static RepositoryXFactory create(ComponentBindings componentBindings, i_2<UserAccountRepositoryImpl> provider) {
        return new RepositoryXFactory(componentBindings, provider);
    }

    /**
     * Each call reads the implementation source again before binding.
     */
    @Override
    public UserAccountApi get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
