/*
 * Supplies AppConfigRepository by passing a VoiceConfigRepository from sourceProvider through
 * ComponentBindings.asConfig. get() resolves the source and calls the static provide(), which
 * null-checks the result.
 */
package app.di3;

import app.data.repository.AppConfigRepository;
import app.repository.VoiceConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes VoiceConfigRepository as AppConfigRepository through ComponentBindings.asConfig.
 */
public final class AppConfigRepositoryFactory implements Factory<AppConfigRepository> {
  /**
   * This bindings object performs the conversion through asConfig. It is held directly rather than
   * through a provider.
   */
  private final ComponentBindings bindings;

  private final Provider<VoiceConfigRepository> sourceProvider;

  private AppConfigRepositoryFactory(ComponentBindings bindings,
      Provider<VoiceConfigRepository> sourceProvider) {
    this.bindings = bindings;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AppConfigRepository get() {
    // sourceProvider is read on every call, and this factory keeps no repository of its own.
    return provide(bindings, sourceProvider.get());
  }

  public static AppConfigRepositoryFactory create(ComponentBindings bindings,
      Provider<VoiceConfigRepository> sourceProvider) {
    return new AppConfigRepositoryFactory(bindings, sourceProvider);
  }

  /**
   * asConfig returns source unchanged. Lookups of either type reach one object whenever
   * sourceProvider returns one object.
   */
  public static AppConfigRepository provide(ComponentBindings bindings,
      VoiceConfigRepository source) {
    // checkNotNullFromProvides throws NullPointerException if asConfig returns null.
    return Preconditions.checkNotNullFromProvides(bindings.asConfig(source));
  }
}
