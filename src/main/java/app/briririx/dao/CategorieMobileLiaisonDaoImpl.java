/*
 * Writes GridCell values into CategorieMobileLiaison and clears that table; no method here reads
 * rows back. The insert and the delete each run inside their own transaction on the shared
 * RoomDatabase, so a batch that fails part way leaves no rows from that batch behind.
 */
package app.briririx.dao;

import androidx.room.RoomDatabase;

import app.model.GridCell;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Stores GridCell values in CategorieMobileLiaison. getId, getTableId, getCategoryId and getTypeData fill
 * id_liaison, id_table, id_categorie and type_data, in that order.
 */
@SuppressWarnings("all")
public final class CategorieMobileLiaisonDaoImpl implements CategorieMobileLiaisonDao {
  /**
   * Database that the insertion adapter and the cached delete statement run on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GridCell> __insertionAdapterOfGridCell;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategorieMobileLiaisonDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGridCell = new EntityInsertionAdapter<GridCell>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of a getId value of 0 for id_liaison. Any other value
        // is kept, and OR REPLACE then replaces a conflicting row.
        return "INSERT OR REPLACE INTO `CategorieMobileLiaison` (`id_liaison`,`id_table`,`id_categorie`,`type_data`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final GridCell value) {
        // getId is bound unchanged; the nullif in the SQL, not this line, turns 0 into NULL.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTableId());
        statement.bindLong(3, value.getCategoryId());
        // A null getTypeData is stored as NULL in type_data rather than passed to bindString.
        if (value.getTypeData() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTypeData());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categoriemobileliaison";
        return _query;
      }
    };
  }

  /**
   * Empty because every bound field is a long or a String.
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
      // A failure here skips setTransactionSuccessful, and endTransaction then rolls the delete
      // back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns one row id for each GridCell, in list order. If any insert throws, the shared
   * transaction rolls all of them back.
   */
  @Override
  public long[] insertAll(final List<GridCell> gridCell) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfGridCell.insertAndReturnIdsArray(gridCell);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
