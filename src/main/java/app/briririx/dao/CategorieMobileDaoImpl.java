/*
 * Maps Filter objects to rows of the CategorieMobile table through Room adapter classes and
 * hand-bound SQL. Every write (bulk insert, bulk update by ctm_id, delete of all rows) opens and
 * closes its own transaction, so a failure leaves the table as it was. The reading methods share
 * one row-to-Filter mapping and differ only in their WHERE and ORDER BY clauses. The active and
 * chosen booleans are stored as 0 or 1, and the chosen column is the flag behind both the filtered
 * list and the list of selected ids. The only state is the RoomDatabase passed to the constructor
 * and the adapters built on it.
 */
package app.briririx.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.Filter;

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
 * Implements ReferenceDao for Filter rows. Each method first asserts that no suspending
 * transaction is open, then does blocking database work on the calling thread.
 */
@SuppressWarnings("all")
public final class CategorieMobileDaoImpl implements ReferenceDao {
  /**
   * Database that every adapter, cached statement and query below runs on.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter used by insertList. A Filter that conflicts with a stored row on a
   * unique constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Filter> __insertionAdapterOfFilter;

  /**
   * UPDATE adapter used by updateAll. It matches rows on ctm_id.
   */
  private final EntityDeletionOrUpdateAdapter<Filter> __updateAdapterOfFilter;

  /**
   * Cached DELETE statement for deleteAll. It is acquired and released on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategorieMobileDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilter = new EntityInsertionAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CategorieMobile` (`ctm_id`,`ctm_nom`,`ctm_date_creation`,`ctm_couleur`,`ctm_url_image`,`ctm_active`,`ctm_ordre`,`ctm_chosen`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Bind positions must follow the column list in createQuery: 1 ctm_id, 2 ctm_nom, 3
      // ctm_date_creation, 4 ctm_couleur, 5 ctm_url_image. A String getter that returns null is
      // bound as SQL NULL instead of being passed to bindString.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Filter value) {
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getCreationDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCreationDate());
        }
        if (value.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getColor());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        // Booleans are stored as 1 or 0. isActive goes to ctm_active, getOrder to ctm_ordre and
        // isChosen to ctm_chosen.
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, value.getOrder());
        final int _tmp_1;
        _tmp_1 = value.isChosen() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    this.__updateAdapterOfFilter = new EntityDeletionOrUpdateAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        // Binds the same positions 1 to 8 as the insert, plus position 9 for the WHERE clause.
        return "UPDATE OR ABORT `CategorieMobile` SET `ctm_id` = ?,`ctm_nom` = ?,`ctm_date_creation` = ?,`ctm_couleur` = ?,`ctm_url_image` = ?,`ctm_active` = ?,`ctm_ordre` = ?,`ctm_chosen` = ? WHERE `ctm_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Filter value) {
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getCreationDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCreationDate());
        }
        if (value.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getColor());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, value.getOrder());
        final int _tmp_1;
        _tmp_1 = value.isChosen() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // Positions 1 and 9 both take getId, so ctm_id is set to the value it is matched on. An
        // update can never move a row to another id. Example: a Filter with id 12 runs SET ctm_id
        // = 12 ... WHERE ctm_id = 12.
        statement.bindLong(9, value.getId());
      }
    };
    // Statement text is fixed and takes no parameters, so one compiled copy can serve every
    // deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categoriemobile";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every field bound or read here is a long, int, boolean or
   * String, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally, so it is
    // handed back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back, leaving every row in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the Filter whose ctm_id equals referenceId, or null when no row matches.
   */
  @Override
  public Filter getById(final int referenceId) {
    final String _sql = "SELECT * FROM categoriemobile WHERE ctm_id = ? ";
    // Pooled query object with one bind argument. It is released in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, referenceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column throws
      // IllegalArgumentException even when the query finds no rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_nom");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_date_creation");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_couleur");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_url_image");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_active");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_ordre");
      final int _cursorIndexOfChosen = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_chosen");
      final Filter _result;
      // Only the first row is read. If several rows share the id, the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new Filter();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        // A NULL text column becomes null on the Filter, mirroring how the binders turned a null
        // getter value into NULL.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _result.setCreationDate(_tmpCreationDate);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _result.setColor(_tmpColor);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        // Any nonzero ctm_active reads as true. This class only ever writes 0 or 1.
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result.setOrder(_tmpOrder);
        final boolean _tmpChosen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChosen);
        _tmpChosen = _tmp_1 != 0;
        _result.setChosen(_tmpChosen);
      } else {
        // No matching row gives null, not an empty Filter.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Filter> getAll() {
    // Rows come back by ascending ctm_ordre, the value written from getOrder. Rows with equal
    // ctm_ordre have no fixed order among themselves.
    final String _sql = "SELECT * FROM categoriemobile ORDER BY ctm_ordre ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_nom");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_date_creation");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_couleur");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_url_image");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_active");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_ordre");
      final int _cursorIndexOfChosen = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_chosen");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Filter _item;
        _item = new Filter();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item.setActive(_tmpActive);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final boolean _tmpChosen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChosen);
        _tmpChosen = _tmp_1 != 0;
        _item.setChosen(_tmpChosen);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts all filters in one transaction and returns the row id of each, in list order. If any
   * insert throws, the transaction is not marked successful and none of the rows are kept.
   */
  @Override
  public long[] insertList(final List<Filter> filters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfFilter.insertAndReturnIdsArray(filters);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every filter back by ctm_id in one transaction. Rows whose ctm_id is not stored are
  // left out.
  @Override
  public void updateAll(final List<Filter> filters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once for each filter. An exception on any one rolls back
      // the updates made before it, because they share this transaction.
      __updateAdapterOfFilter.handleMultiple(filters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Filter> findFiltered() {
    // Only rows written with isChosen true (stored as 1 in ctm_chosen) are returned, sorted by
    // ctm_ordre.
    final String _sql = "SELECT * FROM categoriemobile  WHERE ctm_chosen = 1 ORDER BY ctm_ordre ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups and setters are the same as in getById and getAll. A column change must
      // be made in all three readers and in both binders.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_nom");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_date_creation");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_couleur");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_url_image");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_active");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_ordre");
      final int _cursorIndexOfChosen = CursorUtil.getColumnIndexOrThrow(_cursor, "ctm_chosen");
      final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Filter _item;
        _item = new Filter();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item.setActive(_tmpActive);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final boolean _tmpChosen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChosen);
        _tmpChosen = _tmp_1 != 0;
        _item.setChosen(_tmpChosen);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getSelectedIds() {
    // Uses the same ctm_chosen = 1 filter as findFiltered but has no ORDER BY, so the ids need
    // not come back in the same order.
    final String _sql = "SELECT ctm_id FROM categoriemobile WHERE ctm_chosen = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count. No chosen rows gives an empty list.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Only ctm_id is selected, so it is read by position 0. A NULL value becomes a null
        // element rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
