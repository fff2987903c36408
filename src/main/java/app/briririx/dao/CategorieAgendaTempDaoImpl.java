/*
 * Reads and writes NumericRange objects in the CategorieAgendaTemp table through Room. insertList
 * binds each object's id, code, name and order into a replacing insert under one transaction,
 * deleteAll empties the table in its own transaction, and findAll reads every row back in
 * cag_order order.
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

import app.model.NumericRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategorieAgendaTempDaoImpl implements CategorieAgendaTempDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NumericRange> __insertAdapterOfCategorieAgendaTemp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategorieAgendaTempDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // A row that breaks a uniqueness constraint, such as a repeated primary key, replaces the old
    // row instead of making the insert fail.
    this.__insertAdapterOfCategorieAgendaTemp = new EntityInsertionAdapter<NumericRange>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CategorieAgendaTemp` (`cag_id`,`cag_code`,`cag_name`,`cag_order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NumericRange value) {
        // Binding is by position: id goes to cag_id, code to cag_code, name to cag_name, and order
        // to cag_order. findAll reads them back with the same pairing.
        stmt.bindLong(1, value.getId());
        // code and order are bound as numbers with no null check, so only name can be stored as
        // NULL.
        stmt.bindLong(2, value.getCode());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getOrder());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categorieagendatemp";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insertList(final List<NumericRange> categorieAgendaTemps) {
    // All inserts share one transaction, so a failure partway through rolls back the whole list.
    // The result holds one row id per element, in list order.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertAdapterOfCategorieAgendaTemp.insertAndReturnIdsArray(categorieAgendaTemps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is taken before the transaction starts and handed back in the
    // finally block after endTransaction, so later deleteAll calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used; on an already empty table the delete simply removes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<NumericRange> findAll() {
    // Sorted by cag_order, which holds each category's order value, so the list comes back in that
    // order.
    final String _sql = "SELECT * FROM categorieagendatemp ORDER BY cag_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cag_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cag_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cag_name");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "cag_order");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<NumericRange> _result = new ArrayList<NumericRange>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NumericRange _item;
        _item = new NumericRange();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCode(_cursor.getInt(_cursorIndexOfCode));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
