/*
 * Opens the app's Room database and hands out its DAOs. Each DAO method only calls the matching
 * accessor on the AppDatabase it is given, so provideDatabase has to run first. No method here
 * caches anything, so how many database instances exist depends on the caller.
 */
package app.di;

import timber.log.Timber;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import favorites.FavoritesDao;

import ir.obredex.data.source.db.AppDatabase;
import ir.obredex.data.source.db.HistoryDao;
import ir.obredex.data.source.db.RecentDao;
import ir.obredex.data.source.db.SearchDao;

import places.PlacesDao;

import sql.DatabaseScripts;

public class DatabaseModule {
    PlacesDao provideDao(AppDatabase appDatabase) {
        return appDatabase.getDao();
    }

    AppDatabase provideDatabase(Context context) {
        // The application context keeps the database from holding a shorter-lived context.
        // allowMainThreadQueries lets queries run on the UI thread instead of throwing. Migrations
        // 1 to 13 come from AppDatabase and 14 from AppDatabaseMigrations, and Room fails on open
        // for an installed version they do not cover.
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "fav-places-db")
                .allowMainThreadQueries()
                .addMigrations(AppDatabase.MIGRATION_1,
                        AppDatabase.MIGRATION_2,
                        AppDatabase.MIGRATION_3,
                        AppDatabase.MIGRATION_4,
                        AppDatabase.MIGRATION_5,
                        AppDatabase.MIGRATION_6,
                        AppDatabase.MIGRATION_7,
                        AppDatabase.MIGRATION_8,
                        AppDatabase.MIGRATION_9,
                        AppDatabase.MIGRATION_10,
                        AppDatabase.MIGRATION_11,
                        AppDatabase.MIGRATION_12,
                        AppDatabase.MIGRATION_13,
                        ir.obredex.data.source.db.AppDatabaseMigrations.MIGRATION_14).addCallback(new RoomDatabase.Callback() {
                    // Room calls onCreate only when the database file is first created, not on
                    // migration, so ON_CREATE_SQL runs only on a fresh database.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        Timber.d("onCreate: ");
                        db.execSQL(DatabaseScripts.ON_CREATE_SQL);
                        super.onCreate(db);
                    }
                })
                .build();
    }

    /**
     * Like the other DAO providers, this only delegates to the given database, so every DAO from
     * one AppDatabase works on the same file.
     */
    FavoritesDao provideFavoritesDao(AppDatabase appDatabase) {
        return appDatabase.getFavoritesDao();
    }

    SearchDao provideSearchDao(AppDatabase appDatabase) {
        return appDatabase.getSearchDao();
    }

    HistoryDao provideHistoryDao(AppDatabase appDatabase) {
        return appDatabase.getHistoryDao();
    }

    RecentDao provideRecentDao(AppDatabase appDatabase) {
        return appDatabase.getRecentDao();
    }

    ir.obredex.data.source.db.SavedDao provideSavedDao(AppDatabase appDatabase) {
        return appDatabase.getSavedDao();
    }

    ir.obredex.data.source.db.SettingsDao provideSettingsDao(AppDatabase appDatabase) {
        return appDatabase.getSettingsDao();
    }
}
