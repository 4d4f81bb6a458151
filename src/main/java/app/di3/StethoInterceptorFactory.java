package app.di3;

import com.facebook.stetho.okhttp3.StethoInterceptor;

/**
 * Supplies the StethoInterceptor from NetworkModule alone; it has no other inputs.
 */
public final class StethoInterceptorFactory implements dagger.internal.Factory<StethoInterceptor> {
    private final NetworkModule module;

    private StethoInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static StethoInterceptorFactory create(NetworkModule module) {
        return new StethoInterceptorFactory(module);
    }

    public static StethoInterceptor provide(NetworkModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStethoInterceptor());
    }

    /**
     * Each call asks the module again; nothing is kept here.
     */
    @Override
    public StethoInterceptor get() {
        return provide(this.module);
    }
}
