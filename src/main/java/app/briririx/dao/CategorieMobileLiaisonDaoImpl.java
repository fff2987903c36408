package app.briririx.dao;

import androidx.room.RoomDatabase;

import app.model.GridCell;

import l0.f_2;
import l0.g_2;
import l0.m_2;

import p0.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores GridCell values in CategorieMobileLiaison. getRow, getColumn, getDepth and getLabel fill
 * id_liaison, id_table, id_categorie and type_data, in that order.
 */
@SuppressWarnings("all")
public final class CategorieMobileLiaisonDaoImpl implements CategorieMobileLiaisonDao {
  private final RoomDatabase __db;

  private final g_2<GridCell> __insertionAdapterOfGridCell;

  private final f_2<GridCell> __updateAdapterOfGridCell;

  private final m_2 __preparedStmtOfDeleteAll;

  public CategorieMobileLiaisonDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGridCell = new g_2<GridCell>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) sends NULL instead of a getRow value of 0 for id_liaison. Any other value
        // is kept, and OR REPLACE then replaces a conflicting row.
        return "INSERT OR REPLACE INTO `CategorieMobileLiaison` (`id_liaison`,`id_table`,`id_categorie`,`type_data`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(final k_2 statement,
          final GridCell value) {
        statement.C(1, value.getRow());
        statement.C(2, value.getColumn());
        statement.C(3, value.getDepth());
        if (value.getLabel() == null) {
          statement.r(4);
        } else {
          statement.k(4, value.getLabel());
        }
      }
    };
    this.__updateAdapterOfGridCell = new f_2<GridCell>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `CategorieMobileLiaison` SET `id_liaison` = ?,`id_table` = ?,`id_categorie` = ?,`type_data` = ? WHERE `id_liaison` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM categoriemobileliaison";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      _stmt.n();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public long[] insert(final ArrayList<GridCell> gridCell) {
    __db.d();
    __db.e();
    try {
      final long[] _result = __insertionAdapterOfGridCell.i(gridCell);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }
}
