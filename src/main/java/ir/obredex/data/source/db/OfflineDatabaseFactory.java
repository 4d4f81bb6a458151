package ir.obredex.data.source.db;

import android.content.Context;

import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new OfflineDatabase from the providers. Nothing is cached between calls.
 */
public final class OfflineDatabaseFactory implements e_2<OfflineDatabase> {
    private final i_2<Context> contextProvider;

    private final i_2<MapUrlConfig> styleUrlsProvider;

    private OfflineDatabaseFactory(i_2<Context> contextProvider, i_2<MapUrlConfig> styleUrlsProvider) {
        this.contextProvider = contextProvider;
        this.styleUrlsProvider = styleUrlsProvider;
    }

    public static OfflineDatabaseFactory create(i_2<Context> contextProvider, i_2<MapUrlConfig> styleUrlsProvider) {
        return new OfflineDatabaseFactory(contextProvider, styleUrlsProvider);
    }

    /**
     * Lets callers construct directly without going through the providers.
     */
    public static OfflineDatabase newInstance(Context context, MapUrlConfig styleUrls) {
        return new OfflineDatabase(context, styleUrls);
    }

    @Override
    public OfflineDatabase get() {
        return newInstance(contextProvider.get(), styleUrlsProvider.get());
    }
}
