/*
 * Implements ActualiteDao against a Room database. The constructor prepares two reusable
 * statements: one inserts or replaces a whole row from an ExtraInfo's getters, and one empties the
 * table. deleteAll and insertAll each run their statement inside a transaction. findById and
 * findAllById bind their argument to a pooled query and copy each cursor column into a new
 * ExtraInfo through its setters. Both reads close the cursor and release the query in finally on
 * every path.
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

import app.model.ExtraInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Actualite rows as ExtraInfo objects. Columns map to fields by position: act_id to id, act_nid
 * to nid, act_titre to title, and so on through tags.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActualiteDaoImpl implements ActualiteDao {
  // Database every method runs on; its begin, mark-successful and end calls wrap both writes.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every batch. It binds each ExtraInfo into the
  // seventeen placeholders of the INSERT OR REPLACE text.
  private final EntityInsertionAdapter<ExtraInfo> __insertionAdapterOfExtraInfo;

  // Holds one compiled DELETE, which deleteAll borrows and gives back on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActualiteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExtraInfo = new EntityInsertionAdapter<ExtraInfo>(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so `Actualite` here and actualite in
        // the queries name the same table. The column list here and the bind positions 1 to 17
        // below must stay in the same order, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `Actualite` (`act_id`,`act_nid`,`act_titre`,`act_date_publication`,`act_date_depublication`,`act_auteur`,`act_url_image`,`act_resume`,`act_contenu`,`act_lien_site`,`act_latitude`,`act_longitude`,`act_cantons`,`act_date_creation`,`act_date_update`,`act_status`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ExtraInfo value) {
        // Id and nid are primitive ints, widened to long and never null, so they skip the null
        // check the text fields need.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getNid());
        // A null getter binds SQL NULL, because binding a null string throws on Android
        // statements. The same pattern repeats for every text field down to tags.
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        // Dates are bound as plain strings, so their format is whatever the caller put into
        // ExtraInfo. That format decides how findAllById sorts them.
        if (value.getPublicationDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPublicationDate());
        }
        if (value.getDepublicationDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDepublicationDate());
        }
        if (value.getAuthor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAuthor());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImageUrl());
        }
        if (value.getSummary() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSummary());
        }
        if (value.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getContent());
        }
        if (value.getSiteLink() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSiteLink());
        }
        // Latitude and longitude are bound as strings, not numbers, just as their getters return
        // them.
        if (value.getLatitude() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLongitude());
        }
        if (value.getCantons() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCantons());
        }
        if (value.getCreationDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getCreationDate());
        }
        if (value.getUpdateDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getUpdateDate());
        }
        if (value.getStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getStatus());
        }
        // Tags is the seventeenth and last placeholder. A column added later needs both a new ? in
        // the text and a new position here.
        if (value.getTags() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getTags());
        }
      }
    };
    // The DELETE text is compiled once and shared across calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM actualite";
        return _query;
      }
    };
  }

  // No type converters are listed, since every column here binds and reads as an int or as text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Fails fast when called inside a suspending Room transaction, which this blocking call could
    // not join.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends. Both
    // happen in finally, so it is given back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back and the table keeps its rows.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long[] insertAll(final List<ExtraInfo> actualites) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list makes the batch all or nothing. If the second of three
    // items throws, setTransactionSuccessful is skipped and the first insert is rolled back too.
    __db.beginTransaction();
    try {
      // Ids come back in the list's order, one per ExtraInfo, including rows that replaced an
      // earlier one.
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
    // Pooled query object: it must be released after the cursor is read and must not be used after
    // that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the id fills the only ? in the text.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the returned cursor starts before the first row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A renamed
      // or missing column throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "act_id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "act_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "act_titre");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_publication");
      final int _cursorIndexOfDepublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_depublication");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "act_auteur");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "act_url_image");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "act_resume");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "act_contenu");
      final int _cursorIndexOfSiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "act_lien_site");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "act_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "act_longitude");
      final int _cursorIndexOfCantons = CursorUtil.getColumnIndexOrThrow(_cursor, "act_cantons");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_creation");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_update");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "act_status");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final ExtraInfo _result;
      // Only the first row is read. If no row matches, the method returns null, not an empty
      // ExtraInfo.
      if (_cursor.moveToFirst()) {
        _result = new ExtraInfo();
        final int _tmpId;
        // getInt has no null check, so a NULL in act_id or act_nid reads as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpNid;
        _tmpNid = _cursor.getInt(_cursorIndexOfNid);
        _result.setNid(_tmpNid);
        final String _tmpTitle;
        // Each text column is checked with isNull first, so a NULL stays null in the object rather
        // than becoming an empty string; the same holds for every field down to tags.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpPublicationDate;
        if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
          _tmpPublicationDate = null;
        } else {
          _tmpPublicationDate = _cursor.getString(_cursorIndexOfPublicationDate);
        }
        _result.setPublicationDate(_tmpPublicationDate);
        final String _tmpDepublicationDate;
        if (_cursor.isNull(_cursorIndexOfDepublicationDate)) {
          _tmpDepublicationDate = null;
        } else {
          _tmpDepublicationDate = _cursor.getString(_cursorIndexOfDepublicationDate);
        }
        _result.setDepublicationDate(_tmpDepublicationDate);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _result.setSummary(_tmpSummary);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpSiteLink;
        if (_cursor.isNull(_cursorIndexOfSiteLink)) {
          _tmpSiteLink = null;
        } else {
          _tmpSiteLink = _cursor.getString(_cursorIndexOfSiteLink);
        }
        _result.setSiteLink(_tmpSiteLink);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final String _tmpCantons;
        if (_cursor.isNull(_cursorIndexOfCantons)) {
          _tmpCantons = null;
        } else {
          _tmpCantons = _cursor.getString(_cursorIndexOfCantons);
        }
        _result.setCantons(_tmpCantons);
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _result.setCreationDate(_tmpCreationDate);
        final String _tmpUpdateDate;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmpUpdateDate = null;
        } else {
          _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _result.setUpdateDate(_tmpUpdateDate);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(_tmpTags);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on the exception path as
      // well.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExtraInfo> findAllById(final int categoryId) {
    // The inner SELECT lists act_id values linked to the category with type_data 'actus'. IN only
    // tests membership, so an item linked twice to category 5 still appears once. The sort
    // compares act_date_publication as text, so newest first holds only while dates are stored in
    // a form that sorts that way. Under DESC, SQLite places NULL dates last.
    final String _sql = "SELECT * FROM actualite WHERE act_id IN (SELECT id_table FROM categoriemobileliaison WHERE id_categorie = ? AND type_data = 'actus') ORDER BY act_date_publication DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "act_id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "act_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "act_titre");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_publication");
      final int _cursorIndexOfDepublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_depublication");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "act_auteur");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "act_url_image");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "act_resume");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "act_contenu");
      final int _cursorIndexOfSiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "act_lien_site");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "act_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "act_longitude");
      final int _cursorIndexOfCantons = CursorUtil.getColumnIndexOrThrow(_cursor, "act_cantons");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_creation");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "act_date_update");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "act_status");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // Sized from the row count. A category with no linked news yields an empty list, never null.
      final List<ExtraInfo> _result = new ArrayList<ExtraInfo>(_cursor.getCount());
      // moveToNext from before the first row visits each row once, keeping the order the query
      // set.
      while (_cursor.moveToNext()) {
        final ExtraInfo _item;
        _item = new ExtraInfo();
        final int _tmpId;
        // As in findById, a NULL id or nid has no null check and becomes 0 in the item.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpNid;
        _tmpNid = _cursor.getInt(_cursorIndexOfNid);
        _item.setNid(_tmpNid);
        final String _tmpTitle;
        // Text columns keep NULL as null, checked one by one as in findById.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpPublicationDate;
        if (_cursor.isNull(_cursorIndexOfPublicationDate)) {
          _tmpPublicationDate = null;
        } else {
          _tmpPublicationDate = _cursor.getString(_cursorIndexOfPublicationDate);
        }
        _item.setPublicationDate(_tmpPublicationDate);
        final String _tmpDepublicationDate;
        if (_cursor.isNull(_cursorIndexOfDepublicationDate)) {
          _tmpDepublicationDate = null;
        } else {
          _tmpDepublicationDate = _cursor.getString(_cursorIndexOfDepublicationDate);
        }
        _item.setDepublicationDate(_tmpDepublicationDate);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpSiteLink;
        if (_cursor.isNull(_cursorIndexOfSiteLink)) {
          _tmpSiteLink = null;
        } else {
          _tmpSiteLink = _cursor.getString(_cursorIndexOfSiteLink);
        }
        _item.setSiteLink(_tmpSiteLink);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpCantons;
        if (_cursor.isNull(_cursorIndexOfCantons)) {
          _tmpCantons = null;
        } else {
          _tmpCantons = _cursor.getString(_cursorIndexOfCantons);
        }
        _item.setCantons(_tmpCantons);
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        _item.setCreationDate(_tmpCreationDate);
        final String _tmpUpdateDate;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmpUpdateDate = null;
        } else {
          _tmpUpdateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _item.setUpdateDate(_tmpUpdateDate);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        // Each row gets its own new ExtraInfo, so items in the list share no state.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close, then release, so the pooled query is returned only once its cursor is done, even
      // after an exception.
      _cursor.close();
      _statement.release();
    }
  }
}
