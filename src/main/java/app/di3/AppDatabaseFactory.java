/*
 * Obtains the AppDatabase from DatabaseModule.provideAppDatabase, using a Context taken from the
 * provider on each get(). get() itself caches nothing, so whether the same database comes back
 * each time is up to the module.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.obredex.data.source.db.AppDatabase;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return proxyDatabase(module, contextProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyDatabase(DatabaseModule instance, Context context) {
    // A null database from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
