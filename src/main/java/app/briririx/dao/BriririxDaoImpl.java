/*
 * Stores and reads EventSheet records in the Briririx table through Room. The constructor builds
 * an insertion adapter whose SQL lists 46 columns and whose bind method fills each placeholder
 * from one EventSheet getter, and insertAll runs that adapter over a whole list inside one
 * transaction. findSheet selects rows by asi_id, finds each column by name, feeds it to the
 * matching setter and returns one object or null. The column each field uses is fixed twice, by
 * position in bind and by name in findSheet, so both places must change together for a field to
 * round-trip.
 */
package app.briririx.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.EventSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of ItemDao over the Briririx table. Each adapter and statement here is
 * tied to the RoomDatabase handed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BriririxDaoImpl implements ItemDao {
  // insertAll opens and ends its transaction on this database, and findSheet runs its query
  // through it.
  private final RoomDatabase __db;

  // Holds the insert SQL and the per-object binding; insertAll hands it the whole list, and it
  // binds and executes the statement once for each element.
  private final EntityInsertionAdapter<EventSheet> __insertAdapterOfEventSheet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BriririxDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL and bind supplies the values for a single EventSheet; Room
    // calls bind for every element of the list passed to insertAll, reusing the same statement.
    this.__insertAdapterOfEventSheet = new EntityInsertionAdapter<EventSheet>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that breaks a uniqueness constraint, such as a repeated
        // primary key, deletes the old row and writes the new one instead of failing. Saving a
        // sheet again therefore overwrites it.
        return "INSERT OR REPLACE INTO `Briririx` (`asi_id`,`asi_type`,`asi_rubrique`,`asi_nom`,`asi_proprio_nom`,`asi_proprio_site_web`,`asi_date_creation`,`asi_date_modif`,`asi_mails_signalement`,`asi_tel`,`asi_fax`,`asi_email`,`asi_site_web`,`asi_facebook`,`asi_twitter`,`asi_descriptif_court`,`asi_descriptif_detaille`,`asi_adresse_1`,`asi_adresse_2`,`asi_adresse_3`,`asi_code_postal`,`asi_altitude`,`asi_latitude`,`asi_longitude`,`asi_animaux_acceptes`,`asi_animaux_acceptes_descriptif`,`asi_animaux_supplement`,`asi_periodes_ouverture`,`asi_gratuit`,`asi_tarifs`,`asi_indication_tarif`,`asi_devise`,`asi_visitable`,`asi_complement_visite`,`asi_bons_plans`,`asi_taille_groupe_max`,`asi_aoc`,`commune`,`distance`,`images`,`categories`,`equipements`,`langues`,`produits`,`services`,`themes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every placeholder is set on each call, so no value carries over from one list element to
      // the next.
      @Override
      public void bind(SupportSQLiteStatement stmt, EventSheet value) {
        // Placeholders are filled by position, not by name: parameter 1 is asi_id, 2 asi_type, 3
        // asi_rubrique, and so on through 46 for themes. Moving a column in the list without
        // moving its bind call writes values into the wrong column with no error. getId is
        // what ends up in asi_id, the column findSheet looks rows up by.
        stmt.bindLong(1, value.getId());
        // Absent object fields are bound as SQL NULL because bindString rejects a null value.
        // findSheet turns NULL back into null, so a null field round-trips.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // There is no null check here. Capacity is bound directly as a number into asi_rubrique,
        // and findSheet reads it back with getInt.
        stmt.bindLong(3, value.getRubric());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwnerName());
        }
        if (value.getOwnerWebsite() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOwnerWebsite());
        }
        // Dates are bound as plain text with no format check or conversion, so findSheet returns
        // exactly the string that was saved.
        if (value.getCreationDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreationDate());
        }
        if (value.getModificationDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModificationDate());
        }
        if (value.getReportEmails() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReportEmails());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhone());
        }
        if (value.getFax() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFax());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWebsite());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFacebook());
        }
        if (value.getTwitter() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTwitter());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShortDescription());
        }
        if (value.getDetailedDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDetailedDescription());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAddress2());
        }
        if (value.getAddress3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAddress3());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getZipCode());
        }
        // Altitude, latitude and longitude are also bound as strings, so any numeric parsing
        // happens outside this class, and a value that is not a number is saved unchanged.
        if (value.getAltitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAltitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLongitude());
        }
        if (value.getPetsAllowed() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPetsAllowed());
        }
        if (value.getPetsDescription() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPetsDescription());
        }
        if (value.getPetsSupplement() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPetsSupplement());
        }
        if (value.getOpeningPeriods() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOpeningPeriods());
        }
        // Free, and further down visitable and max group size, are strings too, bound here and
        // read back with getString without conversion.
        if (value.getFree() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFree());
        }
        // Position 30 is asi_tarifs in the column list, so visit details are stored there, and
        // findSheet reads asi_tarifs back into setVisitDetails.
        if (value.getVisitDetails() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVisitDetails());
        }
        if (value.getPriceIndication() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPriceIndication());
        }
        // Position 32 is asi_devise, so the age label is kept in that column.
        if (value.getAgeLabel() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAgeLabel());
        }
        if (value.getVisitable() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getVisitable());
        }
        // Position 34 is asi_complement_visite, so categories are stored there, while the column
        // named categories (position 41) receives images.
        if (value.getCategories() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCategories());
        }
        if (value.getGoodDeals() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getGoodDeals());
        }
        if (value.getMaxGroupSize() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMaxGroupSize());
        }
        // Position 37 is asi_aoc, which therefore holds the currency value.
        if (value.getCurrency() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCurrency());
        }
        // City and distance go to commune and distance, positions 38 and 39, the first columns in
        // the list without the asi_ prefix.
        if (value.getCity() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getCity());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDistance());
        }
        // Some fields are stored under other fields' column names (prices, for one, lives in
        // images), so the column list, not the getter name, tells you where a field lives.
        if (value.getPrices() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPrices());
        }
        // Position 41 is the categories column, and findSheet reads it back into setImages.
        if (value.getImages() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getImages());
        }
        // From here to position 46 the getters and columns line up again: equipment to
        // equipements, languages to langues, products to produits, then services and themes.
        if (value.getEquipment() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getEquipment());
        }
        if (value.getLanguages() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getLanguages());
        }
        if (value.getProducts() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getProducts());
        }
        if (value.getServices() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getServices());
        }
        if (value.getThemes() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getThemes());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM briririx";
        return _query;
      }
    };
  }

  // Empty because every value is written with bindLong, bindString or bindNull and read with
  // getInt or getString, so no TypeConverter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insertAll(final ArrayList<EventSheet> eventSheets) {
    // Room refuses to run this blocking call from inside a coroutine transaction that could
    // suspend, and fails here before any transaction opens.
    __db.assertNotSuspendingTransaction();
    // All rows are written under one transaction. If any insert throws, setTransactionSuccessful
    // is never reached and endTransaction rolls back every row written so far, so the list is
    // saved completely or not at all.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of each inserted row, in the same order as the list.
      long[] _result = __insertAdapterOfEventSheet.insertAndReturnIdsArray(eventSheets);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not the insert succeeded, and commits only when setTransactionSuccessful
      // was called first.
      __db.endTransaction();
    }
  }

  // Looks up one sheet by asi_id, the column filled from getId. Returns null when no row
  // matches.
  @Override
  public EventSheet findSheet(final int id) {
    // SELECT * returns every column, which the name lookups below depend on. The int id is bound
    // as a long, so every int value fits.
    final String _sql = "SELECT * FROM briririx WHERE asi_id = ? ";
    // Takes a pooled query object sized for one argument; it must be handed back with release,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes start at 1, matching the single ? in the SQL.
    _statement.bindLong(_argIndex, id);
    // Same coroutine-transaction guard as in insertAll, checked before the query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor that starts before the first row, so moveToFirst below
    // decides whether anything matched.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the table's physical column order does not matter here. Each
      // lookup throws IllegalArgumentException if SELECT * lacks that column, so a schema missing
      // any of these 46 names fails instead of returning partial data. The index names follow the
      // EventSheet setters, not the columns: _cursorIndexOfId points at asi_id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_type");
      final int _cursorIndexOfRubric = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_rubrique");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_nom");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_proprio_nom");
      final int _cursorIndexOfOwnerWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_proprio_site_web");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_date_creation");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_date_modif");
      final int _cursorIndexOfReportEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_mails_signalement");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_tel");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_fax");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_email");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_site_web");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_facebook");
      final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_twitter");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_descriptif_court");
      final int _cursorIndexOfDetailedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_descriptif_detaille");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_adresse_1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_adresse_2");
      final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_adresse_3");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_code_postal");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_altitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_longitude");
      final int _cursorIndexOfPetsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_animaux_acceptes");
      final int _cursorIndexOfPetsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_animaux_acceptes_descriptif");
      final int _cursorIndexOfPetsSupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_animaux_supplement");
      final int _cursorIndexOfOpeningPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_periodes_ouverture");
      final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_gratuit");
      // As in bind, the reads pair visit details with asi_tarifs, age label with asi_devise,
      // categories with asi_complement_visite and currency with asi_aoc, so each value returns to
      // the field it was written from.
      final int _cursorIndexOfVisitDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_tarifs");
      final int _cursorIndexOfPriceIndication = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_indication_tarif");
      final int _cursorIndexOfAgeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_devise");
      final int _cursorIndexOfVisitable = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_visitable");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_complement_visite");
      final int _cursorIndexOfGoodDeals = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_bons_plans");
      final int _cursorIndexOfMaxGroupSize = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_taille_groupe_max");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_aoc");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      // _cursorIndexOfPrices reads the images column and _cursorIndexOfImages reads categories,
      // the same pairing bind uses at positions 40 and 41.
      final int _cursorIndexOfPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipements");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "langues");
      final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "produits");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final EventSheet _result;
      // At most one row becomes an EventSheet; if several rows shared an asi_id, the rows after
      // the first would be left unread.
      if (_cursor.moveToFirst()) {
        _result = new EventSheet();
        // asi_id and asi_rubrique are read with getInt and no isNull check, unlike the string
        // columns, so these two fields never come back as null.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _result.setRubric(_cursor.getInt(_cursorIndexOfRubric));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setOwnerName(_cursor.isNull(_cursorIndexOfOwnerName) ? null : _cursor.getString(_cursorIndexOfOwnerName));
        _result.setOwnerWebsite(_cursor.isNull(_cursorIndexOfOwnerWebsite) ? null : _cursor.getString(_cursorIndexOfOwnerWebsite));
        _result.setCreationDate(_cursor.isNull(_cursorIndexOfCreationDate) ? null : _cursor.getString(_cursorIndexOfCreationDate));
        _result.setModificationDate(_cursor.isNull(_cursorIndexOfModificationDate) ? null : _cursor.getString(_cursorIndexOfModificationDate));
        _result.setReportEmails(_cursor.isNull(_cursorIndexOfReportEmails) ? null : _cursor.getString(_cursorIndexOfReportEmails));
        _result.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
        _result.setFax(_cursor.isNull(_cursorIndexOfFax) ? null : _cursor.getString(_cursorIndexOfFax));
        _result.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
        _result.setWebsite(_cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite));
        _result.setFacebook(_cursor.isNull(_cursorIndexOfFacebook) ? null : _cursor.getString(_cursorIndexOfFacebook));
        _result.setTwitter(_cursor.isNull(_cursorIndexOfTwitter) ? null : _cursor.getString(_cursorIndexOfTwitter));
        _result.setShortDescription(_cursor.isNull(_cursorIndexOfShortDescription) ? null : _cursor.getString(_cursorIndexOfShortDescription));
        _result.setDetailedDescription(_cursor.isNull(_cursorIndexOfDetailedDescription) ? null : _cursor.getString(_cursorIndexOfDetailedDescription));
        _result.setAddress1(_cursor.isNull(_cursorIndexOfAddress1) ? null : _cursor.getString(_cursorIndexOfAddress1));
        _result.setAddress2(_cursor.isNull(_cursorIndexOfAddress2) ? null : _cursor.getString(_cursorIndexOfAddress2));
        _result.setAddress3(_cursor.isNull(_cursorIndexOfAddress3) ? null : _cursor.getString(_cursorIndexOfAddress3));
        _result.setZipCode(_cursor.isNull(_cursorIndexOfZipCode) ? null : _cursor.getString(_cursorIndexOfZipCode));
        _result.setAltitude(_cursor.isNull(_cursorIndexOfAltitude) ? null : _cursor.getString(_cursorIndexOfAltitude));
        _result.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude));
        _result.setPetsAllowed(_cursor.isNull(_cursorIndexOfPetsAllowed) ? null : _cursor.getString(_cursorIndexOfPetsAllowed));
        _result.setPetsDescription(_cursor.isNull(_cursorIndexOfPetsDescription) ? null : _cursor.getString(_cursorIndexOfPetsDescription));
        _result.setPetsSupplement(_cursor.isNull(_cursorIndexOfPetsSupplement) ? null : _cursor.getString(_cursorIndexOfPetsSupplement));
        _result.setOpeningPeriods(_cursor.isNull(_cursorIndexOfOpeningPeriods) ? null : _cursor.getString(_cursorIndexOfOpeningPeriods));
        _result.setFree(_cursor.isNull(_cursorIndexOfFree) ? null : _cursor.getString(_cursorIndexOfFree));
        _result.setVisitDetails(_cursor.isNull(_cursorIndexOfVisitDetails) ? null : _cursor.getString(_cursorIndexOfVisitDetails));
        _result.setPriceIndication(_cursor.isNull(_cursorIndexOfPriceIndication) ? null : _cursor.getString(_cursorIndexOfPriceIndication));
        _result.setAgeLabel(_cursor.isNull(_cursorIndexOfAgeLabel) ? null : _cursor.getString(_cursorIndexOfAgeLabel));
        _result.setVisitable(_cursor.isNull(_cursorIndexOfVisitable) ? null : _cursor.getString(_cursorIndexOfVisitable));
        _result.setCategories(_cursor.isNull(_cursorIndexOfCategories) ? null : _cursor.getString(_cursorIndexOfCategories));
        _result.setGoodDeals(_cursor.isNull(_cursorIndexOfGoodDeals) ? null : _cursor.getString(_cursorIndexOfGoodDeals));
        _result.setMaxGroupSize(_cursor.isNull(_cursorIndexOfMaxGroupSize) ? null : _cursor.getString(_cursorIndexOfMaxGroupSize));
        _result.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
        _result.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
        _result.setDistance(_cursor.isNull(_cursorIndexOfDistance) ? null : _cursor.getString(_cursorIndexOfDistance));
        _result.setPrices(_cursor.isNull(_cursorIndexOfPrices) ? null : _cursor.getString(_cursorIndexOfPrices));
        _result.setImages(_cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages));
        _result.setEquipment(_cursor.isNull(_cursorIndexOfEquipment) ? null : _cursor.getString(_cursorIndexOfEquipment));
        _result.setLanguages(_cursor.isNull(_cursorIndexOfLanguages) ? null : _cursor.getString(_cursorIndexOfLanguages));
        _result.setProducts(_cursor.isNull(_cursorIndexOfProducts) ? null : _cursor.getString(_cursorIndexOfProducts));
        _result.setServices(_cursor.isNull(_cursorIndexOfServices) ? null : _cursor.getString(_cursorIndexOfServices));
        _result.setThemes(_cursor.isNull(_cursorIndexOfThemes) ? null : _cursor.getString(_cursorIndexOfThemes));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws, so
      // the query object goes back to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
