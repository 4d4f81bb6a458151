/*
 * Dagger-style factory for ResourceNameResolver. The constructor is private, so create is the only
 * way to build one, and it stores a Provider of Context. Each get pulls a Context and builds a new
 * resolver through provide. provide can also be called directly when a Context is already
 * available.
 */
package app.geo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceNameResolverFactory implements Factory<ResourceNameResolver> {
  private final Provider<Context> contextProvider;

  private ResourceNameResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceNameResolver get() {
    return provide(contextProvider.get());
  }

  public static ResourceNameResolverFactory create(Provider<Context> contextProvider) {
    return new ResourceNameResolverFactory(contextProvider);
  }

  public static ResourceNameResolver provide(Context context) {
    return new ResourceNameResolver(context);
  }
}
