/*
 * Implements UserDao against a Room database with one read. getById binds the id to a pooled
 * query, copies the first matching User row into a new UserSession, and releases the cursor and
 * query in finally.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.UserSession;

import java.util.Collections;
import java.util.List;

/**
 * User columns map to UserSession by position: id to userId, token_notif to pseudo, token_status
 * to accountLevel and list_theme_id to name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  // No type converters are needed, since every column read is an int or text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public UserSession getById(final int id) {
    final String _sql = "SELECT * FROM user WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name. A missing one throws IllegalArgumentException before any
      // row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPseudo = CursorUtil.getColumnIndexOrThrow(_cursor, "token_notif");
      final int _cursorIndexOfAccountLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "token_status");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_theme_id");
      final UserSession _result;
      // With no row for that id, the result is null. Any row after the first is ignored.
      if (_cursor.moveToFirst()) {
        _result = new UserSession();
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpPseudo;
        if (_cursor.isNull(_cursorIndexOfPseudo)) {
          _tmpPseudo = null;
        } else {
          _tmpPseudo = _cursor.getString(_cursorIndexOfPseudo);
        }
        _result.setPseudo(_tmpPseudo);
        final int _tmpAccountLevel;
        // getInt has no null check, so a NULL token_status gives accountLevel 0, just as a NULL id
        // gives userId 0.
        _tmpAccountLevel = _cursor.getInt(_cursorIndexOfAccountLevel);
        _result.setAccountLevel(_tmpAccountLevel);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, also when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
