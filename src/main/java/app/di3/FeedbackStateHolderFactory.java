/*
 * Supplies a FeedbackStateHolder built by the RepositoryModule from a GalleryStore. The
 * GalleryStore's provider is held in the field named converterConfig and is read once per get(),
 * never at create time.
 */
package app.di3;

import app.store.FeedbackStateHolder;
import app.store.GalleryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedbackStateHolderFactory implements Factory<FeedbackStateHolder> {
  private final RepositoryModule module;

  private final Provider<GalleryStore> converterConfig;

  private FeedbackStateHolderFactory(RepositoryModule module, Provider<GalleryStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public FeedbackStateHolder get() {
    return provideFeedbackStateHolder(module, converterConfig.get());
  }

  public static FeedbackStateHolderFactory create(RepositoryModule module,
      Provider<GalleryStore> converterConfig) {
    return new FeedbackStateHolderFactory(module, converterConfig);
  }

  public static FeedbackStateHolder provideFeedbackStateHolder(RepositoryModule instance,
      GalleryStore converterConfig) {
    // checkNotNullFromProvides makes a null FeedbackStateHolder from the module fail at once with
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackStateHolder(converterConfig));
  }
}
