package app.di3;

import app.store.FeedbackStateHolder;
import app.store.GalleryStore;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a FeedbackStateHolder from a GalleryStore through the module's method of the same name.
 * The store's provider is held in the field named converterConfig.
 */
public final class FeedbackStateHolderFactory implements e_2<FeedbackStateHolder> {
  private final RepositoryModule module;

  private final i_2<GalleryStore> converterConfig;

  private FeedbackStateHolderFactory(RepositoryModule module, i_2<GalleryStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public FeedbackStateHolder get() {
    // No result is kept, so every call reaches the module again.
    return provideFeedbackStateHolder(module, converterConfig.get());
  }

  public static FeedbackStateHolderFactory create(RepositoryModule module,
      i_2<GalleryStore> converterConfig) {
    return new FeedbackStateHolderFactory(module, converterConfig);
  }

  public static FeedbackStateHolder provideFeedbackStateHolder(RepositoryModule instance,
      GalleryStore converterConfig) {
    return h_2.e(instance.provideFeedbackStateHolder(converterConfig));
  }
}
