/*
 * Wires six providers into a new ProfileActor: create captures them, get resolves them, and
 * newInstance calls the constructor. newInstance is public, so callers that already hold the
 * values can skip the providers. Unlike ProfileActorFactory in this package, this factory supplies
 * ProfileRepository, UserAccountApi, ContributionsApi and ScopeProvider for the second, third,
 * fifth and sixth arguments.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.ContributionsApi;
import app.data.repository.ExceptionMapper;
import app.data.repository.ProfileRepository;
import app.data.repository.UserAccountApi;
import app.dispatch.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ProfileActor. Each get resolves all six providers again and builds a new
 * ProfileActor. Nothing is cached here.
 */
public final class ProfileActor_Factory implements Factory<ProfileActor> {
    /**
     * Here field names match what the fields hold, and each field feeds the ProfileActor argument
     * at its own position.
     */
    private final Provider<ActionDispatcher> actionDispatcher;

    private final Provider<ProfileRepository> profileRepository;

    private final Provider<UserAccountApi> userAccountRepository;

    private final Provider<ExceptionMapper> domainErrorMapper;

    private final Provider<ContributionsApi> contributionsRepository;

    private final Provider<ScopeProvider> scopeProvider;

    /**
     * Private, so instances come only from create.
     */
    private ProfileActor_Factory(
            Provider<ActionDispatcher> actionDispatcher,
            Provider<ProfileRepository> profileRepository,
            Provider<UserAccountApi> userAccountRepository,
            Provider<ExceptionMapper> domainErrorMapper,
            Provider<ContributionsApi> contributionsRepository,
            Provider<ScopeProvider> scopeProvider) {
        // Only stores the providers. Nothing is resolved or built until get.
        this.actionDispatcher = actionDispatcher;
        this.profileRepository = profileRepository;
        this.userAccountRepository = userAccountRepository;
        this.domainErrorMapper = domainErrorMapper;
        this.contributionsRepository = contributionsRepository;
        this.scopeProvider = scopeProvider;
    }

    public static ProfileActor_Factory create(
            Provider<ActionDispatcher> actionDispatcher,
            Provider<ProfileRepository> profileRepository,
            Provider<UserAccountApi> userAccountRepository,
            Provider<ExceptionMapper> domainErrorMapper,
            Provider<ContributionsApi> contributionsRepository,
            Provider<ScopeProvider> scopeProvider) {
        // The six provider types are distinct, so a call with swapped arguments does not compile.
        return new ProfileActor_Factory(
                actionDispatcher,
                profileRepository,
                userAccountRepository,
                domainErrorMapper,
                contributionsRepository,
                scopeProvider);
    }

    /**
     * Builds from resolved instances, passing them in the order the ProfileActor constructor takes
     * them.
     */
    public static ProfileActor newInstance(
            ActionDispatcher actionDispatcher,
            ProfileRepository profileRepository,
            UserAccountApi userAccountRepository,
            ExceptionMapper domainErrorMapper,
            ContributionsApi contributionsRepository,
            ScopeProvider scopeProvider) {
        // The resolved values go through unchanged, with no checks of their own.
        return new ProfileActor(
                actionDispatcher,
                profileRepository,
                userAccountRepository,
                domainErrorMapper,
                contributionsRepository,
                scopeProvider);
    }

    /**
     * Providers are called in declaration order, so any side effects of resolving them happen in
     * that order.
     */
    @Override
    public ProfileActor get() {
        // No state is kept between calls, so two calls give two separate ProfileActor instances.
        return newInstance(
                actionDispatcher.get(),
                profileRepository.get(),
                userAccountRepository.get(),
                domainErrorMapper.get(),
                contributionsRepository.get(),
                scopeProvider.get());
    }
}
