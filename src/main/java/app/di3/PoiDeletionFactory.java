/*
 * Supplies a PoiDeletion by passing an ImpressionRepositoryImpl through
 * ComponentBindings.asAnalytics. create keeps the bindings and a repository provider, and get
 * requests a repository on each call and hands it to the static provide, which throws
 * NullPointerException when asAnalytics yields null. Nothing is cached, so repeated get calls can
 * return different objects unless the provider hands out a shared one.
 */
package app.di3;

import app.data.repository.PoiDeletion;
import app.repository.ImpressionRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes ImpressionRepositoryImpl as PoiDeletion through ComponentBindings.asAnalytics.
 */
public final class PoiDeletionFactory implements Factory<PoiDeletion> {
  private final ComponentBindings bindings;

  private final Provider<ImpressionRepositoryImpl> sourceProvider;

  private PoiDeletionFactory(
      ComponentBindings bindings, Provider<ImpressionRepositoryImpl> sourceProvider) {
    this.bindings = bindings;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PoiDeletion get() {
    return provide(bindings, sourceProvider.get());
  }

  public static PoiDeletionFactory create(ComponentBindings bindings,
      Provider<ImpressionRepositoryImpl> sourceProvider) {
    return new PoiDeletionFactory(bindings, sourceProvider);
  }

  /**
   * asAnalytics hands back source itself, only retyped, before Preconditions.e is applied. No new
   * repository is created here.
   */
  public static PoiDeletion provide(ComponentBindings bindings, ImpressionRepositoryImpl source) {
    return Preconditions.checkNotNullFromProvides(bindings.asAnalytics(source));
  }
}
