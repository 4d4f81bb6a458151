/*
 * Supplies Gson straight from NetworkModule2.provideGson. This needs no other dependencies, and
 * the module is called afresh on each get.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule2 module;

  private GsonFactory(NetworkModule2 module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provide(module);
  }

  public static GsonFactory create(NetworkModule2 module) {
    return new GsonFactory(module);
  }

  public static Gson provide(NetworkModule2 module) {
    // A null from provideGson throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }
}
