/*
 * Dagger factory that builds a MapRepresentationsPreferences from a Context and a Gson. create
 * stores the two providers. Each get call pulls one value from each provider and hands both to
 * newInstance, which calls the constructor directly.
 */
package ir.obredex.data.source.device.preference;

import android.content.Context;

import com.google.gson.Gson;

public final class ContextGsonStoreFactory implements dagger.internal.Factory<MapRepresentationsPreferences> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<Gson> gsonProvider;

  private ContextGsonStoreFactory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ContextGsonStoreFactory create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<Gson> gsonProvider) {
    return new ContextGsonStoreFactory(contextProvider, gsonProvider);
  }

  /**
   * Lets code that already holds a Context and a Gson build the object without going through
   * providers.
   */
  public static MapRepresentationsPreferences newInstance(Context context, Gson gson) {
    return new MapRepresentationsPreferences(context, gson);
  }

  @Override
  public MapRepresentationsPreferences get() {
    // Java evaluates arguments left to right, so the Context is resolved before the Gson; if the
    // first provider throws, the second is never asked.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }
}
