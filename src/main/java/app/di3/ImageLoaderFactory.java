package app.di3;

import android.content.Context;

import app.geo.ImageLoader;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Builds ImageLoader through AppModule.provideImageLoader. The Context is resolved from
 * contextProvider on every get(), and nothing is stored between calls.
 */
public final class ImageLoaderFactory implements e_2<ImageLoader> {
  private final AppModule module;

  private final i_2<Context> contextProvider;

  private ImageLoaderFactory(AppModule module, i_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return
        h_2.e(module.provideImageLoader(contextProvider.get()));
  }

  public static ImageLoaderFactory create(
      AppModule module, i_2<Context> contextProvider) {
    return new ImageLoaderFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideImageLoader(Context)}. */
  public static ImageLoader provide(AppModule instance, Context arg0) {
    return h_2.e(instance.provideImageLoader(arg0));
  }
}
