/*
 * Stores CachedFile records in the PhotoLocal table and reads them back as a list. Insert, delete
 * by id and delete of all rows each run in their own transaction on the shared RoomDatabase, while
 * the list read runs without one. The two delete statements are cached objects, acquired and
 * released around each call.
 */
package app.briririx.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.CachedFile;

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
 * getId, getPath and getSendStatus map to ID_LOCAL, NOM_FICHIER and STATUS_ENVOI, in that order.
 */
@SuppressWarnings("all")
public final class PhotoLocalDaoImpl implements PhotoLocalDao {
  /**
   * Database that the insertion adapter, both cached deletes and the list query run on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedFile> __insertionAdapterOfCachedFile;

  /**
   * Cached DELETE with one ID_LOCAL parameter, bound again on each deleteById call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PhotoLocalDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedFile = new EntityInsertionAdapter<CachedFile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of a getId of 0. A nonzero id replaces the row
        // already holding that ID_LOCAL.
        return "INSERT OR REPLACE INTO `PhotoLocal` (`ID_LOCAL`,`NOM_FICHIER`,`STATUS_ENVOI`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CachedFile value) {
        // getId is bound unchanged; the nullif in the SQL, not this line, turns 0 into NULL.
        statement.bindLong(1, value.getId());
        if (value.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPath());
        }
        // getSendStatus is an int and is stored as is in STATUS_ENVOI, so it needs no null check.
        statement.bindLong(3, value.getSendStatus());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photolocal WHERE ID_LOCAL = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photolocal";
        return _query;
      }
    };
  }

  /**
   * Empty because every field here is an int or a String, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int file_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts. An id with no matching row deletes
    // nothing and raises no error.
    _stmt.bindLong(_argIndex, file_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the cached statement can be reused even if the delete throws. A
      // failed delete is rolled back by endTransaction.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<CachedFile> getAll() {
    // Sorted by highest ID_LOCAL first. Example: stored ids 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM photolocal ORDER BY ID_LOCAL DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_LOCAL");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "NOM_FICHIER");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS_ENVOI");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<CachedFile> _result = new ArrayList<CachedFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFile _item;
        _item = new CachedFile();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        _item.setSendStatus(_tmpSendStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row id SQLite reports for the inserted row. If the insert throws, the transaction
   * rolls back and nothing is kept.
   */
  @Override
  public long insert(final CachedFile cf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCachedFile.insertAndReturnId(cf);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
