package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ExtraInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Actualite rows as ExtraInfo objects. Columns map to fields by position: act_id to count, act_nid
 * to rank, act_titre to title, and so on through tags to summary.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActualiteDaoImpl implements ActualiteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExtraInfo> __insertionAdapterOfExtraInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActualiteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExtraInfo = new EntityInsertionAdapter<ExtraInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Actualite` (`act_id`,`act_nid`,`act_titre`,`act_date_publication`,`act_date_depublication`,`act_auteur`,`act_url_image`,`act_resume`,`act_contenu`,`act_lien_site`,`act_latitude`,`act_longitude`,`act_cantons`,`act_date_creation`,`act_date_update`,`act_status`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ExtraInfo value) {
        statement.bindLong(1, value.getCount());
        statement.bindLong(2, value.getRank());
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubtitle());
        }
        if (value.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUrl());
        }
        if (value.getLabel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLabel());
        }
        if (value.getCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCode());
        }
        if (value.getNote() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getNote());
        }
        if (value.getCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCity());
        }
        if (value.getStreet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getStreet());
        }
        if (value.getPhone() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPhone());
        }
        if (value.getEmail() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getEmail());
        }
        if (value.getWebsite() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getWebsite());
        }
        if (value.getZip() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getZip());
        }
        if (value.getRegion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getRegion());
        }
        if (value.getStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getStatus());
        }
        if (value.getSummary() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getSummary());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM actualite";
        return _query;
      }
    };
  }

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
  public long[] insertAll(final List<ExtraInfo> actualites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfExtraInfo.insertAndReturnIdsArray(actualites);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ExtraInfo findById(final int id) {
    final String _sql = "SELECT * FROM actualite WHERE act_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "act_id");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "act_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "act_titre");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_publication");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_depublication");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "act_auteur");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "act_url_image");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "act_resume");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "act_contenu");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "act_lien_site");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "act_latitude");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "act_longitude");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "act_cantons");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_creation");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_update");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "act_status");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final ExtraInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new ExtraInfo();
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _result.setRank(_tmpRank);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        _result.setStreet(_tmpStreet);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _result.setWebsite(_tmpWebsite);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        _result.setZip(_tmpZip);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _result.setRegion(_tmpRegion);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _result.setSummary(_tmpSummary);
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
  public List<ExtraInfo> findAllById(final int categoryId) {
    final String _sql = "SELECT * FROM actualite WHERE act_id IN (SELECT id_table FROM categoriemobileliaison WHERE id_categorie = ? AND type_data = 'actus') ORDER BY act_date_publication DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "act_id");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "act_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "act_titre");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_publication");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_depublication");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "act_auteur");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "act_url_image");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "act_resume");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "act_contenu");
      final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "act_lien_site");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "act_latitude");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "act_longitude");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "act_cantons");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_creation");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_update");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "act_status");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<ExtraInfo> _result = new ArrayList<ExtraInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExtraInfo _item;
        _item = new ExtraInfo();
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item.setRank(_tmpRank);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpStreet;
        if (_cursor.isNull(_cursorIndexOfStreet)) {
          _tmpStreet = null;
        } else {
          _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
        }
        _item.setStreet(_tmpStreet);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _item.setWebsite(_tmpWebsite);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        _item.setZip(_tmpZip);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _item.setRegion(_tmpRegion);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
