/*
 * Dagger factory for DataErrorMapper, whose only dependency is a Gson instance. get pulls Gson
 * from the stored Provider on each call and passes it to newInstance, which constructs a fresh
 * mapper.
 */
package app.data.mapper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataErrorMapperFactory implements Factory<DataErrorMapper> {
  private final Provider<Gson> gsonProvider;

  private DataErrorMapperFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataErrorMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static DataErrorMapperFactory create(Provider<Gson> gsonProvider) {
    return new DataErrorMapperFactory(gsonProvider);
  }

  public static DataErrorMapper newInstance(Gson gson) {
    return new DataErrorMapper(gson);
  }
}
