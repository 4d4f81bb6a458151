/*
 * Supplies VoiceConfigDao by handing an AppDatabase from its provider to
 * DatabaseModule.provideCacheDao. get() resolves the database and goes through the static
 * provideLocalDao, the single path that calls the module and checks the result.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.obredex.data.source.db.AppDatabase;
import ir.obredex.data.source.db.VoiceConfigDao;

public final class VoiceConfigDaoFactory implements Factory<VoiceConfigDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private VoiceConfigDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static VoiceConfigDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new VoiceConfigDaoFactory(module, databaseProvider);
  }

  public static VoiceConfigDao provideLocalDao(DatabaseModule instance,
      AppDatabase database) {
    // Despite the method names, the DAO comes from provideCacheDao, and a null from it throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDao(database));
  }

  @Override
  public VoiceConfigDao get() {
    return provideLocalDao(module, databaseProvider.get());
  }
}
