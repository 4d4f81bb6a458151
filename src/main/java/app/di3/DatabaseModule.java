/*
 * Opens the Room database and hands out the DAOs read from it. provideAppDatabase builds the
 * database under the name "fav-places-db" with a chain of schema migrations and an insert that
 * runs when the database is created. Each of the seven DAO methods takes an AppDatabase and
 * returns one of its getters, so all DAOs share whichever database instance is passed in.
 */
package app.di3;

import timber.log.Timber;

import android.content.Context;

import app.history.LocationHistoryDao;
import app.pagecache.PageCacheLoader;
import ir.obredex.data.source.db.AppDatabase;
import ir.obredex.data.source.db.NavigationHistoryDao;
import ir.obredex.data.source.db.NavigationHistoryMigrations;
import ir.obredex.data.source.db.PinnedDestinationDao;
import ir.obredex.data.source.db.PlaceHistoryDao;
import ir.obredex.data.source.db.SavedPlaceDao;
import ir.obredex.data.source.db.VoiceConfigDao;
import voiceconfig.VoiceConfig;

public class DatabaseModule {

    /**
     * This does no work beyond the getter, like the six methods after it; callers must pass the
     * instance from provideAppDatabase so this DAO reads the same database as the others.
     */
    SavedPlaceDao provideProfileDao(AppDatabase appDatabase) {
        return appDatabase.getSavedPlaceDao();
    }

    PlaceHistoryDao provideLocationDao(AppDatabase appDatabase) {
        return appDatabase.getPlaceHistoryDao();
    }

    PageCacheLoader provideSearchDao(AppDatabase appDatabase) {
        return appDatabase.getNotificationDao();
    }

    LocationHistoryDao provideFavoritesDao(AppDatabase appDatabase) {
        return appDatabase.getNavigationHistoryDao();
    }

    PinnedDestinationDao provideRouteDao(AppDatabase appDatabase) {
        return appDatabase.getOfflineGraphDao();
    }

    NavigationHistoryDao provideHistoryDao(AppDatabase appDatabase) {
        return appDatabase.getCommuneMessageDao();
    }

    VoiceConfigDao provideCacheDao(AppDatabase appDatabase) {
        return appDatabase.getVoiceConfigDao();
    }


    // Builds the database with its migrations and a callback that runs the initial insert on creation
    AppDatabase provideAppDatabase(Context ctx) {
        // The application context keeps the database from holding a shorter-lived context such as
        // an Activity. allowMainThreadQueries stops Room from throwing when a DAO runs on the main
        // thread. The migrations run in sequence, so a stored version 12 is upgraded by 12_13,
        // then 13_14, then NavigationHistoryMigrations.MIGRATION_14_15.
        return androidx.room.Room.databaseBuilder(ctx.getApplicationContext(),
                                    AppDatabase.class,
                                    "fav-places-db")
                   .allowMainThreadQueries()
                   .addMigrations(AppDatabase.MIGRATION_1_2,
                                  AppDatabase.MIGRATION_2_3,
                                  AppDatabase.MIGRATION_3_4,
                                  AppDatabase.MIGRATION_4_5,
                                  AppDatabase.MIGRATION_5_6,
                                  AppDatabase.MIGRATION_6_7,
                                  AppDatabase.MIGRATION_7_8,
                                  AppDatabase.MIGRATION_8_9,
                                  AppDatabase.MIGRATION_9_10,
                                  AppDatabase.MIGRATION_10_11,
                                  AppDatabase.MIGRATION_11_12,
                                  AppDatabase.MIGRATION_12_13,
                                  AppDatabase.MIGRATION_13_14,
                                  NavigationHistoryMigrations.MIGRATION_14_15)
                   .addCallback(new androidx.room.RoomDatabase.Callback() {
                       // Room calls onCreate only when the database file is first made, so a
                       // database reached by migration never gets this insert.
                       @Override
                       public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                           // The insert runs before the superclass hook.
                           Timber.d("onCreate: ");
                           db.execSQL(VoiceConfig.insertQuery);
                           super.onCreate(db); }
                       })
                   .build();
    }
}
