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
  // Every query and transaction in this class goes through this one database handle.
  private final RoomDatabase __db;

  // Writes whole EventSheet rows, in the column order given by its INSERT statement.
  private final EntityInsertionAdapter<EventSheet> __insertAdapterOfEventSheet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the statement adapters once. Room compiles their SQL on first use and reuses it across
  // calls.
  public BriririxDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEventSheet = new EntityInsertionAdapter<EventSheet>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row that clashes with an existing one on the primary key or
        // a unique column removes the old row and inserts the new one, instead of failing the
        // batch. The 46 column names and the 46 placeholders must keep the same count and order as
        // the bind calls below.
        return "INSERT OR REPLACE INTO `Briririx` (`asi_id`,`asi_type`,`asi_rubrique`,`asi_nom`,`asi_proprio_nom`,`asi_proprio_site_web`,`asi_date_creation`,`asi_date_modif`,`asi_mails_signalement`,`asi_tel`,`asi_fax`,`asi_email`,`asi_site_web`,`asi_facebook`,`asi_twitter`,`asi_descriptif_court`,`asi_descriptif_detaille`,`asi_adresse_1`,`asi_adresse_2`,`asi_adresse_3`,`asi_code_postal`,`asi_altitude`,`asi_latitude`,`asi_longitude`,`asi_animaux_acceptes`,`asi_animaux_acceptes_descriptif`,`asi_animaux_supplement`,`asi_periodes_ouverture`,`asi_gratuit`,`asi_tarifs`,`asi_indication_tarif`,`asi_devise`,`asi_visitable`,`asi_complement_visite`,`asi_bons_plans`,`asi_taille_groupe_max`,`asi_aoc`,`commune`,`distance`,`images`,`categories`,`equipements`,`langues`,`produits`,`services`,`themes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventSheet value) {
        // Placeholders are filled by position, not by name: parameter 1 is asi_id, 2 asi_type, 3
        // asi_rubrique, and so on through 46 for themes. Moving a column in the list without
        // moving its bind call writes values into the wrong column with no error. getPriority is
        // what ends up in asi_id, the column findSheet looks rows up by.
        stmt.bindLong(1, value.getPriority());
        // Absent object fields are bound as SQL NULL because bindString rejects a null value.
        // findSheet turns NULL back into null, so a null field round-trips.
        if (value.getVenueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVenueId());
        }
        // There is no null check here. Capacity is bound directly as a number into asi_rubrique,
        // and findSheet reads it back with getInt.
        stmt.bindLong(3, value.getCapacity());
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotes());
        }
        if (value.getTariff() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTariff());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWebsite());
        }
        if (value.getRawDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRawDescription());
        }
        if (value.getMapUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMapUrl());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndDate());
        }
        if (value.getContact() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContact());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAddress());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getZipCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCity());
        }
        if (value.getKind() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getKind());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCategory());
        }
        if (value.getAudience() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAudience());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLanguage());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFormat());
        }
        if (value.getVenueType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVenueType());
        }
        if (value.getSortKey() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSortKey());
        }
        if (value.getPhoneLabel() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhoneLabel());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExtra());
        }
        if (value.getOrganizerName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOrganizerName());
        }
        if (value.getReservationUrl() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getReservationUrl());
        }
        if (value.getPriceLabel() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPriceLabel());
        }
        if (value.getScheduleNote() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getScheduleNote());
        }
        if (value.getPriceType() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPriceType());
        }
        if (value.getAgeLabel() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAgeLabel());
        }
        if (value.getDateRange() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDateRange());
        }
        if (value.getInfoLabel() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getInfoLabel());
        }
        if (value.getOpeningHours() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getOpeningHours());
        }
        if (value.getDurationLabel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDurationLabel());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCurrency());
        }
        if (value.getTypeLabel() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTypeLabel());
        }
        if (value.getFormatLabel() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFormatLabel());
        }
        // Most fields are stored under unrelated column names (seasonLabel, for one, lives in
        // images), so the column list, not the getter name, tells you where a field lives.
        if (value.getSeasonLabel() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSeasonLabel());
        }
        if (value.getDateLabel() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getDateLabel());
        }
        if (value.getZoneLabel() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getZoneLabel());
        }
        if (value.getThemeLabel() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getThemeLabel());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getSubtitle());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getSummary());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getDescription());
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

  // No type converters are needed, since every field is bound as a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the whole list in one transaction, so either every sheet is written or, if any insert
  // throws, none are. Returns one row id per input element in list order. An empty list writes
  // nothing and yields an empty array.
  @Override
  public long[] insertAll(final ArrayList<EventSheet> eventSheets) {
    // Room throws if this runs inside a suspending transaction's context, where a separate
    // blocking transaction would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertAdapterOfEventSheet.insertAndReturnIdsArray(eventSheets);
      // Marking success before endTransaction is what makes endTransaction commit. An exception
      // from the insert skips this line, so the finally block rolls the whole batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, so the transaction is closed even when an insert fails.
      __db.endTransaction();
    }
  }

  // Looks up one sheet by asi_id, the column filled from getPriority. Returns null when no row
  // matches.
  @Override
  public EventSheet findSheet(final int id) {
    final String _sql = "SELECT * FROM briririx WHERE asi_id = ? ";
    // Borrows a pooled query with one argument slot. It goes back to the pool in the finally block
    // and must not be used after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument slots are 1-based. The int id widens to the long that SQLite compares with asi_id.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread. false skips copying the cursor, and null means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the table's physical column order does not matter here. Each
      // lookup throws IllegalArgumentException if SELECT * lacks that column, so a schema missing
      // any of these 46 names fails instead of returning partial data. The index names follow the
      // EventSheet setters, not the columns: _cursorIndexOfPriority points at asi_id.
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_id");
      final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_type");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_rubrique");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_nom");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_proprio_nom");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_proprio_site_web");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_date_creation");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_date_modif");
      final int _cursorIndexOfRawDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_mails_signalement");
      final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_tel");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_fax");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_email");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_site_web");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_facebook");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_twitter");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_descriptif_court");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_descriptif_detaille");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_adresse_1");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_adresse_2");
      final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_adresse_3");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_code_postal");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_altitude");
      final int _cursorIndexOfVenueType = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_latitude");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_longitude");
      final int _cursorIndexOfPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_animaux_acceptes");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_animaux_acceptes_descriptif");
      final int _cursorIndexOfOrganizerName = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_animaux_supplement");
      final int _cursorIndexOfReservationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_periodes_ouverture");
      final int _cursorIndexOfPriceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_gratuit");
      final int _cursorIndexOfScheduleNote = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_tarifs");
      final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_indication_tarif");
      final int _cursorIndexOfAgeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_devise");
      final int _cursorIndexOfDateRange = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_visitable");
      final int _cursorIndexOfInfoLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_complement_visite");
      final int _cursorIndexOfOpeningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_bons_plans");
      final int _cursorIndexOfDurationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_taille_groupe_max");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "asi_aoc");
      final int _cursorIndexOfTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
      final int _cursorIndexOfFormatLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSeasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfDateLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfZoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "equipements");
      final int _cursorIndexOfThemeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "langues");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "produits");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final EventSheet _result;
      // Only the first row is read. If more than one row matched, the rest would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new EventSheet();
        // asi_id and asi_rubrique are read without a null check, matching the unconditional
        // bindLong calls in the insert adapter.
        _result.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        // Text columns map SQL NULL to null explicitly instead of relying on getString for a NULL
        // cell.
        _result.setVenueId(_cursor.isNull(_cursorIndexOfVenueId) ? null : _cursor.getString(_cursorIndexOfVenueId));
        _result.setCapacity(_cursor.getInt(_cursorIndexOfCapacity));
        _result.setSubject(_cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject));
        _result.setNotes(_cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes));
        _result.setTariff(_cursor.isNull(_cursorIndexOfTariff) ? null : _cursor.getString(_cursorIndexOfTariff));
        _result.setImageUrl(_cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl));
        _result.setWebsite(_cursor.isNull(_cursorIndexOfWebsite) ? null : _cursor.getString(_cursorIndexOfWebsite));
        _result.setRawDescription(_cursor.isNull(_cursorIndexOfRawDescription) ? null : _cursor.getString(_cursorIndexOfRawDescription));
        _result.setMapUrl(_cursor.isNull(_cursorIndexOfMapUrl) ? null : _cursor.getString(_cursorIndexOfMapUrl));
        _result.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
        _result.setStartDate(_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate));
        _result.setEndDate(_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate));
        _result.setContact(_cursor.isNull(_cursorIndexOfContact) ? null : _cursor.getString(_cursorIndexOfContact));
        _result.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
        _result.setZipCode(_cursor.isNull(_cursorIndexOfZipCode) ? null : _cursor.getString(_cursorIndexOfZipCode));
        _result.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
        _result.setKind(_cursor.isNull(_cursorIndexOfKind) ? null : _cursor.getString(_cursorIndexOfKind));
        _result.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
        _result.setAudience(_cursor.isNull(_cursorIndexOfAudience) ? null : _cursor.getString(_cursorIndexOfAudience));
        _result.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
        _result.setFormat(_cursor.isNull(_cursorIndexOfFormat) ? null : _cursor.getString(_cursorIndexOfFormat));
        _result.setVenueType(_cursor.isNull(_cursorIndexOfVenueType) ? null : _cursor.getString(_cursorIndexOfVenueType));
        _result.setSortKey(_cursor.isNull(_cursorIndexOfSortKey) ? null : _cursor.getString(_cursorIndexOfSortKey));
        _result.setPhoneLabel(_cursor.isNull(_cursorIndexOfPhoneLabel) ? null : _cursor.getString(_cursorIndexOfPhoneLabel));
        _result.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
        _result.setOrganizerName(_cursor.isNull(_cursorIndexOfOrganizerName) ? null : _cursor.getString(_cursorIndexOfOrganizerName));
        _result.setReservationUrl(_cursor.isNull(_cursorIndexOfReservationUrl) ? null : _cursor.getString(_cursorIndexOfReservationUrl));
        _result.setPriceLabel(_cursor.isNull(_cursorIndexOfPriceLabel) ? null : _cursor.getString(_cursorIndexOfPriceLabel));
        _result.setScheduleNote(_cursor.isNull(_cursorIndexOfScheduleNote) ? null : _cursor.getString(_cursorIndexOfScheduleNote));
        _result.setPriceType(_cursor.isNull(_cursorIndexOfPriceType) ? null : _cursor.getString(_cursorIndexOfPriceType));
        _result.setAgeLabel(_cursor.isNull(_cursorIndexOfAgeLabel) ? null : _cursor.getString(_cursorIndexOfAgeLabel));
        _result.setDateRange(_cursor.isNull(_cursorIndexOfDateRange) ? null : _cursor.getString(_cursorIndexOfDateRange));
        _result.setInfoLabel(_cursor.isNull(_cursorIndexOfInfoLabel) ? null : _cursor.getString(_cursorIndexOfInfoLabel));
        _result.setOpeningHours(_cursor.isNull(_cursorIndexOfOpeningHours) ? null : _cursor.getString(_cursorIndexOfOpeningHours));
        _result.setDurationLabel(_cursor.isNull(_cursorIndexOfDurationLabel) ? null : _cursor.getString(_cursorIndexOfDurationLabel));
        _result.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
        _result.setTypeLabel(_cursor.isNull(_cursorIndexOfTypeLabel) ? null : _cursor.getString(_cursorIndexOfTypeLabel));
        _result.setFormatLabel(_cursor.isNull(_cursorIndexOfFormatLabel) ? null : _cursor.getString(_cursorIndexOfFormatLabel));
        _result.setSeasonLabel(_cursor.isNull(_cursorIndexOfSeasonLabel) ? null : _cursor.getString(_cursorIndexOfSeasonLabel));
        _result.setDateLabel(_cursor.isNull(_cursorIndexOfDateLabel) ? null : _cursor.getString(_cursorIndexOfDateLabel));
        _result.setZoneLabel(_cursor.isNull(_cursorIndexOfZoneLabel) ? null : _cursor.getString(_cursorIndexOfZoneLabel));
        _result.setThemeLabel(_cursor.isNull(_cursorIndexOfThemeLabel) ? null : _cursor.getString(_cursorIndexOfThemeLabel));
        _result.setSubtitle(_cursor.isNull(_cursorIndexOfSubtitle) ? null : _cursor.getString(_cursorIndexOfSubtitle));
        _result.setSummary(_cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
      } else {
        // A missing row is reported as null, not as an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even if mapping throws, so
      // neither leaks on error.
      _cursor.close();
      _statement.release();
    }
  }
}
