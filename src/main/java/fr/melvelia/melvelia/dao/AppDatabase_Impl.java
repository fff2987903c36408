/*
 * Implements AppDatabase on Room: it creates, drops, checks and empties eleven SQLite tables and
 * hands out one DAO object per getter. createOpenHelper wraps a RoomOpenHelper whose delegate
 * holds the CREATE and DROP statements, the schema check and the lifecycle hooks that forward to
 * the registered mCallbacks. The helper factory from the DatabaseConfiguration then builds the
 * SQLite helper around that callback. onOpen stores the opened handle in mDatabase and sets up the
 * invalidation tracker, which createInvalidationTracker builds over the same table names. Each DAO
 * getter builds its implementation under this object's lock on first use and returns that same
 * instance afterward, and getRequiredTypeConverters pairs each DAO type with the converters of the
 * class its getter builds.
 */
package fr.melvelia.melvelia.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.ActualiteDao;
import dao.ActualiteDaoImpl;
import app.briririx.dao.AgendaDao;
import app.briririx.dao.AgendaDaoImpl;
import app.briririx.dao.BriririxAsiTypeDao;
import app.briririx.dao.BriririxAsiTypeDaoImpl;
import app.briririx.dao.BriririxDaoImpl;
import app.briririx.dao.ApidaeasitypeDao;
import dao.ApidaeasitypeDaoImpl;
import app.briririx.dao.CategorieAgendaTempDao;
import app.briririx.dao.CategorieAgendaTempDaoImpl;
import app.briririx.dao.CategorieMobileDaoImpl;
import app.briririx.dao.CategorieMobileLiaisonDao;
import app.briririx.dao.CategorieMobileLiaisonDaoImpl;
import app.briririx.dao.ItemDao;
import app.briririx.dao.MenuCollegeDao;
import app.briririx.dao.MenuCollegeDaoImpl;
import app.briririx.dao.PhotoLocalDao;
import app.briririx.dao.PhotoLocalDaoImpl;
import app.briririx.dao.ReferenceDao;
import dao.UserDao;
import dao.UserDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Defines eleven tables and keeps one lazily built DAO per field. The CREATE statements, the
 * column checks in the callback's onValidateSchema, the table list in createInvalidationTracker and
 * the converter map in getRequiredTypeConverters must all agree.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each field stays null until its getter first runs, then holds one instance for the life of
  // this database object. Each field is named after the table its DAO reads: _urlsWebViewDao, for
  // one, holds the ApidaeasitypeDao over UrlsWebView.
  private volatile UserDao _userDao;

  private volatile ActualiteDao _actualiteDao;

  private volatile AgendaDao _agendaDao;

  private volatile ApidaeasitypeDao _urlsWebViewDao;

  private volatile MenuCollegeDao _menuCollegeDao;

  private volatile PhotoLocalDao _photoLocalDao;

  // Filled by gridCellDao with a CategorieMobileLiaisonDaoImpl on its first call.
  private volatile CategorieMobileLiaisonDao _categorieMobileLiaisonDao;

  // Filled by filterDao with a CategorieMobileDaoImpl. The field is typed as ReferenceDao, so
  // callers reach that object only through the ReferenceDao interface.
  private volatile ReferenceDao _categorieMobileDao;

  private volatile CategorieAgendaTempDao _categorieAgendaTempDao;

  // Filled by eventSheetDao with a BriririxDaoImpl, typed as ItemDao.
  private volatile ItemDao _briririxDao;

  private volatile BriririxAsiTypeDao _briririxAsiTypeDao;

  // Builds the SQLite open helper in two steps. First comes a RoomOpenHelper callback that knows
  // this schema, and the 2 given to its Delegate is the schema version RoomOpenHelper works with
  // when it chooses between create, migrate and plain open. Second comes a Configuration carrying
  // the context, the file name and that callback, which is handed to the factory from the Room
  // configuration. The delegate methods below run only when the helper actually opens the file,
  // not here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity string written into room_master_table in createAllTables is the same as the first of the two
    // strings passed after this callback. Keep the two identical, and change them together with
    // any edit to the CREATE statements or to the column checks in onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Builds the eleven application tables and then room_master_table, which holds the identity
      // string that later opens compare. Each column's type and NOT NULL flag here must match the
      // entry onValidateSchema builds for it, or the first open after a change fails validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so running createAllTables on a file that already holds some of these
        // tables does not fail. A table that already exists keeps the columns it has.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `token_notif` TEXT, `token_status` INTEGER NOT NULL, `list_theme_id` TEXT, `id_college_selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Actualite has 17 columns. act_id and act_nid are its only NOT NULL columns, and act_id
        // alone is the key. Dates, coordinates and tags are all stored as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Actualite` (`act_id` INTEGER NOT NULL, `act_nid` INTEGER NOT NULL, `act_titre` TEXT, `act_date_publication` TEXT, `act_date_depublication` TEXT, `act_auteur` TEXT, `act_url_image` TEXT, `act_resume` TEXT, `act_contenu` TEXT, `act_lien_site` TEXT, `act_latitude` TEXT, `act_longitude` TEXT, `act_cantons` TEXT, `act_date_creation` TEXT, `act_date_update` TEXT, `act_status` TEXT, `tags` TEXT, PRIMARY KEY(`act_id`))");
        // Agenda has 27 columns. agd_id, agd_nid and agd_category_id are NOT NULL with no DEFAULT,
        // so an insert that leaves any of them out fails. Every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Agenda` (`agd_id` INTEGER NOT NULL, `agd_nid` INTEGER NOT NULL, `agd_titre` TEXT, `agd_date_publication` TEXT, `agd_date_depublication` TEXT, `agd_auteur` TEXT, `agd_url_image` TEXT, `agd_resume` TEXT, `agd_contenu` TEXT, `agd_lien_site` TEXT, `agd_latitude` TEXT, `agd_longitude` TEXT, `agd_cantons` TEXT, `agd_date_creation` TEXT, `agd_date_update` TEXT, `agd_public` TEXT, `agd_event_address` TEXT, `agd_event_pincode` TEXT, `agd_event_location` TEXT, `agd_organizer_website` TEXT, `agd_organizer_email` TEXT, `agd_organizer_name` TEXT, `agd_date_debut_event` TEXT, `agd_date_fin_event` TEXT, `agd_status` TEXT, `tags` TEXT, `agd_category_id` INTEGER NOT NULL, PRIMARY KEY(`agd_id`))");
        // The key here is a TEXT column, code_url, declared NOT NULL. Two rows with the same
        // code_url collide on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UrlsWebView` (`code_url` TEXT NOT NULL, `url` TEXT, PRIMARY KEY(`code_url`))");
        // MenuCollege is keyed by clg_id. college_selected is an INTEGER NOT NULL column next to
        // nine nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MenuCollege` (`clg_id` INTEGER NOT NULL, `clg_nom` TEXT, `clg_adresse` TEXT, `clg_cp` TEXT, `clg_ville` TEXT, `clg_code_rne` TEXT, `clg_url` TEXT, `clg_format_date` TEXT, `clg_date_creation` TEXT, `college_selected` INTEGER NOT NULL, PRIMARY KEY(`clg_id`))");
        // ID_LOCAL is INTEGER PRIMARY KEY AUTOINCREMENT. SQLite assigns it when an insert omits it
        // and never reuses a value already handed out in this table, even after deletes.
        // AUTOINCREMENT also makes SQLite keep a sqlite_sequence table in the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhotoLocal` (`ID_LOCAL` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NOM_FICHIER` TEXT, `STATUS_ENVOI` INTEGER NOT NULL)");
        // ctm_active, ctm_ordre and ctm_chosen are INTEGER NOT NULL. ctm_nom, ctm_date_creation,
        // ctm_couleur and ctm_url_image are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategorieMobile` (`ctm_id` INTEGER NOT NULL, `ctm_nom` TEXT, `ctm_date_creation` TEXT, `ctm_couleur` TEXT, `ctm_url_image` TEXT, `ctm_active` INTEGER NOT NULL, `ctm_ordre` INTEGER NOT NULL, `ctm_chosen` INTEGER NOT NULL, PRIMARY KEY(`ctm_id`))");
        // id_liaison gets the same AUTOINCREMENT key as ID_LOCAL. id_table and id_categorie are
        // NOT NULL, but no foreign key ties them to another table, so SQLite does not check that
        // they point at existing rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategorieMobileLiaison` (`id_liaison` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_table` INTEGER NOT NULL, `id_categorie` INTEGER NOT NULL, `type_data` TEXT)");
        // cag_id is the key. cag_code and cag_order are further NOT NULL integers, and only
        // cag_name may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategorieAgendaTemp` (`cag_id` INTEGER NOT NULL, `cag_code` INTEGER NOT NULL, `cag_name` TEXT, `cag_order` INTEGER NOT NULL, PRIMARY KEY(`cag_id`))");
        // Briririx is keyed by asi_id. asi_rubrique is the only other NOT NULL column, and the
        // remaining 44 are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Briririx` (`asi_id` INTEGER NOT NULL, `asi_type` TEXT, `asi_rubrique` INTEGER NOT NULL, `asi_nom` TEXT, `asi_proprio_nom` TEXT, `asi_proprio_site_web` TEXT, `asi_date_creation` TEXT, `asi_date_modif` TEXT, `asi_mails_signalement` TEXT, `asi_tel` TEXT, `asi_fax` TEXT, `asi_email` TEXT, `asi_site_web` TEXT, `asi_facebook` TEXT, `asi_twitter` TEXT, `asi_descriptif_court` TEXT, `asi_descriptif_detaille` TEXT, `asi_adresse_1` TEXT, `asi_adresse_2` TEXT, `asi_adresse_3` TEXT, `asi_code_postal` TEXT, `asi_altitude` TEXT, `asi_latitude` TEXT, `asi_longitude` TEXT, `asi_animaux_acceptes` TEXT, `asi_animaux_acceptes_descriptif` TEXT, `asi_animaux_supplement` TEXT, `asi_periodes_ouverture` TEXT, `asi_gratuit` TEXT, `asi_tarifs` TEXT, `asi_indication_tarif` TEXT, `asi_devise` TEXT, `asi_visitable` TEXT, `asi_complement_visite` TEXT, `asi_bons_plans` TEXT, `asi_taille_groupe_max` TEXT, `asi_aoc` TEXT, `commune` TEXT, `distance` TEXT, `images` TEXT, `categories` TEXT, `equipements` TEXT, `langues` TEXT, `produits` TEXT, `services` TEXT, `themes` TEXT, PRIMARY KEY(`asi_id`))");
        // ast_id is the key and selected is an INTEGER NOT NULL column. ast_code and ast_libelle
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BriririxAsiType` (`ast_id` INTEGER NOT NULL, `ast_code` TEXT, `ast_libelle` TEXT, `selected` INTEGER NOT NULL, PRIMARY KEY(`ast_id`))");
        // room_master_table is created after the application tables and is the one table that
        // dropAllTables leaves in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this id, so running createAllTables again overwrites the
        // stored string instead of failing on the duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d1c2ef3174d6cfbaef7e2fe919fc708')");
      }

      // Drops the eleven application tables but not room_master_table, then tells the registered
      // callbacks through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets dropAllTables run on a file where some of these tables were never created.
        // The elements of mCallbacks are called only after all eleven drops.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Actualite`");
        _db.execSQL("DROP TABLE IF EXISTS `Agenda`");
        _db.execSQL("DROP TABLE IF EXISTS `UrlsWebView`");
        _db.execSQL("DROP TABLE IF EXISTS `MenuCollege`");
        _db.execSQL("DROP TABLE IF EXISTS `PhotoLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `CategorieMobile`");
        _db.execSQL("DROP TABLE IF EXISTS `CategorieMobileLiaison`");
        _db.execSQL("DROP TABLE IF EXISTS `CategorieAgendaTemp`");
        _db.execSQL("DROP TABLE IF EXISTS `Briririx`");
        _db.execSQL("DROP TABLE IF EXISTS `BriririxAsiType`");
        // When mCallbacks is null the loop is skipped entirely. The tables are still dropped, and no
        // element is called.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before the loop, so an element added to mCallbacks during these calls is
          // not visited.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper runs this after createAllTables has built a new file, so the callbacks
      // already find every table in place when they are called.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // onCreate issues no SQL of its own. It only calls onCreate(_db) on each element of mCallbacks,
        // in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // Same loop shape as dropAllTables: the size is read once and callbacks run in list
          // order.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs each time the file opens, after RoomOpenHelper has checked the stored identity string
      // and finished any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned the opened handle before internalInitInvalidationTracker runs and before
        // any element of mCallbacks is called, so
        // both find it already set.
        AppDatabase_Impl.this.mDatabase = _db;
        // The tracker is set up on this handle using the table list from
        // createInvalidationTracker.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // The callbacks run last, so any query they issue on _db already runs with invalidation
        // tracking set up.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // No step runs before migrations. onPostMigrate is the only migration hook here that does
      // work.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after the migration steps have finished.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers DBUtil recognises as FTS content-sync triggers. None of the eleven
        // tables is an FTS table, so this clears only such triggers left behind in the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // onValidateSchema rebuilds the expected shape of each of the eleven tables and compares it with what the
      // open database reports under that table name. It returns at the first mismatch, so the
      // message names only one table and the tables after it are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each entry mirrors the User CREATE statement in createAllTables. The type string is copied as written.
        // The boolean is true exactly on NOT NULL columns. The fourth argument is 1 only on the
        // primary-key column and 0 elsewhere. The capacity, 5, is one slot per column; it is only
        // an initial size and the map would grow past it.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("token_notif", new TableInfo.Column("token_notif", "TEXT", false, 0, null, 1));
        _columnsUser.put("token_status", new TableInfo.Column("token_status", "INTEGER", true, 0, null, 1));
        _columnsUser.put("list_theme_id", new TableInfo.Column("list_theme_id", "TEXT", false, 0, null, 1));
        _columnsUser.put("id_college_selected", new TableInfo.Column("id_college_selected", "INTEGER", true, 0, null, 1));
        // Both sets are empty because the table's CREATE statement declares no foreign keys and no
        // indices. They take part in the TableInfo comparison alongside the columns, as they do
        // for every table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read asks SQLite for the table's current columns, foreign keys and indices
        // under this exact name. A table missing from the file reads back with no columns, which
        // then fails the equals check.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          // The message gives the table name, then the model class, then both shapes, so a failure
          // shows the expected and the found columns side by side.
          return new RoomOpenHelper.ValidationResult(false, "User(fr.melvelia.melvelia.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 17 entries, one for each of the 17 columns in the Actualite CREATE. act_id has key
        // position 1, and act_id and act_nid are the only entries with true.
        final HashMap<String, TableInfo.Column> _columnsActualite = new HashMap<String, TableInfo.Column>(17);
        _columnsActualite.put("act_id", new TableInfo.Column("act_id", "INTEGER", true, 1, null, 1));
        _columnsActualite.put("act_nid", new TableInfo.Column("act_nid", "INTEGER", true, 0, null, 1));
        _columnsActualite.put("act_titre", new TableInfo.Column("act_titre", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_date_publication", new TableInfo.Column("act_date_publication", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_date_depublication", new TableInfo.Column("act_date_depublication", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_auteur", new TableInfo.Column("act_auteur", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_url_image", new TableInfo.Column("act_url_image", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_resume", new TableInfo.Column("act_resume", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_contenu", new TableInfo.Column("act_contenu", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_lien_site", new TableInfo.Column("act_lien_site", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_latitude", new TableInfo.Column("act_latitude", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_longitude", new TableInfo.Column("act_longitude", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_cantons", new TableInfo.Column("act_cantons", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_date_creation", new TableInfo.Column("act_date_creation", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_date_update", new TableInfo.Column("act_date_update", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_status", new TableInfo.Column("act_status", "TEXT", false, 0, null, 1));
        _columnsActualite.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActualite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActualite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActualite = new TableInfo("Actualite", _columnsActualite, _foreignKeysActualite, _indicesActualite);
        final TableInfo _existingActualite = TableInfo.read(_db, "Actualite");
        if (!_infoActualite.equals(_existingActualite)) {
          return new RoomOpenHelper.ValidationResult(false, "Actualite(fr.melvelia.melvelia.model.Actualite).\n"
                  + " Expected:\n" + _infoActualite + "\n"
                  + " Found:\n" + _existingActualite);
        }
        // 27 entries. The last one, agd_category_id, is the third NOT NULL column after agd_id and
        // agd_nid, matching the Agenda CREATE.
        final HashMap<String, TableInfo.Column> _columnsAgenda = new HashMap<String, TableInfo.Column>(27);
        _columnsAgenda.put("agd_id", new TableInfo.Column("agd_id", "INTEGER", true, 1, null, 1));
        _columnsAgenda.put("agd_nid", new TableInfo.Column("agd_nid", "INTEGER", true, 0, null, 1));
        _columnsAgenda.put("agd_titre", new TableInfo.Column("agd_titre", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_publication", new TableInfo.Column("agd_date_publication", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_depublication", new TableInfo.Column("agd_date_depublication", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_auteur", new TableInfo.Column("agd_auteur", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_url_image", new TableInfo.Column("agd_url_image", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_resume", new TableInfo.Column("agd_resume", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_contenu", new TableInfo.Column("agd_contenu", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_lien_site", new TableInfo.Column("agd_lien_site", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_latitude", new TableInfo.Column("agd_latitude", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_longitude", new TableInfo.Column("agd_longitude", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_cantons", new TableInfo.Column("agd_cantons", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_creation", new TableInfo.Column("agd_date_creation", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_update", new TableInfo.Column("agd_date_update", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_public", new TableInfo.Column("agd_public", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_event_address", new TableInfo.Column("agd_event_address", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_event_pincode", new TableInfo.Column("agd_event_pincode", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_event_location", new TableInfo.Column("agd_event_location", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_organizer_website", new TableInfo.Column("agd_organizer_website", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_organizer_email", new TableInfo.Column("agd_organizer_email", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_organizer_name", new TableInfo.Column("agd_organizer_name", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_debut_event", new TableInfo.Column("agd_date_debut_event", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_fin_event", new TableInfo.Column("agd_date_fin_event", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_status", new TableInfo.Column("agd_status", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_category_id", new TableInfo.Column("agd_category_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgenda = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgenda = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgenda = new TableInfo("Agenda", _columnsAgenda, _foreignKeysAgenda, _indicesAgenda);
        final TableInfo _existingAgenda = TableInfo.read(_db, "Agenda");
        if (!_infoAgenda.equals(_existingAgenda)) {
          return new RoomOpenHelper.ValidationResult(false, "Agenda(fr.melvelia.melvelia.model.Agenda).\n"
                  + " Expected:\n" + _infoAgenda + "\n"
                  + " Found:\n" + _existingAgenda);
        }
        // code_url is TEXT rather than INTEGER, yet it is still the key. Its entry carries 1 as
        // the fourth argument and true for NOT NULL, matching TEXT NOT NULL in the UrlsWebView
        // CREATE.
        final HashMap<String, TableInfo.Column> _columnsUrlsWebView = new HashMap<String, TableInfo.Column>(2);
        _columnsUrlsWebView.put("code_url", new TableInfo.Column("code_url", "TEXT", true, 1, null, 1));
        _columnsUrlsWebView.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUrlsWebView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUrlsWebView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUrlsWebView = new TableInfo("UrlsWebView", _columnsUrlsWebView, _foreignKeysUrlsWebView, _indicesUrlsWebView);
        final TableInfo _existingUrlsWebView = TableInfo.read(_db, "UrlsWebView");
        if (!_infoUrlsWebView.equals(_existingUrlsWebView)) {
          return new RoomOpenHelper.ValidationResult(false, "UrlsWebView(fr.melvelia.melvelia.model.UrlsWebView).\n"
                  + " Expected:\n" + _infoUrlsWebView + "\n"
                  + " Found:\n" + _existingUrlsWebView);
        }
        // 10 entries. college_selected is the only NOT NULL column besides the key clg_id.
        final HashMap<String, TableInfo.Column> _columnsMenuCollege = new HashMap<String, TableInfo.Column>(10);
        _columnsMenuCollege.put("clg_id", new TableInfo.Column("clg_id", "INTEGER", true, 1, null, 1));
        _columnsMenuCollege.put("clg_nom", new TableInfo.Column("clg_nom", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_adresse", new TableInfo.Column("clg_adresse", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_cp", new TableInfo.Column("clg_cp", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_ville", new TableInfo.Column("clg_ville", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_code_rne", new TableInfo.Column("clg_code_rne", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_url", new TableInfo.Column("clg_url", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_format_date", new TableInfo.Column("clg_format_date", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_date_creation", new TableInfo.Column("clg_date_creation", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("college_selected", new TableInfo.Column("college_selected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuCollege = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuCollege = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuCollege = new TableInfo("MenuCollege", _columnsMenuCollege, _foreignKeysMenuCollege, _indicesMenuCollege);
        final TableInfo _existingMenuCollege = TableInfo.read(_db, "MenuCollege");
        if (!_infoMenuCollege.equals(_existingMenuCollege)) {
          return new RoomOpenHelper.ValidationResult(false, "MenuCollege(fr.melvelia.melvelia.model.MenuCollege).\n"
                  + " Expected:\n" + _infoMenuCollege + "\n"
                  + " Found:\n" + _existingMenuCollege);
        }
        // A column entry records only name, type, NOT NULL, key position and default, so it has no
        // place for AUTOINCREMENT. The check therefore sees ID_LOCAL as an INTEGER NOT NULL key at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsPhotoLocal = new HashMap<String, TableInfo.Column>(3);
        _columnsPhotoLocal.put("ID_LOCAL", new TableInfo.Column("ID_LOCAL", "INTEGER", true, 1, null, 1));
        _columnsPhotoLocal.put("NOM_FICHIER", new TableInfo.Column("NOM_FICHIER", "TEXT", false, 0, null, 1));
        _columnsPhotoLocal.put("STATUS_ENVOI", new TableInfo.Column("STATUS_ENVOI", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotoLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoLocal = new TableInfo("PhotoLocal", _columnsPhotoLocal, _foreignKeysPhotoLocal, _indicesPhotoLocal);
        final TableInfo _existingPhotoLocal = TableInfo.read(_db, "PhotoLocal");
        if (!_infoPhotoLocal.equals(_existingPhotoLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "PhotoLocal(fr.melvelia.melvelia.model.PhotoLocal).\n"
                  + " Expected:\n" + _infoPhotoLocal + "\n"
                  + " Found:\n" + _existingPhotoLocal);
        }
        // Eight entries. ctm_active, ctm_ordre and ctm_chosen carry true, so a row read back has
        // values in those three columns.
        final HashMap<String, TableInfo.Column> _columnsCategorieMobile = new HashMap<String, TableInfo.Column>(8);
        _columnsCategorieMobile.put("ctm_id", new TableInfo.Column("ctm_id", "INTEGER", true, 1, null, 1));
        _columnsCategorieMobile.put("ctm_nom", new TableInfo.Column("ctm_nom", "TEXT", false, 0, null, 1));
        _columnsCategorieMobile.put("ctm_date_creation", new TableInfo.Column("ctm_date_creation", "TEXT", false, 0, null, 1));
        _columnsCategorieMobile.put("ctm_couleur", new TableInfo.Column("ctm_couleur", "TEXT", false, 0, null, 1));
        _columnsCategorieMobile.put("ctm_url_image", new TableInfo.Column("ctm_url_image", "TEXT", false, 0, null, 1));
        _columnsCategorieMobile.put("ctm_active", new TableInfo.Column("ctm_active", "INTEGER", true, 0, null, 1));
        _columnsCategorieMobile.put("ctm_ordre", new TableInfo.Column("ctm_ordre", "INTEGER", true, 0, null, 1));
        _columnsCategorieMobile.put("ctm_chosen", new TableInfo.Column("ctm_chosen", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategorieMobile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategorieMobile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategorieMobile = new TableInfo("CategorieMobile", _columnsCategorieMobile, _foreignKeysCategorieMobile, _indicesCategorieMobile);
        final TableInfo _existingCategorieMobile = TableInfo.read(_db, "CategorieMobile");
        if (!_infoCategorieMobile.equals(_existingCategorieMobile)) {
          return new RoomOpenHelper.ValidationResult(false, "CategorieMobile(fr.melvelia.melvelia.model.CategorieMobile).\n"
                  + " Expected:\n" + _infoCategorieMobile + "\n"
                  + " Found:\n" + _existingCategorieMobile);
        }
        // Four entries. id_liaison is the key, as ID_LOCAL is for PhotoLocal, the two id columns
        // are NOT NULL, and type_data alone may be null.
        final HashMap<String, TableInfo.Column> _columnsCategorieMobileLiaison = new HashMap<String, TableInfo.Column>(4);
        _columnsCategorieMobileLiaison.put("id_liaison", new TableInfo.Column("id_liaison", "INTEGER", true, 1, null, 1));
        _columnsCategorieMobileLiaison.put("id_table", new TableInfo.Column("id_table", "INTEGER", true, 0, null, 1));
        _columnsCategorieMobileLiaison.put("id_categorie", new TableInfo.Column("id_categorie", "INTEGER", true, 0, null, 1));
        _columnsCategorieMobileLiaison.put("type_data", new TableInfo.Column("type_data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategorieMobileLiaison = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategorieMobileLiaison = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategorieMobileLiaison = new TableInfo("CategorieMobileLiaison", _columnsCategorieMobileLiaison, _foreignKeysCategorieMobileLiaison, _indicesCategorieMobileLiaison);
        final TableInfo _existingCategorieMobileLiaison = TableInfo.read(_db, "CategorieMobileLiaison");
        if (!_infoCategorieMobileLiaison.equals(_existingCategorieMobileLiaison)) {
          return new RoomOpenHelper.ValidationResult(false, "CategorieMobileLiaison(fr.melvelia.melvelia.model.CategorieMobileLiaison).\n"
                  + " Expected:\n" + _infoCategorieMobileLiaison + "\n"
                  + " Found:\n" + _existingCategorieMobileLiaison);
        }
        // cag_code and cag_order carry true along with the key cag_id, and cag_name alone is
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsCategorieAgendaTemp = new HashMap<String, TableInfo.Column>(4);
        _columnsCategorieAgendaTemp.put("cag_id", new TableInfo.Column("cag_id", "INTEGER", true, 1, null, 1));
        _columnsCategorieAgendaTemp.put("cag_code", new TableInfo.Column("cag_code", "INTEGER", true, 0, null, 1));
        _columnsCategorieAgendaTemp.put("cag_name", new TableInfo.Column("cag_name", "TEXT", false, 0, null, 1));
        _columnsCategorieAgendaTemp.put("cag_order", new TableInfo.Column("cag_order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategorieAgendaTemp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategorieAgendaTemp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategorieAgendaTemp = new TableInfo("CategorieAgendaTemp", _columnsCategorieAgendaTemp, _foreignKeysCategorieAgendaTemp, _indicesCategorieAgendaTemp);
        final TableInfo _existingCategorieAgendaTemp = TableInfo.read(_db, "CategorieAgendaTemp");
        if (!_infoCategorieAgendaTemp.equals(_existingCategorieAgendaTemp)) {
          return new RoomOpenHelper.ValidationResult(false, "CategorieAgendaTemp(fr.melvelia.melvelia.model.CategorieAgendaTemp).\n"
                  + " Expected:\n" + _infoCategorieAgendaTemp + "\n"
                  + " Found:\n" + _existingCategorieAgendaTemp);
        }
        // Briririx has 46 columns, one entry per column of its CREATE statement, with asi_id as the
        // key. A column added to the CREATE statement needs an entry here.
        final HashMap<String, TableInfo.Column> _columnsBriririx = new HashMap<String, TableInfo.Column>(46);
        _columnsBriririx.put("asi_id", new TableInfo.Column("asi_id", "INTEGER", true, 1, null, 1));
        _columnsBriririx.put("asi_type", new TableInfo.Column("asi_type", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_rubrique", new TableInfo.Column("asi_rubrique", "INTEGER", true, 0, null, 1));
        _columnsBriririx.put("asi_nom", new TableInfo.Column("asi_nom", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_proprio_nom", new TableInfo.Column("asi_proprio_nom", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_proprio_site_web", new TableInfo.Column("asi_proprio_site_web", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_date_creation", new TableInfo.Column("asi_date_creation", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_date_modif", new TableInfo.Column("asi_date_modif", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_mails_signalement", new TableInfo.Column("asi_mails_signalement", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_tel", new TableInfo.Column("asi_tel", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_fax", new TableInfo.Column("asi_fax", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_email", new TableInfo.Column("asi_email", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_site_web", new TableInfo.Column("asi_site_web", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_facebook", new TableInfo.Column("asi_facebook", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_twitter", new TableInfo.Column("asi_twitter", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_descriptif_court", new TableInfo.Column("asi_descriptif_court", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_descriptif_detaille", new TableInfo.Column("asi_descriptif_detaille", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_adresse_1", new TableInfo.Column("asi_adresse_1", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_adresse_2", new TableInfo.Column("asi_adresse_2", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_adresse_3", new TableInfo.Column("asi_adresse_3", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_code_postal", new TableInfo.Column("asi_code_postal", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_altitude", new TableInfo.Column("asi_altitude", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_latitude", new TableInfo.Column("asi_latitude", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_longitude", new TableInfo.Column("asi_longitude", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_animaux_acceptes", new TableInfo.Column("asi_animaux_acceptes", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_animaux_acceptes_descriptif", new TableInfo.Column("asi_animaux_acceptes_descriptif", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_animaux_supplement", new TableInfo.Column("asi_animaux_supplement", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_periodes_ouverture", new TableInfo.Column("asi_periodes_ouverture", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_gratuit", new TableInfo.Column("asi_gratuit", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_tarifs", new TableInfo.Column("asi_tarifs", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_indication_tarif", new TableInfo.Column("asi_indication_tarif", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_devise", new TableInfo.Column("asi_devise", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_visitable", new TableInfo.Column("asi_visitable", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_complement_visite", new TableInfo.Column("asi_complement_visite", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_bons_plans", new TableInfo.Column("asi_bons_plans", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_taille_groupe_max", new TableInfo.Column("asi_taille_groupe_max", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_aoc", new TableInfo.Column("asi_aoc", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("commune", new TableInfo.Column("commune", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("equipements", new TableInfo.Column("equipements", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("langues", new TableInfo.Column("langues", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("produits", new TableInfo.Column("produits", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("themes", new TableInfo.Column("themes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBriririx = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBriririx = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBriririx = new TableInfo("Briririx", _columnsBriririx, _foreignKeysBriririx, _indicesBriririx);
        final TableInfo _existingBriririx = TableInfo.read(_db, "Briririx");
        if (!_infoBriririx.equals(_existingBriririx)) {
          return new RoomOpenHelper.ValidationResult(false, "Briririx(fr.melvelia.melvelia.model.Briririx).\n"
                  + " Expected:\n" + _infoBriririx + "\n"
                  + " Found:\n" + _existingBriririx);
        }
        // ast_id is the key and selected is the other NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsBriririxAsiType = new HashMap<String, TableInfo.Column>(4);
        _columnsBriririxAsiType.put("ast_id", new TableInfo.Column("ast_id", "INTEGER", true, 1, null, 1));
        _columnsBriririxAsiType.put("ast_code", new TableInfo.Column("ast_code", "TEXT", false, 0, null, 1));
        _columnsBriririxAsiType.put("ast_libelle", new TableInfo.Column("ast_libelle", "TEXT", false, 0, null, 1));
        _columnsBriririxAsiType.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBriririxAsiType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBriririxAsiType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBriririxAsiType = new TableInfo("BriririxAsiType", _columnsBriririxAsiType, _foreignKeysBriririxAsiType, _indicesBriririxAsiType);
        final TableInfo _existingBriririxAsiType = TableInfo.read(_db, "BriririxAsiType");
        if (!_infoBriririxAsiType.equals(_existingBriririxAsiType)) {
          return new RoomOpenHelper.ValidationResult(false, "BriririxAsiType(fr.melvelia.melvelia.model.BriririxAsiType).\n"
                  + " Expected:\n" + _infoBriririxAsiType + "\n"
                  + " Found:\n" + _existingBriririxAsiType);
        }
        // Reached only after all eleven tables have matched. Any earlier return carries false and
        // the message that RoomOpenHelper reports for the failed check.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d1c2ef3174d6cfbaef7e2fe919fc708", "408b6674855a07c98b1c5da751ad33cb");
    // The file name comes from the Room configuration, and a null name gives a database that lives
    // only in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration decides which SQLite implementation backs the
    // helper. This class supplies only the configuration and its callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables to watch, so observers of a query over any of them are notified
  // when a write touches that table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS tables, so no table maps to a shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view maps to its underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the same eleven tables that createAllTables creates, dropAllTables drops and onValidateSchema
    // checks, in the same order. A
    // new table has to appear in all four places.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Actualite","Agenda","UrlsWebView","MenuCollege","PhotoLocal","CategorieMobile","CategorieMobileLiaison","CategorieAgendaTemp","Briririx","BriririxAsiType");
  }

  // Deletes every row from all eleven tables in one transaction while keeping their definitions
  // and room_master_table, then checkpoints and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow queries there.
    super.assertNotMainThread();
    // If the file is not open yet, this call opens it, running the create or migration path first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through RoomDatabase rather than on _db directly, so its
      // endTransaction can prompt the invalidation tracker to pick up the deletes.
      super.beginTransaction();
      // The order of the deletes does not matter, because no table declares a foreign key that
      // could block another table's delete.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Actualite`");
      _db.execSQL("DELETE FROM `Agenda`");
      _db.execSQL("DELETE FROM `UrlsWebView`");
      _db.execSQL("DELETE FROM `MenuCollege`");
      _db.execSQL("DELETE FROM `PhotoLocal`");
      _db.execSQL("DELETE FROM `CategorieMobile`");
      _db.execSQL("DELETE FROM `CategorieMobileLiaison`");
      _db.execSQL("DELETE FROM `CategorieAgendaTemp`");
      _db.execSQL("DELETE FROM `Briririx`");
      _db.execSQL("DELETE FROM `BriririxAsiType`");
      // Success is marked only after all eleven deletes have run. If any of them throws, this line
      // is skipped and endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, committing or rolling back. After an exception, the
      // checkpoint and VACUUM below still run before the exception propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within a caller's
      // outer transaction, that transaction is still open here and VACUUM is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each key is a DAO type. Its converter list comes from the same class that its getter below
    // builds: ActualiteDao pairs with ActualiteDaoImpl, which actuDao creates, and
    // ReferenceDao pairs with CategorieMobileDaoImpl, which filterDao creates. If a getter starts
    // building another class, the pairing here has to change with it.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HashMap order does not matter here, because callers look up converters by DAO type.
    _typeConvertersMap.put(AgendaDao.class, AgendaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActualiteDao.class, ActualiteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ApidaeasitypeDao.class, ApidaeasitypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MenuCollegeDao.class, MenuCollegeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhotoLocalDao.class, PhotoLocalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReferenceDao.class, CategorieMobileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategorieMobileLiaisonDao.class, CategorieMobileLiaisonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategorieAgendaTempDao.class, CategorieAgendaTempDaoImpl.getRequiredConverters());
    // ItemDao takes the converters of BriririxDaoImpl, the class that eventSheetDao builds.
    _typeConvertersMap.put(ItemDao.class, BriririxDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BriririxAsiTypeDao.class, BriririxAsiTypeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so each call returns a new, empty, mutable HashSet.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist. The list is empty and fixed-size, so adding to it throws
    // UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // The first call builds a UserDaoImpl, passing it this database, and stores it in _userDao, and
  // later calls return that stored object. Because _userDao is volatile, a thread that reads it
  // without the lock sees the fully built object.
  @Override
  public UserDao userSessionDao() {
    // This fast path takes no lock once the field is set, which is the common case after the first
    // call.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Every getter in this class locks on this same database object, so building one DAO briefly
      // delays the first calls to the others.
      synchronized(this) {
        // Checked again inside the lock, because another thread may have built the DAO while this
        // one waited. Without this check, two threads arriving together could each build one.
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        // Returned from inside the lock, so a thread that lost the race gets the instance the
        // winning thread stored.
        return _userDao;
      }
    }
  }

  // Builds an ActualiteDaoImpl for the ActualiteDao type, at most once, with the same locking as
  // userSessionDao.
  @Override
  public ActualiteDao actuDao() {
    if (_actualiteDao != null) {
      return _actualiteDao;
    } else {
      synchronized(this) {
        // This second check is what keeps _actualiteDao at a single instance when two first calls
        // overlap.
        if(_actualiteDao == null) {
          _actualiteDao = new ActualiteDaoImpl(this);
        }
        return _actualiteDao;
      }
    }
  }

  // Builds an AgendaDaoImpl and keeps it in _agendaDao.
  @Override
  public AgendaDao agendaDao() {
    // Same pattern as userSessionDao: an unlocked read, then a re-check under the lock before
    // building.
    if (_agendaDao != null) {
      return _agendaDao;
    } else {
      synchronized(this) {
        if(_agendaDao == null) {
          _agendaDao = new AgendaDaoImpl(this);
        }
        return _agendaDao;
      }
    }
  }

  // Builds an ApidaeasitypeDaoImpl and keeps it in _urlsWebViewDao.
  @Override
  public ApidaeasitypeDao noteDao() {
    if (_urlsWebViewDao != null) {
      return _urlsWebViewDao;
    } else {
      synchronized(this) {
        if(_urlsWebViewDao == null) {
          // Built once, and every later caller of noteDao gets this same object.
          _urlsWebViewDao = new ApidaeasitypeDaoImpl(this);
        }
        return _urlsWebViewDao;
      }
    }
  }

  // Builds a MenuCollegeDaoImpl and keeps it in _menuCollegeDao.
  @Override
  public MenuCollegeDao collegeDao() {
    if (_menuCollegeDao != null) {
      return _menuCollegeDao;
    } else {
      synchronized(this) {
        if(_menuCollegeDao == null) {
          // Like every DAO here, it receives this database as its only constructor argument.
          _menuCollegeDao = new MenuCollegeDaoImpl(this);
        }
        return _menuCollegeDao;
      }
    }
  }

  // Builds a PhotoLocalDaoImpl and keeps it in _photoLocalDao.
  @Override
  public PhotoLocalDao cachedFileDao() {
    if (_photoLocalDao != null) {
      return _photoLocalDao;
    } else {
      synchronized(this) {
        if(_photoLocalDao == null) {
          // Once set, _photoLocalDao is never reassigned, so every later call returns from the
          // fast path above.
          _photoLocalDao = new PhotoLocalDaoImpl(this);
        }
        return _photoLocalDao;
      }
    }
  }

  // Builds a CategorieMobileDaoImpl for the ReferenceDao type and keeps it in _categorieMobileDao.
  @Override
  public ReferenceDao filterDao() {
    if (_categorieMobileDao != null) {
      return _categorieMobileDao;
    } else {
      synchronized(this) {
        if(_categorieMobileDao == null) {
          // The object built here is a CategorieMobileDaoImpl, although callers receive it typed
          // as ReferenceDao.
          _categorieMobileDao = new CategorieMobileDaoImpl(this);
        }
        return _categorieMobileDao;
      }
    }
  }

  // Builds a CategorieMobileLiaisonDaoImpl on the first call and keeps it in
  // _categorieMobileLiaisonDao, with the same double-checked locking as the other getters.
  @Override
  public CategorieMobileLiaisonDao gridCellDao() {
    if (_categorieMobileLiaisonDao != null) {
      return _categorieMobileLiaisonDao;
    } else {
      synchronized(this) {
        if(_categorieMobileLiaisonDao == null) {
          _categorieMobileLiaisonDao = new CategorieMobileLiaisonDaoImpl(this);
        }
        return _categorieMobileLiaisonDao;
      }
    }
  }

  // Builds a CategorieAgendaTempDaoImpl and keeps it in _categorieAgendaTempDao.
  @Override
  public CategorieAgendaTempDao numericRangeDao() {
    if (_categorieAgendaTempDao != null) {
      return _categorieAgendaTempDao;
    } else {
      synchronized(this) {
        if(_categorieAgendaTempDao == null) {
          // Built at most once under the shared lock, and kept for the life of this database
          // object.
          _categorieAgendaTempDao = new CategorieAgendaTempDaoImpl(this);
        }
        return _categorieAgendaTempDao;
      }
    }
  }

  // Builds a BriririxDaoImpl for the ItemDao type and keeps it in _briririxDao.
  @Override
  public ItemDao eventSheetDao() {
    if (_briririxDao != null) {
      return _briririxDao;
    } else {
      synchronized(this) {
        if(_briririxDao == null) {
          // The object built here is a BriririxDaoImpl, although callers receive it typed as
          // ItemDao.
          _briririxDao = new BriririxDaoImpl(this);
        }
        return _briririxDao;
      }
    }
  }

  // Builds a BriririxAsiTypeDaoImpl and keeps it in _briririxAsiTypeDao.
  @Override
  public BriririxAsiTypeDao tagDao() {
    if (_briririxAsiTypeDao != null) {
      return _briririxAsiTypeDao;
    } else {
      synchronized(this) {
        if(_briririxAsiTypeDao == null) {
          // Last of the eleven getters. Like the rest, it hands every caller the single instance
          // stored in its field.
          _briririxAsiTypeDao = new BriririxAsiTypeDaoImpl(this);
        }
        return _briririxAsiTypeDao;
      }
    }
  }
}
