package app.briririx.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.CachedFile;

import l0.f_2;
import l0.g_2;
import l0.l_2;
import l0.m_2;

import n0.b_2;
import n0.c_2;

import p0.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * getDownloadId, getPath and getSize map to ID_LOCAL, NOM_FICHIER and STATUS_ENVOI, in that order.
 */
@SuppressWarnings("all")
public final class PhotoLocalDaoImpl implements PhotoLocalDao {
  private final RoomDatabase __db;

  private final g_2<CachedFile> __insertionAdapterOfCachedFile;

  private final f_2<CachedFile> __updateAdapterOfCachedFile;

  private final m_2 __preparedStmtOfDeleteById;

  private final m_2 __preparedStmtOfDeleteAll;

  public PhotoLocalDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedFile = new g_2<CachedFile>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) stores NULL instead of a getDownloadId of 0. A nonzero id replaces the row
        // already holding that ID_LOCAL.
        return "INSERT OR REPLACE INTO `PhotoLocal` (`ID_LOCAL`,`NOM_FICHIER`,`STATUS_ENVOI`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void g(final k_2 statement,
          final CachedFile value) {
        statement.C(1, value.getDownloadId());
        if (value.getPath() == null) {
          statement.r(2);
        } else {
          statement.k(2, value.getPath());
        }
        statement.C(3, value.getSize());
      }
    };
    this.__updateAdapterOfCachedFile = new f_2<CachedFile>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `PhotoLocal` SET `ID_LOCAL` = ?,`NOM_FICHIER` = ?,`STATUS_ENVOI` = ? WHERE `ID_LOCAL` = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM photolocal WHERE ID_LOCAL = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM photolocal";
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
  public void deleteById(final int file_id) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteById.a();
    int _argIndex = 1;
    // The statement object is reused across calls, so position 1 is bound again on every call
    // before the delete runs.
    _stmt.C(_argIndex, file_id);
    __db.e();
    try {
      _stmt.n();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteById.f(_stmt);
    }
  }

  @Override
  public List<CachedFile> getAll() {
    // Rows come back with the highest ID_LOCAL first.
    final String _sql = "SELECT * FROM photolocal ORDER BY ID_LOCAL DESC";
    final l_2 _statement = l_2.i(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = b_2.e(_cursor, "ID_LOCAL");
      final int _cursorIndexOfPath = b_2.e(_cursor, "NOM_FICHIER");
      final int _cursorIndexOfSize = b_2.e(_cursor, "STATUS_ENVOI");
      final List<CachedFile> _result = new ArrayList<CachedFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFile _item;
        _item = new CachedFile();
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final int _tmpSize;
        // STATUS_ENVOI is read as an int and passed to setSize.
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.z();
    }
  }

  @Override
  public long insert(final CachedFile cf) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfCachedFile.h(cf);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }
}
