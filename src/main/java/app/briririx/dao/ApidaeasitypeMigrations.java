/*
 * Holds the Room schema migration from version 1 to 2, which creates the BriririxAsiType table
 * with a selected flag that is NOT NULL and defaults to 0.
 */
package app.briririx.dao;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class ApidaeasitypeMigrations {


    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `BriririxAsiType` (`ast_id` INTEGER NOT NULL, `ast_code` TEXT ,`ast_libelle` TEXT ,`selected` INTEGER default 0 NOT NULL, PRIMARY KEY(`ast_id`))");
        }
    };
}
