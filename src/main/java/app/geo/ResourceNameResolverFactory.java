package app.geo;

import android.content.Context;

import i3.e_2;
import i3.i_2;

public final class ResourceNameResolverFactory implements e_2<ResourceNameResolver> {
  private final i_2<Context> contextProvider;

  private ResourceNameResolverFactory(i_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceNameResolver get() {
    return provide(contextProvider.get());
  }

  public static ResourceNameResolverFactory create(i_2<Context> contextProvider) {
    return new ResourceNameResolverFactory(contextProvider);
  }

  /**
   * Each call builds a new resolver, which keeps the given context as is rather than the
   * application context.
   */
  public static ResourceNameResolver provide(Context context) {
    return new ResourceNameResolver(context);
  }
}
