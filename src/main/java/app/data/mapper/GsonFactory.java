package app.data.mapper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a DataErrorMapper, not a Gson. Each get() fetches Gson from the provider and builds a
 * new mapper.
 */
public final class GsonFactory implements Factory<DataErrorMapper> {
  private final Provider<Gson> gsonProvider;

  private GsonFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataErrorMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static GsonFactory create(Provider<Gson> gsonProvider) {
    return new GsonFactory(gsonProvider);
  }

  public static DataErrorMapper newInstance(Gson gson) {
    return new DataErrorMapper(gson);
  }
}
