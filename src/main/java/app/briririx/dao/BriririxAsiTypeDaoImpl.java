/*
 * Implements the type DAO over a RoomDatabase by binding SQL statements and mapping cursor rows,
 * column by column, into Tag objects. The constructor builds three reusable statement holders
 * once: an insert adapter, an update adapter and a shared delete statement. Each write method runs
 * one of them inside a transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction. Each read method acquires a pooled query, binds its argument, finds columns by
 * name and builds Tags. It always closes the cursor and releases the query in finally, so an
 * exception while mapping still frees both.
 */
package app.briririx.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BriririxAsiType rows as Tag objects: ast_id is id, ast_code code, ast_libelle label and
 * selected the selected flag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BriririxAsiTypeDaoImpl implements BriririxAsiTypeDao {
  // Database shared by every statement below; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement that insertList runs once per Tag.
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  // Builds and binds the UPDATE statement that updateAll runs once per Tag.
  private final EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;

  // DELETE statement reused across deleteAll calls; acquire hands it out and release returns it
  // for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BriririxAsiTypeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 4 used in bind below, so the two must
        // change together.
        return "INSERT OR REPLACE INTO `BriririxAsiType` (`ast_id`,`ast_code`,`ast_libelle`,`selected`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Tag value) {
        statement.bindLong(1, value.getId());
        // A null code or label is written as SQL NULL instead of being passed to bindString.
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLabel());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below turn any
        // non-zero value back into true.
        _tmp = value.isSelected() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing a row; a
        // Tag whose ast_id matches no row changes nothing.
        return "UPDATE OR ABORT `BriririxAsiType` SET `ast_id` = ?,`ast_code` = ?,`ast_libelle` = ?,`selected` = ? WHERE `ast_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Tag value) {
        statement.bindLong(1, value.getId());
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLabel());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // Binds the WHERE clause's ast_id; because index 1 sets ast_id to this same value, an
        // update never moves a row to another key.
        statement.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM briririxasitype";
        return _query;
      }
    };
  }

  // Lists no type converters, since every Tag field maps directly to an integer or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Guards against running this blocking call inside a suspending transaction on the current
    // thread.
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and released in finally, after
    // endTransaction, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long[] insertList(final List<Tag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so an exception on any row rolls back the whole
      // list. The returned array holds one rowid per input Tag, in list order.
      final long[] _result = __insertionAdapterOfTag.insertAndReturnIdsArray(tags);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if setTransactionSuccessful ran, otherwise rolls back; it runs in finally so the
      // transaction never stays open.
      __db.endTransaction();
    }
  }

  @Override
  public Tag findById(final int id) {
    final String _sql = "SELECT * FROM briririxasitype WHERE ast_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor and null gives no cancellation signal; the
    // cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a different column order still maps correctly; a missing
      // column throws instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_libelle");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final Tag _result;
      // Only the first matching row is read; no match gives null, which callers must handle.
      if (_cursor.moveToFirst()) {
        _result = new Tag();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        // A NULL code in the table becomes a null code on the Tag.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // Any non-zero value reads as selected: 1 gives true, 0 gives false.
        _tmpSelected = _tmp != 0;
        _result.setSelected(_tmpSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns both even when mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Tag getTag(final String code) {
    final String _sql = "SELECT * FROM briririxasitype WHERE ast_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // A null code binds SQL NULL, and since ast_code = NULL is never true in SQL, getTag(null)
    // always returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_libelle");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final Tag _result;
      // When several rows share a code, only the first row SQLite returns is used; with no ORDER
      // BY, which one that is is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new Tag();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        _result.setSelected(_tmpSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tag> getSelectedTags() {
    // Matches rows stored with exactly 1; bind above only ever writes 1 or 0, so this finds every
    // selected type.
    final String _sql = "SELECT * FROM briririxasitype WHERE selected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_libelle");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      // Sized from the cursor's row count; no match gives an empty list, never null.
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while (_cursor.moveToNext()) {
        final Tag _item;
        _item = new Tag();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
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

  // Stores each type's selected flag back by ast_id, in one transaction.
  @Override
  public void updateAll(final List<Tag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the UPDATE once per Tag. A Tag with no matching ast_id changes no row and
      // raises no error, while any thrown error rolls back every earlier update in the list.
      __updateAdapterOfTag.handleMultiple(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Tag> getAll() {
    // Rows come back in SQLite's default text order of ast_libelle, with NULL labels first; for
    // example labels "b", NULL, "a" read as NULL, "a", "b".
    final String _sql = "SELECT * FROM briririxasitype ORDER BY ast_libelle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_libelle");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        _item = new Tag();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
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
}
