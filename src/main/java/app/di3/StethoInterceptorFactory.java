/*
 * Yields an OkHttp StethoInterceptor by calling NetworkModule2 with no arguments on each get.
 */
package app.di3;

import com.facebook.stetho.okhttp3.StethoInterceptor;

/**
 * Supplies the StethoInterceptor from NetworkModule2 alone; it has no other inputs.
 */
public final class StethoInterceptorFactory implements dagger.internal.Factory<StethoInterceptor> {
    private final NetworkModule2 module;

    private StethoInterceptorFactory(NetworkModule2 module) {
        this.module = module;
    }

    public static StethoInterceptorFactory create(NetworkModule2 module) {
        return new StethoInterceptorFactory(module);
    }

    public static StethoInterceptor provide(NetworkModule2 module) {
        // Throws NullPointerException if provideStethoInterceptor returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStethoInterceptor());
    }

    @Override
    public StethoInterceptor get() {
        return provide(this.module);
    }
}
