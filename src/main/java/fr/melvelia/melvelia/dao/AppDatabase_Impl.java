package fr.melvelia.melvelia.dao;

import androidx.room.f0_2;
import androidx.room.g0_2;

import dao.ActualiteDao;
import app.briririx.dao.AgendaDao;
import app.briririx.dao.BriririxAsiTypeDao;
import app.briririx.dao.BriririxAsiTypeDaoImpl;
import app.briririx.dao.BriririxDaoImpl;
import app.briririx.dao.ApidaeasitypeDao;
import dao.ApidaeasitypeDaoImpl;
import dao.AsiTypeDao;
import dao.AsiTypeDaoImpl;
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
 * column checks in the callback's g, the table list in this class's g and the converter map in o
 * must all agree.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each field stays null until its getter first runs, then holds one instance for the life of
  // this database object. Go by the declared type and getter, not by the field name: _agendaDao,
  // for one, is filled by getAgendaDao with an BriririxAsiTypeDaoImpl.
  private volatile UserDao _userDao;

  private volatile ActualiteDao _actualiteDao;

  private volatile BriririxAsiTypeDao _agendaDao;

  private volatile ItemDao _urlsWebViewDao;

  private volatile CategorieAgendaTempDao _menuCollegeDao;

  private volatile ReferenceDao _photoLocalDao;

  private volatile CategorieMobileLiaisonDao _categorieMobileLiaisonDao;

  private volatile MenuCollegeDao _categorieMobileDao;

  private volatile PhotoLocalDao _categorieAgendaTempDao;

  private volatile ApidaeasitypeDao _briririxDao;

  private volatile AsiTypeDao _apidaeasitypeDao;

  @Override
  protected p0.h_2 h(androidx.room.h_2 configuration) {
    // The identity string written into room_master_table in a is the same as the first of the two
    // strings passed after this callback. Keep the two identical, and change them together with
    // any edit to the CREATE statements or to the column checks in g.
    final g0_2 _openCallback = new g0_2(configuration, new g0_2.a_2(2) {
      @Override
      public void a(p0.g_2 _db) {
        // Every CREATE uses IF NOT EXISTS, so running a on a file that already holds some of these
        // tables does not fail. A table that already exists keeps the columns it has.
        _db.j("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `token_notif` TEXT, `token_status` INTEGER NOT NULL, `list_theme_id` TEXT, `id_college_selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Dates and coordinates are stored as TEXT, so SQL comparisons and ORDER BY on them are
        // textual: "10.5" sorts before "9.2". Dates order correctly only if every value uses the
        // same zero-padded, year-first layout.
        _db.j("CREATE TABLE IF NOT EXISTS `Actualite` (`act_id` INTEGER NOT NULL, `act_nid` INTEGER NOT NULL, `act_titre` TEXT, `act_date_publication` TEXT, `act_date_depublication` TEXT, `act_auteur` TEXT, `act_url_image` TEXT, `act_resume` TEXT, `act_contenu` TEXT, `act_lien_site` TEXT, `act_latitude` TEXT, `act_longitude` TEXT, `act_cantons` TEXT, `act_date_creation` TEXT, `act_date_update` TEXT, `act_status` TEXT, `tags` TEXT, PRIMARY KEY(`act_id`))");
        _db.j("CREATE TABLE IF NOT EXISTS `Agenda` (`agd_id` INTEGER NOT NULL, `agd_nid` INTEGER NOT NULL, `agd_titre` TEXT, `agd_date_publication` TEXT, `agd_date_depublication` TEXT, `agd_auteur` TEXT, `agd_url_image` TEXT, `agd_resume` TEXT, `agd_contenu` TEXT, `agd_lien_site` TEXT, `agd_latitude` TEXT, `agd_longitude` TEXT, `agd_cantons` TEXT, `agd_date_creation` TEXT, `agd_date_update` TEXT, `agd_public` TEXT, `agd_event_address` TEXT, `agd_event_pincode` TEXT, `agd_event_location` TEXT, `agd_organizer_website` TEXT, `agd_organizer_email` TEXT, `agd_organizer_name` TEXT, `agd_date_debut_event` TEXT, `agd_date_fin_event` TEXT, `agd_status` TEXT, `tags` TEXT, `agd_category_id` INTEGER NOT NULL, PRIMARY KEY(`agd_id`))");
        // UrlsWebView is keyed by the text code_url, which is NOT NULL. A second row with the same
        // code_url conflicts on the key, and a null code_url is rejected.
        _db.j("CREATE TABLE IF NOT EXISTS `UrlsWebView` (`code_url` TEXT NOT NULL, `url` TEXT, PRIMARY KEY(`code_url`))");
        _db.j("CREATE TABLE IF NOT EXISTS `MenuCollege` (`clg_id` INTEGER NOT NULL, `clg_nom` TEXT, `clg_adresse` TEXT, `clg_cp` TEXT, `clg_ville` TEXT, `clg_code_rne` TEXT, `clg_url` TEXT, `clg_format_date` TEXT, `clg_date_creation` TEXT, `college_selected` INTEGER NOT NULL, PRIMARY KEY(`clg_id`))");
        // ID_LOCAL is AUTOINCREMENT, so SQLite never hands out a value that belonged to a deleted
        // row. CategorieMobileLiaison is the only other table declared this way.
        _db.j("CREATE TABLE IF NOT EXISTS `PhotoLocal` (`ID_LOCAL` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NOM_FICHIER` TEXT, `STATUS_ENVOI` INTEGER NOT NULL)");
        // ctm_active, ctm_ordre and ctm_chosen are NOT NULL with no DEFAULT, so an insert that
        // leaves any of them out fails.
        _db.j("CREATE TABLE IF NOT EXISTS `CategorieMobile` (`ctm_id` INTEGER NOT NULL, `ctm_nom` TEXT, `ctm_date_creation` TEXT, `ctm_couleur` TEXT, `ctm_url_image` TEXT, `ctm_active` INTEGER NOT NULL, `ctm_ordre` INTEGER NOT NULL, `ctm_chosen` INTEGER NOT NULL, PRIMARY KEY(`ctm_id`))");
        _db.j("CREATE TABLE IF NOT EXISTS `CategorieMobileLiaison` (`id_liaison` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_table` INTEGER NOT NULL, `id_categorie` INTEGER NOT NULL, `type_data` TEXT)");
        _db.j("CREATE TABLE IF NOT EXISTS `CategorieAgendaTemp` (`cag_id` INTEGER NOT NULL, `cag_code` INTEGER NOT NULL, `cag_name` TEXT, `cag_order` INTEGER NOT NULL, PRIMARY KEY(`cag_id`))");
        // distance is TEXT as well, so ordering by it in SQL puts "12" before "3". Convert it to a
        // number before comparing.
        _db.j("CREATE TABLE IF NOT EXISTS `Briririx` (`asi_id` INTEGER NOT NULL, `asi_type` TEXT, `asi_rubrique` INTEGER NOT NULL, `asi_nom` TEXT, `asi_proprio_nom` TEXT, `asi_proprio_site_web` TEXT, `asi_date_creation` TEXT, `asi_date_modif` TEXT, `asi_mails_signalement` TEXT, `asi_tel` TEXT, `asi_fax` TEXT, `asi_email` TEXT, `asi_site_web` TEXT, `asi_facebook` TEXT, `asi_twitter` TEXT, `asi_descriptif_court` TEXT, `asi_descriptif_detaille` TEXT, `asi_adresse_1` TEXT, `asi_adresse_2` TEXT, `asi_adresse_3` TEXT, `asi_code_postal` TEXT, `asi_altitude` TEXT, `asi_latitude` TEXT, `asi_longitude` TEXT, `asi_animaux_acceptes` TEXT, `asi_animaux_acceptes_descriptif` TEXT, `asi_animaux_supplement` TEXT, `asi_periodes_ouverture` TEXT, `asi_gratuit` TEXT, `asi_tarifs` TEXT, `asi_indication_tarif` TEXT, `asi_devise` TEXT, `asi_visitable` TEXT, `asi_complement_visite` TEXT, `asi_bons_plans` TEXT, `asi_taille_groupe_max` TEXT, `asi_aoc` TEXT, `commune` TEXT, `distance` TEXT, `images` TEXT, `categories` TEXT, `equipements` TEXT, `langues` TEXT, `produits` TEXT, `services` TEXT, `themes` TEXT, PRIMARY KEY(`asi_id`))");
        _db.j("CREATE TABLE IF NOT EXISTS `BriririxAsiType` (`ast_id` INTEGER NOT NULL, `ast_code` TEXT, `ast_libelle` TEXT, `selected` INTEGER NOT NULL, PRIMARY KEY(`ast_id`))");
        _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this id, so running a again overwrites the
        // stored string instead of failing on the duplicate key.
        _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d1c2ef3174d6cfbaef7e2fe919fc708')");
      }

      @Override
      public void b(p0.g_2 _db) {
        // IF EXISTS lets b run on a file where some of these tables were never created. The
        // elements of h are called only after all eleven drops.
        _db.j("DROP TABLE IF EXISTS `User`");
        _db.j("DROP TABLE IF EXISTS `Actualite`");
        _db.j("DROP TABLE IF EXISTS `Agenda`");
        _db.j("DROP TABLE IF EXISTS `UrlsWebView`");
        _db.j("DROP TABLE IF EXISTS `MenuCollege`");
        _db.j("DROP TABLE IF EXISTS `PhotoLocal`");
        _db.j("DROP TABLE IF EXISTS `CategorieMobile`");
        _db.j("DROP TABLE IF EXISTS `CategorieMobileLiaison`");
        _db.j("DROP TABLE IF EXISTS `CategorieAgendaTemp`");
        _db.j("DROP TABLE IF EXISTS `Briririx`");
        _db.j("DROP TABLE IF EXISTS `BriririxAsiType`");
        // When h is null the loop is skipped entirely. The tables are still dropped, and no
        // element is called.
        if (AppDatabase_Impl.this.h != null) {
          // The size is read once before the loop, so an element added to h during these calls is
          // not visited.
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((f0_2.b_2) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(p0.g_2 _db) {
        // c issues no SQL of its own. It only calls a(_db) on each element of h, in list order.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((f0_2.b_2) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(p0.g_2 _db) {
        // a is assigned the opened handle before t runs and before any element of h is called, so
        // both find it already set.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.t(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((f0_2.b_2) AppDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(p0.g_2 _db) {
      }

      @Override
      public void f(p0.g_2 _db) {
        n0.c_2.a(_db);
      }

      // g rebuilds the expected shape of each of the eleven tables and compares it with what the
      // open database reports under that table name. It returns at the first mismatch, so the
      // message names only one table and the tables after it are not checked.
      @Override
      protected g0_2.b_2 g(p0.g_2 _db) {
        // Each entry mirrors the User CREATE statement in a. The type string is copied as written.
        // The boolean is true exactly on NOT NULL columns. The fourth argument is 1 only on the
        // primary-key column and 0 elsewhere. The capacity, 5, is one slot per column; it is only
        // an initial size and the map would grow past it.
        final HashMap<String, n0.f_2.a_2> _columnsUser = new HashMap<String, n0.f_2.a_2>(5);
        _columnsUser.put("id", new n0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("token_notif", new n0.f_2.a_2("token_notif", "TEXT", false, 0, null, 1));
        _columnsUser.put("token_status", new n0.f_2.a_2("token_status", "INTEGER", true, 0, null, 1));
        _columnsUser.put("list_theme_id", new n0.f_2.a_2("list_theme_id", "TEXT", false, 0, null, 1));
        _columnsUser.put("id_college_selected", new n0.f_2.a_2("id_college_selected", "INTEGER", true, 0, null, 1));
        // No CREATE statement declares a foreign key or an index, so every table's two sets start
        // empty. Adding either to a CREATE statement means adding it to the matching set here too.
        final HashSet<n0.f_2.b_2> _foreignKeysUser = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesUser = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoUser = new n0.f_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final n0.f_2 _existingUser = n0.f_2.a(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          // The message gives the table name, the model class in parentheses, then the Expected
          // and Found shapes. Found is what the database reported, so comparing the two shows
          // which column or flag differs.
          return new g0_2.b_2(false, "User(fr.melvelia.melvelia.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Actualite has 17 columns, matching the capacity, with act_id as the only key column.
        final HashMap<String, n0.f_2.a_2> _columnsActualite = new HashMap<String, n0.f_2.a_2>(17);
        _columnsActualite.put("act_id", new n0.f_2.a_2("act_id", "INTEGER", true, 1, null, 1));
        _columnsActualite.put("act_nid", new n0.f_2.a_2("act_nid", "INTEGER", true, 0, null, 1));
        _columnsActualite.put("act_titre", new n0.f_2.a_2("act_titre", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_date_publication", new n0.f_2.a_2("act_date_publication", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_date_depublication", new n0.f_2.a_2("act_date_depublication", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_auteur", new n0.f_2.a_2("act_auteur", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_url_image", new n0.f_2.a_2("act_url_image", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_resume", new n0.f_2.a_2("act_resume", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_contenu", new n0.f_2.a_2("act_contenu", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_lien_site", new n0.f_2.a_2("act_lien_site", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_latitude", new n0.f_2.a_2("act_latitude", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_longitude", new n0.f_2.a_2("act_longitude", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_cantons", new n0.f_2.a_2("act_cantons", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_date_creation", new n0.f_2.a_2("act_date_creation", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_date_update", new n0.f_2.a_2("act_date_update", "TEXT", false, 0, null, 1));
        _columnsActualite.put("act_status", new n0.f_2.a_2("act_status", "TEXT", false, 0, null, 1));
        _columnsActualite.put("tags", new n0.f_2.a_2("tags", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysActualite = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesActualite = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoActualite = new n0.f_2("Actualite", _columnsActualite, _foreignKeysActualite, _indicesActualite);
        final n0.f_2 _existingActualite = n0.f_2.a(_db, "Actualite");
        if (!_infoActualite.equals(_existingActualite)) {
          return new g0_2.b_2(false, "Actualite(fr.melvelia.melvelia.model.Actualite).\n"
                  + " Expected:\n" + _infoActualite + "\n"
                  + " Found:\n" + _existingActualite);
        }
        // Agenda has 27 columns, matching the capacity. agd_id is the key, and agd_nid and
        // agd_category_id are the other NOT NULL integers.
        final HashMap<String, n0.f_2.a_2> _columnsAgenda = new HashMap<String, n0.f_2.a_2>(27);
        _columnsAgenda.put("agd_id", new n0.f_2.a_2("agd_id", "INTEGER", true, 1, null, 1));
        _columnsAgenda.put("agd_nid", new n0.f_2.a_2("agd_nid", "INTEGER", true, 0, null, 1));
        _columnsAgenda.put("agd_titre", new n0.f_2.a_2("agd_titre", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_publication", new n0.f_2.a_2("agd_date_publication", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_depublication", new n0.f_2.a_2("agd_date_depublication", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_auteur", new n0.f_2.a_2("agd_auteur", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_url_image", new n0.f_2.a_2("agd_url_image", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_resume", new n0.f_2.a_2("agd_resume", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_contenu", new n0.f_2.a_2("agd_contenu", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_lien_site", new n0.f_2.a_2("agd_lien_site", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_latitude", new n0.f_2.a_2("agd_latitude", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_longitude", new n0.f_2.a_2("agd_longitude", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_cantons", new n0.f_2.a_2("agd_cantons", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_creation", new n0.f_2.a_2("agd_date_creation", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_update", new n0.f_2.a_2("agd_date_update", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_public", new n0.f_2.a_2("agd_public", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_event_address", new n0.f_2.a_2("agd_event_address", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_event_pincode", new n0.f_2.a_2("agd_event_pincode", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_event_location", new n0.f_2.a_2("agd_event_location", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_organizer_website", new n0.f_2.a_2("agd_organizer_website", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_organizer_email", new n0.f_2.a_2("agd_organizer_email", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_organizer_name", new n0.f_2.a_2("agd_organizer_name", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_debut_event", new n0.f_2.a_2("agd_date_debut_event", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_date_fin_event", new n0.f_2.a_2("agd_date_fin_event", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_status", new n0.f_2.a_2("agd_status", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("tags", new n0.f_2.a_2("tags", "TEXT", false, 0, null, 1));
        _columnsAgenda.put("agd_category_id", new n0.f_2.a_2("agd_category_id", "INTEGER", true, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysAgenda = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesAgenda = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoAgenda = new n0.f_2("Agenda", _columnsAgenda, _foreignKeysAgenda, _indicesAgenda);
        final n0.f_2 _existingAgenda = n0.f_2.a(_db, "Agenda");
        if (!_infoAgenda.equals(_existingAgenda)) {
          return new g0_2.b_2(false, "Agenda(fr.melvelia.melvelia.model.Agenda).\n"
                  + " Expected:\n" + _infoAgenda + "\n"
                  + " Found:\n" + _existingAgenda);
        }
        final HashMap<String, n0.f_2.a_2> _columnsUrlsWebView = new HashMap<String, n0.f_2.a_2>(2);
        _columnsUrlsWebView.put("code_url", new n0.f_2.a_2("code_url", "TEXT", true, 1, null, 1));
        _columnsUrlsWebView.put("url", new n0.f_2.a_2("url", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysUrlsWebView = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesUrlsWebView = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoUrlsWebView = new n0.f_2("UrlsWebView", _columnsUrlsWebView, _foreignKeysUrlsWebView, _indicesUrlsWebView);
        final n0.f_2 _existingUrlsWebView = n0.f_2.a(_db, "UrlsWebView");
        if (!_infoUrlsWebView.equals(_existingUrlsWebView)) {
          return new g0_2.b_2(false, "UrlsWebView(fr.melvelia.melvelia.model.UrlsWebView).\n"
                  + " Expected:\n" + _infoUrlsWebView + "\n"
                  + " Found:\n" + _existingUrlsWebView);
        }
        final HashMap<String, n0.f_2.a_2> _columnsMenuCollege = new HashMap<String, n0.f_2.a_2>(10);
        _columnsMenuCollege.put("clg_id", new n0.f_2.a_2("clg_id", "INTEGER", true, 1, null, 1));
        _columnsMenuCollege.put("clg_nom", new n0.f_2.a_2("clg_nom", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_adresse", new n0.f_2.a_2("clg_adresse", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_cp", new n0.f_2.a_2("clg_cp", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_ville", new n0.f_2.a_2("clg_ville", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_code_rne", new n0.f_2.a_2("clg_code_rne", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_url", new n0.f_2.a_2("clg_url", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_format_date", new n0.f_2.a_2("clg_format_date", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("clg_date_creation", new n0.f_2.a_2("clg_date_creation", "TEXT", false, 0, null, 1));
        _columnsMenuCollege.put("college_selected", new n0.f_2.a_2("college_selected", "INTEGER", true, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysMenuCollege = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesMenuCollege = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoMenuCollege = new n0.f_2("MenuCollege", _columnsMenuCollege, _foreignKeysMenuCollege, _indicesMenuCollege);
        final n0.f_2 _existingMenuCollege = n0.f_2.a(_db, "MenuCollege");
        if (!_infoMenuCollege.equals(_existingMenuCollege)) {
          return new g0_2.b_2(false, "MenuCollege(fr.melvelia.melvelia.model.MenuCollege).\n"
                  + " Expected:\n" + _infoMenuCollege + "\n"
                  + " Found:\n" + _existingMenuCollege);
        }
        final HashMap<String, n0.f_2.a_2> _columnsPhotoLocal = new HashMap<String, n0.f_2.a_2>(3);
        // ID_LOCAL counts as NOT NULL here, matching the NOT NULL in its AUTOINCREMENT
        // declaration.
        _columnsPhotoLocal.put("ID_LOCAL", new n0.f_2.a_2("ID_LOCAL", "INTEGER", true, 1, null, 1));
        _columnsPhotoLocal.put("NOM_FICHIER", new n0.f_2.a_2("NOM_FICHIER", "TEXT", false, 0, null, 1));
        _columnsPhotoLocal.put("STATUS_ENVOI", new n0.f_2.a_2("STATUS_ENVOI", "INTEGER", true, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysPhotoLocal = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesPhotoLocal = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoPhotoLocal = new n0.f_2("PhotoLocal", _columnsPhotoLocal, _foreignKeysPhotoLocal, _indicesPhotoLocal);
        final n0.f_2 _existingPhotoLocal = n0.f_2.a(_db, "PhotoLocal");
        if (!_infoPhotoLocal.equals(_existingPhotoLocal)) {
          return new g0_2.b_2(false, "PhotoLocal(fr.melvelia.melvelia.model.PhotoLocal).\n"
                  + " Expected:\n" + _infoPhotoLocal + "\n"
                  + " Found:\n" + _existingPhotoLocal);
        }
        final HashMap<String, n0.f_2.a_2> _columnsCategorieMobile = new HashMap<String, n0.f_2.a_2>(8);
        _columnsCategorieMobile.put("ctm_id", new n0.f_2.a_2("ctm_id", "INTEGER", true, 1, null, 1));
        _columnsCategorieMobile.put("ctm_nom", new n0.f_2.a_2("ctm_nom", "TEXT", false, 0, null, 1));
        _columnsCategorieMobile.put("ctm_date_creation", new n0.f_2.a_2("ctm_date_creation", "TEXT", false, 0, null, 1));
        _columnsCategorieMobile.put("ctm_couleur", new n0.f_2.a_2("ctm_couleur", "TEXT", false, 0, null, 1));
        _columnsCategorieMobile.put("ctm_url_image", new n0.f_2.a_2("ctm_url_image", "TEXT", false, 0, null, 1));
        _columnsCategorieMobile.put("ctm_active", new n0.f_2.a_2("ctm_active", "INTEGER", true, 0, null, 1));
        _columnsCategorieMobile.put("ctm_ordre", new n0.f_2.a_2("ctm_ordre", "INTEGER", true, 0, null, 1));
        _columnsCategorieMobile.put("ctm_chosen", new n0.f_2.a_2("ctm_chosen", "INTEGER", true, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysCategorieMobile = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesCategorieMobile = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoCategorieMobile = new n0.f_2("CategorieMobile", _columnsCategorieMobile, _foreignKeysCategorieMobile, _indicesCategorieMobile);
        final n0.f_2 _existingCategorieMobile = n0.f_2.a(_db, "CategorieMobile");
        if (!_infoCategorieMobile.equals(_existingCategorieMobile)) {
          return new g0_2.b_2(false, "CategorieMobile(fr.melvelia.melvelia.model.CategorieMobile).\n"
                  + " Expected:\n" + _infoCategorieMobile + "\n"
                  + " Found:\n" + _existingCategorieMobile);
        }
        final HashMap<String, n0.f_2.a_2> _columnsCategorieMobileLiaison = new HashMap<String, n0.f_2.a_2>(4);
        _columnsCategorieMobileLiaison.put("id_liaison", new n0.f_2.a_2("id_liaison", "INTEGER", true, 1, null, 1));
        _columnsCategorieMobileLiaison.put("id_table", new n0.f_2.a_2("id_table", "INTEGER", true, 0, null, 1));
        _columnsCategorieMobileLiaison.put("id_categorie", new n0.f_2.a_2("id_categorie", "INTEGER", true, 0, null, 1));
        _columnsCategorieMobileLiaison.put("type_data", new n0.f_2.a_2("type_data", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysCategorieMobileLiaison = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesCategorieMobileLiaison = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoCategorieMobileLiaison = new n0.f_2("CategorieMobileLiaison", _columnsCategorieMobileLiaison, _foreignKeysCategorieMobileLiaison, _indicesCategorieMobileLiaison);
        final n0.f_2 _existingCategorieMobileLiaison = n0.f_2.a(_db, "CategorieMobileLiaison");
        if (!_infoCategorieMobileLiaison.equals(_existingCategorieMobileLiaison)) {
          return new g0_2.b_2(false, "CategorieMobileLiaison(fr.melvelia.melvelia.model.CategorieMobileLiaison).\n"
                  + " Expected:\n" + _infoCategorieMobileLiaison + "\n"
                  + " Found:\n" + _existingCategorieMobileLiaison);
        }
        final HashMap<String, n0.f_2.a_2> _columnsCategorieAgendaTemp = new HashMap<String, n0.f_2.a_2>(4);
        _columnsCategorieAgendaTemp.put("cag_id", new n0.f_2.a_2("cag_id", "INTEGER", true, 1, null, 1));
        _columnsCategorieAgendaTemp.put("cag_code", new n0.f_2.a_2("cag_code", "INTEGER", true, 0, null, 1));
        _columnsCategorieAgendaTemp.put("cag_name", new n0.f_2.a_2("cag_name", "TEXT", false, 0, null, 1));
        _columnsCategorieAgendaTemp.put("cag_order", new n0.f_2.a_2("cag_order", "INTEGER", true, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysCategorieAgendaTemp = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesCategorieAgendaTemp = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoCategorieAgendaTemp = new n0.f_2("CategorieAgendaTemp", _columnsCategorieAgendaTemp, _foreignKeysCategorieAgendaTemp, _indicesCategorieAgendaTemp);
        final n0.f_2 _existingCategorieAgendaTemp = n0.f_2.a(_db, "CategorieAgendaTemp");
        if (!_infoCategorieAgendaTemp.equals(_existingCategorieAgendaTemp)) {
          return new g0_2.b_2(false, "CategorieAgendaTemp(fr.melvelia.melvelia.model.CategorieAgendaTemp).\n"
                  + " Expected:\n" + _infoCategorieAgendaTemp + "\n"
                  + " Found:\n" + _existingCategorieAgendaTemp);
        }
        // Briririx has 46 columns, one entry per column of its CREATE statement, with asi_id as the
        // key. A column added to the CREATE statement needs an entry here.
        final HashMap<String, n0.f_2.a_2> _columnsBriririx = new HashMap<String, n0.f_2.a_2>(46);
        _columnsBriririx.put("asi_id", new n0.f_2.a_2("asi_id", "INTEGER", true, 1, null, 1));
        _columnsBriririx.put("asi_type", new n0.f_2.a_2("asi_type", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_rubrique", new n0.f_2.a_2("asi_rubrique", "INTEGER", true, 0, null, 1));
        _columnsBriririx.put("asi_nom", new n0.f_2.a_2("asi_nom", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_proprio_nom", new n0.f_2.a_2("asi_proprio_nom", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_proprio_site_web", new n0.f_2.a_2("asi_proprio_site_web", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_date_creation", new n0.f_2.a_2("asi_date_creation", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_date_modif", new n0.f_2.a_2("asi_date_modif", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_mails_signalement", new n0.f_2.a_2("asi_mails_signalement", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_tel", new n0.f_2.a_2("asi_tel", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_fax", new n0.f_2.a_2("asi_fax", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_email", new n0.f_2.a_2("asi_email", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_site_web", new n0.f_2.a_2("asi_site_web", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_facebook", new n0.f_2.a_2("asi_facebook", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_twitter", new n0.f_2.a_2("asi_twitter", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_descriptif_court", new n0.f_2.a_2("asi_descriptif_court", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_descriptif_detaille", new n0.f_2.a_2("asi_descriptif_detaille", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_adresse_1", new n0.f_2.a_2("asi_adresse_1", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_adresse_2", new n0.f_2.a_2("asi_adresse_2", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_adresse_3", new n0.f_2.a_2("asi_adresse_3", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_code_postal", new n0.f_2.a_2("asi_code_postal", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_altitude", new n0.f_2.a_2("asi_altitude", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_latitude", new n0.f_2.a_2("asi_latitude", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_longitude", new n0.f_2.a_2("asi_longitude", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_animaux_acceptes", new n0.f_2.a_2("asi_animaux_acceptes", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_animaux_acceptes_descriptif", new n0.f_2.a_2("asi_animaux_acceptes_descriptif", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_animaux_supplement", new n0.f_2.a_2("asi_animaux_supplement", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_periodes_ouverture", new n0.f_2.a_2("asi_periodes_ouverture", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_gratuit", new n0.f_2.a_2("asi_gratuit", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_tarifs", new n0.f_2.a_2("asi_tarifs", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_indication_tarif", new n0.f_2.a_2("asi_indication_tarif", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_devise", new n0.f_2.a_2("asi_devise", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_visitable", new n0.f_2.a_2("asi_visitable", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_complement_visite", new n0.f_2.a_2("asi_complement_visite", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_bons_plans", new n0.f_2.a_2("asi_bons_plans", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_taille_groupe_max", new n0.f_2.a_2("asi_taille_groupe_max", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("asi_aoc", new n0.f_2.a_2("asi_aoc", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("commune", new n0.f_2.a_2("commune", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("distance", new n0.f_2.a_2("distance", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("images", new n0.f_2.a_2("images", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("categories", new n0.f_2.a_2("categories", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("equipements", new n0.f_2.a_2("equipements", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("langues", new n0.f_2.a_2("langues", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("produits", new n0.f_2.a_2("produits", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("services", new n0.f_2.a_2("services", "TEXT", false, 0, null, 1));
        _columnsBriririx.put("themes", new n0.f_2.a_2("themes", "TEXT", false, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysBriririx = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesBriririx = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoBriririx = new n0.f_2("Briririx", _columnsBriririx, _foreignKeysBriririx, _indicesBriririx);
        final n0.f_2 _existingBriririx = n0.f_2.a(_db, "Briririx");
        if (!_infoBriririx.equals(_existingBriririx)) {
          return new g0_2.b_2(false, "Briririx(fr.melvelia.melvelia.model.Briririx).\n"
                  + " Expected:\n" + _infoBriririx + "\n"
                  + " Found:\n" + _existingBriririx);
        }
        final HashMap<String, n0.f_2.a_2> _columnsBriririxAsiType = new HashMap<String, n0.f_2.a_2>(4);
        _columnsBriririxAsiType.put("ast_id", new n0.f_2.a_2("ast_id", "INTEGER", true, 1, null, 1));
        _columnsBriririxAsiType.put("ast_code", new n0.f_2.a_2("ast_code", "TEXT", false, 0, null, 1));
        _columnsBriririxAsiType.put("ast_libelle", new n0.f_2.a_2("ast_libelle", "TEXT", false, 0, null, 1));
        _columnsBriririxAsiType.put("selected", new n0.f_2.a_2("selected", "INTEGER", true, 0, null, 1));
        final HashSet<n0.f_2.b_2> _foreignKeysBriririxAsiType = new HashSet<n0.f_2.b_2>(0);
        final HashSet<n0.f_2.d_2> _indicesBriririxAsiType = new HashSet<n0.f_2.d_2>(0);
        final n0.f_2 _infoBriririxAsiType = new n0.f_2("BriririxAsiType", _columnsBriririxAsiType, _foreignKeysBriririxAsiType, _indicesBriririxAsiType);
        final n0.f_2 _existingBriririxAsiType = n0.f_2.a(_db, "BriririxAsiType");
        if (!_infoBriririxAsiType.equals(_existingBriririxAsiType)) {
          return new g0_2.b_2(false, "BriririxAsiType(fr.melvelia.melvelia.model.BriririxAsiType).\n"
                  + " Expected:\n" + _infoBriririxAsiType + "\n"
                  + " Found:\n" + _existingBriririxAsiType);
        }
        // This is reached only when all eleven tables compared equal. Only this success result
        // carries a null message.
        return new g0_2.b_2(true, null);
      }
    }, "9d1c2ef3174d6cfbaef7e2fe919fc708", "408b6674855a07c98b1c5da751ad33cb");
    final p0.h_2.b_2 _sqliteConfig = p0.h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final p0.h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.n_2 g() {
    // The schema has no shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the same eleven tables that a creates, b drops and g checks, in the same order. A
    // new table has to appear in all four places.
    return new androidx.room.n_2(this, _shadowTablesMap, _viewTables, "User","Actualite","Agenda","UrlsWebView","MenuCollege","PhotoLocal","CategorieMobile","CategorieMobileLiaison","CategorieAgendaTemp","Briririx","BriririxAsiType");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> o() {
    // Each key is a DAO type. Its converter list comes from the same class that its getter below
    // builds: ActualiteDao pairs with AgendaDao, which getActualiteDao creates, and ReferenceDao
    // pairs with CategorieMobileDaoImpl, which getPhotoLocalDao creates. If a getter starts
    // building another class, the pairing here has to change with it.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AsiTypeDao.class, AsiTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActualiteDao.class, AgendaDao.getRequiredConverters());
    _typeConvertersMap.put(ApidaeasitypeDao.class, ApidaeasitypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MenuCollegeDao.class, MenuCollegeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PhotoLocalDao.class, PhotoLocalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReferenceDao.class, CategorieMobileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategorieMobileLiaisonDao.class, CategorieMobileLiaisonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategorieAgendaTempDao.class, CategorieAgendaTempDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ItemDao.class, BriririxDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BriririxAsiTypeDao.class, BriririxAsiTypeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends m0.a_2>> n() {
    // No auto-migration specs are declared, so an empty, modifiable HashSet is returned.
    final HashSet<Class<? extends m0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends m0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<m0.b_2> j(
      final Map<Class<? extends m0.a_2>, m0.a_2> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size list. Callers can read it, but add or
    // remove throws UnsupportedOperationException.
    final List<m0.b_2> _autoMigrations = Arrays.asList(new m0.b_2[0]);
    return _autoMigrations;
  }

  // The unlocked read serves every call after the first. The second null check inside the lock
  // stops two racing threads from each building a UserDaoImpl. The field is volatile so that a
  // thread seeing it non-null also sees the finished object.
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Every getter locks on this object. First-time creation of different DAOs therefore runs
      // one at a time, and any other code synchronizing on this database waits on the same
      // monitor.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  // Builds an AgendaDao for the ActualiteDao type, at most once, with the same locking as
  // getUserDao.
  @Override
  public ActualiteDao getActualiteDao() {
    if (_actualiteDao != null) {
      return _actualiteDao;
    } else {
      synchronized(this) {
        if(_actualiteDao == null) {
          _actualiteDao = new AgendaDao(this);
        }
        return _actualiteDao;
      }
    }
  }

  // Builds an BriririxAsiTypeDaoImpl and keeps it in _agendaDao.
  @Override
  public BriririxAsiTypeDao getAgendaDao() {
    if (_agendaDao != null) {
      return _agendaDao;
    } else {
      synchronized(this) {
        if(_agendaDao == null) {
          _agendaDao = new BriririxAsiTypeDaoImpl(this);
        }
        return _agendaDao;
      }
    }
  }

  // Builds an BriririxDaoImpl for the ItemDao type and keeps it in _urlsWebViewDao.
  @Override
  public ItemDao getUrlsWebViewDao() {
    if (_urlsWebViewDao != null) {
      return _urlsWebViewDao;
    } else {
      synchronized(this) {
        if(_urlsWebViewDao == null) {
          _urlsWebViewDao = new BriririxDaoImpl(this);
        }
        return _urlsWebViewDao;
      }
    }
  }

  // Builds a CategorieAgendaTempDaoImpl and keeps it in _menuCollegeDao.
  @Override
  public CategorieAgendaTempDao getMenuCollegeDao() {
    if (_menuCollegeDao != null) {
      return _menuCollegeDao;
    } else {
      synchronized(this) {
        if(_menuCollegeDao == null) {
          _menuCollegeDao = new CategorieAgendaTempDaoImpl(this);
        }
        return _menuCollegeDao;
      }
    }
  }

  // Builds a CategorieMobileDaoImpl for the ReferenceDao type and keeps it in _photoLocalDao.
  @Override
  public ReferenceDao getPhotoLocalDao() {
    if (_photoLocalDao != null) {
      return _photoLocalDao;
    } else {
      synchronized(this) {
        if(_photoLocalDao == null) {
          _photoLocalDao = new CategorieMobileDaoImpl(this);
        }
        return _photoLocalDao;
      }
    }
  }

  // Builds a CategorieMobileLiaisonDaoImpl and keeps it in _categorieMobileLiaisonDao.
  @Override
  public CategorieMobileLiaisonDao getCategorieMobileDao() {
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

  // Builds a MenuCollegeDaoImpl and keeps it in _categorieMobileDao.
  @Override
  public MenuCollegeDao getCategorieMobileLiaisonDao() {
    if (_categorieMobileDao != null) {
      return _categorieMobileDao;
    } else {
      synchronized(this) {
        if(_categorieMobileDao == null) {
          _categorieMobileDao = new MenuCollegeDaoImpl(this);
        }
        return _categorieMobileDao;
      }
    }
  }

  // Builds a PhotoLocalDaoImpl and keeps it in _categorieAgendaTempDao.
  @Override
  public PhotoLocalDao getCategorieAgendaTempDao() {
    if (_categorieAgendaTempDao != null) {
      return _categorieAgendaTempDao;
    } else {
      synchronized(this) {
        if(_categorieAgendaTempDao == null) {
          _categorieAgendaTempDao = new PhotoLocalDaoImpl(this);
        }
        return _categorieAgendaTempDao;
      }
    }
  }

  // Builds an ApidaeasitypeDaoImpl and keeps it in _briririxDao.
  @Override
  public ApidaeasitypeDao getBriririxDao() {
    if (_briririxDao != null) {
      return _briririxDao;
    } else {
      synchronized(this) {
        if(_briririxDao == null) {
          _briririxDao = new ApidaeasitypeDaoImpl(this);
        }
        return _briririxDao;
      }
    }
  }

  // Builds an AsiTypeDaoImpl and keeps it in _apidaeasitypeDao.
  @Override
  public AsiTypeDao getBriririxAsiTypeDao() {
    if (_apidaeasitypeDao != null) {
      return _apidaeasitypeDao;
    } else {
      synchronized(this) {
        if(_apidaeasitypeDao == null) {
          _apidaeasitypeDao = new AsiTypeDaoImpl(this);
        }
        return _apidaeasitypeDao;
      }
    }
  }
}
