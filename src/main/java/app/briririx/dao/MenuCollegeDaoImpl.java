package app.briririx.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.Contact;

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
 * Contact getters map to clg_* columns by bind position, not name. getWebsite fills clg_nom,
 * getName clg_adresse, getEmail clg_cp, getRegion clg_ville, getPhone clg_code_rne, getZipCode
 * clg_url, getCity clg_format_date and getAddress clg_date_creation.
 */
@SuppressWarnings("all")
public final class MenuCollegeDaoImpl implements MenuCollegeDao {
  private final RoomDatabase __db;

  private final g_2<Contact> __insertionAdapterOfContact;

  private final f_2<Contact> __updateAdapterOfContact;

  private final m_2 __preparedStmtOfDeleteAll;

  public MenuCollegeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new g_2<Contact>(__db) {
      @Override
      public String d() {
        // Because of OR REPLACE, a Contact whose clg_id already exists replaces that row.
        return "INSERT OR REPLACE INTO `MenuCollege` (`clg_id`,`clg_nom`,`clg_adresse`,`clg_cp`,`clg_ville`,`clg_code_rne`,`clg_url`,`clg_format_date`,`clg_date_creation`,`college_selected`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final k_2 statement, final Contact value) {
        statement.C(1, value.getRank());
        if (value.getWebsite() == null) {
          statement.r(2);
        } else {
          statement.k(2, value.getWebsite());
        }
        if (value.getName() == null) {
          statement.r(3);
        } else {
          statement.k(3, value.getName());
        }
        if (value.getEmail() == null) {
          statement.r(4);
        } else {
          statement.k(4, value.getEmail());
        }
        if (value.getRegion() == null) {
          statement.r(5);
        } else {
          statement.k(5, value.getRegion());
        }
        if (value.getPhone() == null) {
          statement.r(6);
        } else {
          statement.k(6, value.getPhone());
        }
        if (value.getZipCode() == null) {
          statement.r(7);
        } else {
          statement.k(7, value.getZipCode());
        }
        if (value.getCity() == null) {
          statement.r(8);
        } else {
          statement.k(8, value.getCity());
        }
        if (value.getAddress() == null) {
          statement.r(9);
        } else {
          statement.k(9, value.getAddress());
        }
        // isActive is stored as 1 or 0 in college_selected. getSelected and the getAll sort both
        // rely on 1 meaning selected.
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        statement.C(10, _tmp);
      }
    };
    this.__updateAdapterOfContact = new f_2<Contact>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `MenuCollege` SET `clg_id` = ?,`clg_nom` = ?,`clg_adresse` = ?,`clg_cp` = ?,`clg_ville` = ?,`clg_code_rne` = ?,`clg_url` = ?,`clg_format_date` = ?,`clg_date_creation` = ?,`college_selected` = ? WHERE `clg_id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM menucollege";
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
  public Contact getById(final int rank) {
    final String _sql = "SELECT * FROM menucollege WHERE clg_id = ? ";
    final l_2 _statement = l_2.i(_sql, 1);
    int _argIndex = 1;
    _statement.C(_argIndex, rank);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // The reads mirror the insert binding, so setWebsite receives clg_nom and setName receives
      // clg_adresse. A value written through one getter comes back through the matching setter.
      final int _cursorIndexOfRank = b_2.e(_cursor, "clg_id");
      final int _cursorIndexOfWebsite = b_2.e(_cursor, "clg_nom");
      final int _cursorIndexOfName = b_2.e(_cursor, "clg_adresse");
      final int _cursorIndexOfEmail = b_2.e(_cursor, "clg_cp");
      final int _cursorIndexOfRegion = b_2.e(_cursor, "clg_ville");
      final int _cursorIndexOfPhone = b_2.e(_cursor, "clg_code_rne");
      final int _cursorIndexOfZipCode = b_2.e(_cursor, "clg_url");
      final int _cursorIndexOfCity = b_2.e(_cursor, "clg_format_date");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "clg_date_creation");
      final int _cursorIndexOfActive = b_2.e(_cursor, "college_selected");
      final Contact _result;
      if (_cursor.moveToFirst()) {
        _result = new Contact();
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _result.setRank(_tmpRank);
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _result.setWebsite(_tmpWebsite);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _result.setRegion(_tmpRegion);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _result.setZipCode(_tmpZipCode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final boolean _tmpActive;
        final int _tmp;
        // Any nonzero college_selected reads as active.
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.z();
    }
  }

  @Override
  public long[] insert(final ArrayList<Contact> contactList) {
    __db.d();
    __db.e();
    try {
      final long[] _result = __insertionAdapterOfContact.i(contactList);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public long insert(final Contact college) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfContact.h(college);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public List<Contact> getAll() {
    // Selected rows (college_selected 1) sort first, then by clg_nom, which holds the getWebsite
    // value. Example: rows (0,"B"), (1,"C") and (0,"A") come back as C, A, B.
    final String _sql = "SELECT * FROM menucollege ORDER BY college_selected DESC,clg_nom";
    final l_2 _statement = l_2.i(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRank = b_2.e(_cursor, "clg_id");
      final int _cursorIndexOfWebsite = b_2.e(_cursor, "clg_nom");
      final int _cursorIndexOfName = b_2.e(_cursor, "clg_adresse");
      final int _cursorIndexOfEmail = b_2.e(_cursor, "clg_cp");
      final int _cursorIndexOfRegion = b_2.e(_cursor, "clg_ville");
      final int _cursorIndexOfPhone = b_2.e(_cursor, "clg_code_rne");
      final int _cursorIndexOfZipCode = b_2.e(_cursor, "clg_url");
      final int _cursorIndexOfCity = b_2.e(_cursor, "clg_format_date");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "clg_date_creation");
      final int _cursorIndexOfActive = b_2.e(_cursor, "college_selected");
      // An empty table gives an empty list, never null.
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Contact _item;
        _item = new Contact();
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _item.setRank(_tmpRank);
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _item.setWebsite(_tmpWebsite);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _item.setRegion(_tmpRegion);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _item.setZipCode(_tmpZipCode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item.setActive(_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.z();
    }
  }

  @Override
  public Contact getSelected() {
    // Nothing here keeps the flag unique. If several rows have college_selected = 1, only the
    // first one SQLite returns is used; if none has it, the result is null.
    final String _sql = "SELECT * FROM menucollege WHERE college_selected = 1";
    final l_2 _statement = l_2.i(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRank = b_2.e(_cursor, "clg_id");
      final int _cursorIndexOfWebsite = b_2.e(_cursor, "clg_nom");
      final int _cursorIndexOfName = b_2.e(_cursor, "clg_adresse");
      final int _cursorIndexOfEmail = b_2.e(_cursor, "clg_cp");
      final int _cursorIndexOfRegion = b_2.e(_cursor, "clg_ville");
      final int _cursorIndexOfPhone = b_2.e(_cursor, "clg_code_rne");
      final int _cursorIndexOfZipCode = b_2.e(_cursor, "clg_url");
      final int _cursorIndexOfCity = b_2.e(_cursor, "clg_format_date");
      final int _cursorIndexOfAddress = b_2.e(_cursor, "clg_date_creation");
      final int _cursorIndexOfActive = b_2.e(_cursor, "college_selected");
      final Contact _result;
      if (_cursor.moveToFirst()) {
        _result = new Contact();
        final int _tmpRank;
        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
        _result.setRank(_tmpRank);
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _result.setWebsite(_tmpWebsite);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        _result.setRegion(_tmpRegion);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _result.setZipCode(_tmpZipCode);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed on every exit, including when a read throws.
      _cursor.close();
      _statement.z();
    }
  }
}
