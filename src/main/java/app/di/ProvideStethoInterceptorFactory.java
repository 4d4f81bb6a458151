package app.di;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import i3.e_2;
import i3.h_2;

/**
 * Has no provider inputs. Each get() asks NetworkModule for a StethoInterceptor again, and nothing
 * is cached here.
 */
public final class ProvideStethoInterceptorFactory implements e_2<StethoInterceptor> {
  private final NetworkModule module;

  private ProvideStethoInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }

  public static StethoInterceptor provideStethoInterceptor(NetworkModule instance) {
    return h_2.e(instance.provideStethoInterceptor());
  }

  public static ProvideStethoInterceptorFactory create(NetworkModule module) {
    return new ProvideStethoInterceptorFactory(module);
  }
}
