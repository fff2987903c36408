/*
 * Maps Contact objects to rows of the MenuCollege table with hand-bound SQL through Room adapters.
 * Each write (bulk insert, single insert, update by clg_id, delete of all rows) runs in its own
 * transaction, so a failure leaves the table as it was. The three readers share one row-to-Contact
 * mapping and differ only in their WHERE and ORDER BY. The college_selected flag, stored as 0 or
 * 1, drives both the single-selected lookup and the sort of the full list. Each method asserts
 * that no suspending transaction is open before it does blocking work. All state is the
 * RoomDatabase and the adapters built on it in the constructor.
 */
package app.briririx.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.Contact;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contact getters map to clg_* columns by bind position, not name. getName fills clg_nom,
 * getAddress clg_adresse, getZipCode clg_cp, getCity clg_ville, getRneCode clg_code_rne, getUrl
 * clg_url, getDateFormat clg_format_date and getCreationDate clg_date_creation.
 */
@SuppressWarnings("all")
public final class MenuCollegeDaoImpl implements MenuCollegeDao {
  /**
   * Database that every adapter, cached statement and query runs on.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter shared by insert and insertAll. A Contact that conflicts with a
   * stored row on a unique constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  /**
   * Update adapter used by update. It matches rows on clg_id.
   */
  private final EntityDeletionOrUpdateAdapter<Contact> __updateAdapterOfContact;

