/*
 * Supplies a StethoInterceptor from NetworkModule.provideStethoInterceptor, which takes no inputs,
 * so this factory holds only the module.
 */
package app.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  private final NetworkModule module;

  private ProvideStethoInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }

  public static StethoInterceptor provideStethoInterceptor(NetworkModule instance) {
    // Each call asks the module again and throws NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStethoInterceptor());
  }

  public static ProvideStethoInterceptorFactory create(NetworkModule module) {
    return new ProvideStethoInterceptorFactory(module);
  }
}
