package voice;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The HTTP client voice instructions load through, with its own disk cache.
 */
public class InstructionCache {
    private final OkHttpClient client;
    private final String apiKey;

    public InstructionCache(Context context, String apiKey, Cache cache, OkHttpClient okHttpClient) {
        this.apiKey = apiKey;
        this.client = okHttpClient.newBuilder().cache(cache).build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public String getApiKey() {
        return apiKey;
    }
}
