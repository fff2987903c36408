package fr.melvelia.melvelia;

import android.app.Application;

import androidx.room.Room;

import app.briririx.dao.ApidaeasitypeMigrations;
import app.briririx.dao.BriririxAsiTypeDao;

import fr.melvelia.melvelia.dao.AppDatabase;

/**
 * Opens two AppDatabase instances on the same "Melvelia_room" file. Both are null until onCreate
 * runs.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static AppDatabase database;
    private static AppDatabase databaseSecondary;

    public static AppDatabase getDatabase() {
        return database;
    }

    public static AppDatabase getSecondaryDatabase() {
        return databaseSecondary;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The place types and which of them the user keeps (their selected column).
     */
    public BriririxAsiTypeDao getTagStore() {
        return database.tagDao();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Initialize the database
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "Melvelia_room")
                .addMigrations(ApidaeasitypeMigrations.MIGRATION_1_2)
                .allowMainThreadQueries()
                .build();

        // Without allowMainThreadQueries, this instance must be queried off the main thread; the
        // primary instance allows synchronous queries from activities.
        databaseSecondary = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "Melvelia_room")
                .addMigrations(ApidaeasitypeMigrations.MIGRATION_1_2)
                .build();


    }
}
