package app.di3;

import android.content.Context;

import app.geo.StringResolver;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * AppModule.provideLocalStore is the method that yields StringResolver. The Context is resolved
 * from contextProvider on every get(), and nothing is stored.
 */
public final class StringResolverFactory implements e_2<StringResolver> {
  private final AppModule module;

  private final i_2<Context> contextProvider;

  private StringResolverFactory(AppModule module, i_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResolver get() {
    return
        h_2.e(module.provideLocalStore(contextProvider.get()));
  }

  public static StringResolverFactory create(
      AppModule module, i_2<Context> contextProvider) {
    return new StringResolverFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideLocalStore(Context)}. */
  public static StringResolver provide(AppModule instance, Context arg0) {
    return h_2.e(instance.provideLocalStore(arg0));
  }
}