  /**
   * Cached DELETE statement for deleteAll. It is acquired and released on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MenuCollegeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MenuCollege` (`clg_id`,`clg_nom`,`clg_adresse`,`clg_cp`,`clg_ville`,`clg_code_rne`,`clg_url`,`clg_format_date`,`clg_date_creation`,`college_selected`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 10 must follow the column list in createQuery. Each String getter that
      // returns null is bound as SQL NULL instead of going through bindString.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Contact value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddress());
        }
        if (value.getZipCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getZipCode());
        }
        if (value.getCity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCity());
        }
        if (value.getRneCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRneCode());
        }
        if (value.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUrl());
        }
        if (value.getDateFormat() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDateFormat());
        }
        if (value.getCreationDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCreationDate());
        }
        // isSelected is stored as 1 or 0 in college_selected. getSelected and the getAll sort both
        // rely on 1 meaning selected.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }
    };
    this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MenuCollege` SET `clg_id` = ?,`clg_nom` = ?,`clg_adresse` = ?,`clg_cp` = ?,`clg_ville` = ?,`clg_code_rne` = ?,`clg_url` = ?,`clg_format_date` = ?,`clg_date_creation` = ?,`college_selected` = ? WHERE `clg_id` = ?";
      }

      // Binds the same positions 1 to 10 as the insert, plus position 11 for the WHERE clause.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Contact value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddress());
        }
        if (value.getZipCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getZipCode());
        }
        if (value.getCity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCity());
        }
        if (value.getRneCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRneCode());
        }
        if (value.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUrl());
        }
        if (value.getDateFormat() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDateFormat());
        }
        if (value.getCreationDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCreationDate());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // Positions 1 and 11 both take getId, so clg_id is set to the value it is matched on and
        // an update never moves a Contact to another id. Example: a Contact with id 4 runs SET
        // clg_id = 4 ... WHERE clg_id = 4.
        statement.bindLong(11, value.getId());
      }
    };
    // Fixed text with no parameters, so one compiled copy serves every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menucollege";
        return _query;
      }
    };
  }

  /**
   * Empty because every field here is a long, int, boolean or String, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the cached statement is handed
    // back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back, leaving every row in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the Contact whose clg_id equals id, or null when none matches.
   */
  @Override
  public Contact getById(final int id) {
    final String _sql = "SELECT * FROM menucollege WHERE clg_id = ? ";
    // Pooled query object with one bind argument. It is released in finally along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The reads mirror the insert binding, so setName receives clg_nom and setAddress receives
      // clg_adresse. A value written through one getter comes back through the matching setter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_nom");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_adresse");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_cp");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_ville");
      final int _cursorIndexOfRneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_code_rne");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_url");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_format_date");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_date_creation");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "college_selected");
      final Contact _result;
      // Only the first row is read. If several rows shared the id, the rest would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new Contact();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        // The setters run in a different order from the columns, with creation date first and
        // address last. The order does not matter, because each value comes from its own index
        // looked up by column name.
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _result.setCreationDate(_tmpCreationDate);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _result.setZipCode(_tmpZipCode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpRneCode;
        if (_cursor.isNull(_cursorIndexOfRneCode)) {
          _tmpRneCode = null;
        } else {
          _tmpRneCode = _cursor.getString(_cursorIndexOfRneCode);
        }
        _result.setRneCode(_tmpRneCode);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
        }
        _result.setDateFormat(_tmpDateFormat);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final boolean _tmpSelected;
        final int _tmp;
        // Any nonzero college_selected reads as selected.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _result.setSelected(_tmpSelected);
      } else {
        // No matching row gives null, not an empty Contact.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns each row id in list order. An exception
   * on any element rolls back all of them.
   */
  @Override
  public long[] insertAll(final List<Contact> contactList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfContact.insertAndReturnIdsArray(contactList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of insertAll. It returns the row id SQLite reports for the inserted row.
   */
  @Override
  public long insert(final Contact college) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfContact.insertAndReturnId(college);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the college back by clg_id, which is how its selected flag changes.
  @Override
  public void update(final Contact college) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one Contact. If no row has its clg_id, nothing changes and
      // no error is raised.
      __updateAdapterOfContact.handle(college);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Contact> getAll() {
    // Selected rows (college_selected 1) sort first, then by clg_nom, which holds the getName
    // value. Example: rows (0,"B"), (1,"C") and (0,"A") come back as C, A, B.
    final String _sql = "SELECT * FROM menucollege ORDER BY college_selected DESC,clg_nom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups and setters match getById and getSelected. A column change has to be
      // made in all three readers and in both binders.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_nom");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_adresse");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_cp");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_ville");
      final int _cursorIndexOfRneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_code_rne");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_url");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_format_date");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_date_creation");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "college_selected");
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _item.setZipCode(_tmpZipCode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpRneCode;
        if (_cursor.isNull(_cursorIndexOfRneCode)) {
          _tmpRneCode = null;
        } else {
          _tmpRneCode = _cursor.getString(_cursorIndexOfRneCode);
        }
        _item.setRneCode(_tmpRneCode);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
        }
        _item.setDateFormat(_tmpDateFormat);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _item.setSelected(_tmpSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the Contact whose college_selected is 1, or null if there is none. The query has no
   * ORDER BY, so if several rows hold 1, only the first one the cursor yields is returned.
   */
  @Override
  public Contact getSelected() {
    final String _sql = "SELECT * FROM menucollege WHERE college_selected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_nom");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_adresse");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_cp");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_ville");
      final int _cursorIndexOfRneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_code_rne");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_url");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_format_date");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "clg_date_creation");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "college_selected");
      final Contact _result;
      // Reads only the first row, as getById does.
      if (_cursor.moveToFirst()) {
        _result = new Contact();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _result.setCreationDate(_tmpCreationDate);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _result.setZipCode(_tmpZipCode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpRneCode;
        if (_cursor.isNull(_cursorIndexOfRneCode)) {
          _tmpRneCode = null;
        } else {
          _tmpRneCode = _cursor.getString(_cursorIndexOfRneCode);
        }
        _result.setRneCode(_tmpRneCode);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpDateFormat;
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _tmpDateFormat = null;
        } else {
          _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
        }
        _result.setDateFormat(_tmpDateFormat);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final boolean _tmpSelected;
        final int _tmp;
        // A nonzero value reads as selected, but the WHERE above only matches rows holding exactly
        // 1. The binders only ever write 0 or 1, so the two tests agree for rows written here.
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _result.setSelected(_tmpSelected);
      } else {
        // No selected row gives null rather than an unselected Contact.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
