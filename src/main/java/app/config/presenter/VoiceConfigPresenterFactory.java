/*
 * Dagger factory for VoiceConfigPresenter: create stores the two providers, and each get call
 * resolves both and builds a new presenter through newInstance.
 */
package app.config.presenter;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VoiceConfigPresenterFactory implements Factory<VoiceConfigPresenter> {
    private final Provider<ActionDispatcher> baseDependencyProvider;

    private final Provider<AppConfigRepository> voiceConfigRepositoryProvider;

    private VoiceConfigPresenterFactory(
            Provider<ActionDispatcher> baseDependencyProvider,
            Provider<AppConfigRepository> voiceConfigRepositoryProvider) {
        this.baseDependencyProvider = baseDependencyProvider;
        this.voiceConfigRepositoryProvider = voiceConfigRepositoryProvider;
    }

    public static VoiceConfigPresenterFactory create(
            Provider<ActionDispatcher> baseDependencyProvider,
            Provider<AppConfigRepository> voiceConfigRepositoryProvider) {
        return new VoiceConfigPresenterFactory(baseDependencyProvider, voiceConfigRepositoryProvider);
    }

    /**
     * Builds directly from values, without any provider.
     */
    public static VoiceConfigPresenter newInstance(
            ActionDispatcher baseDependency,
            AppConfigRepository voiceConfigRepository) {
        return new VoiceConfigPresenter(baseDependency, voiceConfigRepository);
    }

    @Override
    public VoiceConfigPresenter get() {
        // Both providers are queried on every call, so each presenter gets whatever they return at
        // that moment.
        return newInstance(baseDependencyProvider.get(), voiceConfigRepositoryProvider.get());
    }
}
