/*
 * Dagger factory that builds a new OfflineDatabase on every get call, taking the Context and
 * MapUrlConfig from its two providers at that moment.
 */
package ir.obredex.data.source.db;

import android.content.Context;

import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineDatabaseFactory implements Factory<OfflineDatabase> {
    private final Provider<Context> contextProvider;

    private final Provider<MapUrlConfig> styleUrlsProvider;

    private OfflineDatabaseFactory(Provider<Context> contextProvider, Provider<MapUrlConfig> styleUrlsProvider) {
        this.contextProvider = contextProvider;
        this.styleUrlsProvider = styleUrlsProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public static OfflineDatabaseFactory create(Provider<Context> contextProvider, Provider<MapUrlConfig> styleUrlsProvider) {
        return new OfflineDatabaseFactory(contextProvider, styleUrlsProvider);
    }

    /**
     * Builds from the given values directly without touching any provider; get delegates here.
     */
    public static OfflineDatabase newInstance(Context context, MapUrlConfig styleUrls) {
        return new OfflineDatabase(context, styleUrls);
    }

    @Override
    public OfflineDatabase get() {
        return newInstance(contextProvider.get(), styleUrlsProvider.get());
    }
}
