package app.config.presenter;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new VoiceConfigPresenter on every get(), reading both providers each time. Unlike
 * AppInitPresenterFactory, it has no injection step afterwards.
 */
public final class VoiceConfigPresenterFactory implements e_2<VoiceConfigPresenter> {
    private final i_2<ActionDispatcher> baseDependencyProvider;

    private final i_2<AppConfigRepository> voiceConfigRepositoryProvider;

    /**
     * Private; instances come from create.
     */
    private VoiceConfigPresenterFactory(
            i_2<ActionDispatcher> baseDependencyProvider,
            i_2<AppConfigRepository> voiceConfigRepositoryProvider) {
        this.baseDependencyProvider = baseDependencyProvider;
        this.voiceConfigRepositoryProvider = voiceConfigRepositoryProvider;
    }

    public static VoiceConfigPresenterFactory create(
            i_2<ActionDispatcher> baseDependencyProvider,
            i_2<AppConfigRepository> voiceConfigRepositoryProvider) {
        return new VoiceConfigPresenterFactory(baseDependencyProvider, voiceConfigRepositoryProvider);
    }

    public static VoiceConfigPresenter newInstance(
            ActionDispatcher baseDependency,
            AppConfigRepository voiceConfigRepository) {
        return new VoiceConfigPresenter(baseDependency, voiceConfigRepository);
    }

    @Override
    public VoiceConfigPresenter get() {
        return newInstance(baseDependencyProvider.get(), voiceConfigRepositoryProvider.get());
    }
}
