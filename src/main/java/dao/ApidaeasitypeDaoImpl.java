/*
 * Implements ApidaeasitypeDao against a Room database that holds pairs of a code and a URL.
 * insertAll and deleteAll write inside a transaction, using statements prepared once in the
 * constructor. findByCode binds a code to a pooled query and copies the first matching row into a
 * new Note, or returns null.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.briririx.dao.ApidaeasitypeDao;
import app.model.Note;

import java.util.Collections;
import java.util.List;

/**
 * Stores Note values in UrlsWebView: getCode fills code_url and getUrl fills url.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApidaeasitypeDaoImpl implements ApidaeasitypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ApidaeasitypeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a key is replaced. Both columns are bound as text and may be
        // NULL.
        return "INSERT OR REPLACE INTO `UrlsWebView` (`code_url`,`url`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Note value) {
        if (value.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCode());
        }
        if (value.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM urlswebview";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insertAll(final List<Note> notes) {
    // Fails fast inside a suspending Room transaction, which this blocking call could not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch is all or nothing: an exception skips the success mark and rolls back every
      // insert. The ids come back in list order.
      final long[] _result = __insertionAdapterOfNote.insertAndReturnIdsArray(notes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it, in finally, so the shared statement
    // returns even if the delete throws.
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
  public Note findByCode(final String code_url) {
    final String _sql = "SELECT * FROM urlswebview WHERE code_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, but code_url = NULL is never true in SQL. So findByCode(null) always
    // returns null, even when a row's code_url is NULL.
    if (code_url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code_url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code_url");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final Note _result;
      // Only the first matching row is read; with none, the result is null.
      if (_cursor.moveToFirst()) {
        _result = new Note();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
