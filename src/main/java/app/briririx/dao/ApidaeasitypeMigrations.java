package app.briririx.dao;

import m0.b_2;

import p0.g_2;

public class ApidaeasitypeMigrations {


    /**
     * Version 1 to 2 creates the table. The statement has no IF NOT EXISTS, so it throws if the
     * table already exists.
     */
    public static final b_2 MIGRATION_1_2 = new b_2(1, 2) {
        @Override
        public void a(final g_2 database) {
            // selected defaults to 0, so a row inserted without it counts as unselected.
            database.j("CREATE TABLE `apidaeasitype` (`ast_id` INTEGER NOT NULL, `ast_code` TEXT ,`ast_libelle` TEXT ,`selected` INTEGER default 0 NOT NULL, PRIMARY KEY(`ast_id`))");
        }
    };
}
