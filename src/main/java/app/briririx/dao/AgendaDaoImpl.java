/*
 * Runs the agenda table's SQL through a RoomDatabase on behalf of AgendaDao. Writes use two
 * statements built once in the constructor, each run inside a transaction: an insert-or-replace
 * adapter that binds all 27 columns of an EventDates, and a shared DELETE. Reads acquire a pooled
 * query, bind the argument, open a cursor, look up column indices by name and copy each row into a
 * new EventDates. Every method first asserts it is not inside a suspending transaction, and
 * releases its cursor and statement in finally blocks, so a failure part way leaves nothing
 * acquired.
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

import app.model.EventDates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Agenda rows as EventDates objects. Columns map to fields by position: agd_id to id,
 * agd_nid to nid, agd_titre to title, and so on through agd_category_id to categoryId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaDaoImpl implements AgendaDao {
  // The database every query and transaction runs on; the same instance is handed to both prepared
  // statements.
  private final RoomDatabase __db;

  // Built once and reused by insertAll; it prepares the insert and calls bind once per entity.
  private final EntityInsertionAdapter<EventDates> __insertionAdapterOfEventDates;

  // One compiled DELETE shared across calls. Acquire and release around each use hand it back for
  // the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AgendaDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventDates = new EntityInsertionAdapter<EventDates>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row the new one conflicts with before inserting, which is the
        // REPLACE strategy AgendaDao asks for. SQLite table names ignore case, so Agenda here and
        // agenda in the queries are the same table. The 27 placeholders match bind indices 1 to 27
        // below, in this column order.
        return "INSERT OR REPLACE INTO `Agenda` (`agd_id`,`agd_nid`,`agd_titre`,`agd_date_publication`,`agd_date_depublication`,`agd_auteur`,`agd_url_image`,`agd_resume`,`agd_contenu`,`agd_lien_site`,`agd_latitude`,`agd_longitude`,`agd_cantons`,`agd_date_creation`,`agd_date_update`,`agd_public`,`agd_event_address`,`agd_event_pincode`,`agd_event_location`,`agd_organizer_website`,`agd_organizer_email`,`agd_organizer_name`,`agd_date_debut_event`,`agd_date_fin_event`,`agd_status`,`tags`,`agd_category_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EventDates value) {
        // Id and nid are ints and are bound as they are, with no null case; SQL parameter indices
        // start at 1.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getNid());
        // Each String field binds NULL when its getter returns null, since bindString rejects
        // null. Reads turn NULL back into null, so null survives a round trip.
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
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
        if (value.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDescription());
        }
        if (value.getSiteLink() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSiteLink());
        }
        // Coordinates are kept as text, not numbers, so whatever string the model holds is stored
        // unchanged.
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
        if (value.getPublicName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getPublicName());
        }
        if (value.getEventAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getEventAddress());
        }
        if (value.getEventZipCode() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getEventZipCode());
        }
        if (value.getEventLocation() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getEventLocation());
        }
        if (value.getOrganizerWebsite() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getOrganizerWebsite());
        }
        if (value.getOrganizerEmail() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getOrganizerEmail());
        }
        if (value.getOrganizerName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getOrganizerName());
        }
        // The start date is stored as text. findAllById orders by this column, so events come back
        // in the order of these strings.
        if (value.getStartDate() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getEndDate());
        }
        if (value.getStatus() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getStatus());
        }
        // tags is the only column without the agd_ prefix; the reads look it up by the same bare
        // name.
        if (value.getTags() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getTags());
        }
        // Category id is the last placeholder, and it is the column that count and findAllById
        // filter on.
        statement.bindLong(27, value.getCategoryId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row in the table, whatever its category.
        final String _query = "DELETE FROM agenda";
        return _query;
      }
    };
  }

  // No type converters are listed because every field maps straight to an int or String column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room's guard against this blocking call running inside a suspending transaction; it runs
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The transaction makes the delete atomic. If executeUpdateDelete throws,
    // setTransactionSuccessful is never reached and endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the shared statement is free for the next
      // call even after a failure.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long[] insertAll(final List<EventDates> agendas) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any row fails, no row of the batch remains
    // inserted.
    __db.beginTransaction();
    try {
      // One row id per event, in list order; an empty list gives an empty array.
      final long[] _result = __insertionAdapterOfEventDates.insertAndReturnIdsArray(agendas);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count(final int categoryId) {
    final String _sql = "SELECT COUNT(*) FROM agenda WHERE agd_category_id = ?";
    // Acquires a pooled query for one argument. It must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so a category with no events already reads 0 from that
      // row; the else branch is only a guard.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement, so the pooled query goes back only after
      // the cursor is finished with it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EventDates findById(final int id) {
    final String _sql = "SELECT * FROM agenda WHERE agd_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false argument skips copying the cursor into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before any row is read. getColumnIndexOrThrow throws
      // if a column is missing, so a table without one of these 27 columns fails here rather than
      // returning partly filled events.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_titre");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_publication");
      final int _cursorIndexOfDepublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_depublication");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_auteur");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_url_image");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_resume");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_contenu");
      final int _cursorIndexOfSiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_lien_site");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_longitude");
      final int _cursorIndexOfCantons = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_cantons");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_creation");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_update");
      final int _cursorIndexOfPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_public");
      final int _cursorIndexOfEventAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_address");
      final int _cursorIndexOfEventZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_pincode");
      final int _cursorIndexOfEventLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_location");
      final int _cursorIndexOfOrganizerWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_website");
      final int _cursorIndexOfOrganizerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_email");
      final int _cursorIndexOfOrganizerName = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_name");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_debut_event");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_fin_event");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_status");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_category_id");
      final EventDates _result;
      // Only the first matching row is read. If there is none, the result is null, which callers
      // must handle.
      if (_cursor.moveToFirst()) {
        _result = new EventDates();
        final int _tmpId;
        // Id, nid and category id are read as ints with no isNull check, unlike the text columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpNid;
        _tmpNid = _cursor.getInt(_cursorIndexOfNid);
        _result.setNid(_tmpNid);
        final String _tmpTitle;
        // Each text column is checked for NULL first, so a stored NULL comes back as null and the
        // setter receives exactly what insertAll stored.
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
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpSiteLink;
        if (_cursor.isNull(_cursorIndexOfSiteLink)) {
          _tmpSiteLink = null;
        } else {
          _tmpSiteLink = _cursor.getString(_cursorIndexOfSiteLink);
        }
        _result.setSiteLink(_tmpSiteLink);
        // Coordinates come back as the stored strings; nothing here parses them.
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
        final String _tmpPublicName;
        if (_cursor.isNull(_cursorIndexOfPublicName)) {
          _tmpPublicName = null;
        } else {
          _tmpPublicName = _cursor.getString(_cursorIndexOfPublicName);
        }
        _result.setPublicName(_tmpPublicName);
        final String _tmpEventAddress;
        if (_cursor.isNull(_cursorIndexOfEventAddress)) {
          _tmpEventAddress = null;
        } else {
          _tmpEventAddress = _cursor.getString(_cursorIndexOfEventAddress);
        }
        _result.setEventAddress(_tmpEventAddress);
        final String _tmpEventZipCode;
        if (_cursor.isNull(_cursorIndexOfEventZipCode)) {
          _tmpEventZipCode = null;
        } else {
          _tmpEventZipCode = _cursor.getString(_cursorIndexOfEventZipCode);
        }
        _result.setEventZipCode(_tmpEventZipCode);
        final String _tmpEventLocation;
        if (_cursor.isNull(_cursorIndexOfEventLocation)) {
          _tmpEventLocation = null;
        } else {
          _tmpEventLocation = _cursor.getString(_cursorIndexOfEventLocation);
        }
        _result.setEventLocation(_tmpEventLocation);
        final String _tmpOrganizerWebsite;
        if (_cursor.isNull(_cursorIndexOfOrganizerWebsite)) {
          _tmpOrganizerWebsite = null;
        } else {
          _tmpOrganizerWebsite = _cursor.getString(_cursorIndexOfOrganizerWebsite);
        }
        _result.setOrganizerWebsite(_tmpOrganizerWebsite);
        final String _tmpOrganizerEmail;
        if (_cursor.isNull(_cursorIndexOfOrganizerEmail)) {
          _tmpOrganizerEmail = null;
        } else {
          _tmpOrganizerEmail = _cursor.getString(_cursorIndexOfOrganizerEmail);
        }
        _result.setOrganizerEmail(_tmpOrganizerEmail);
        final String _tmpOrganizerName;
        if (_cursor.isNull(_cursorIndexOfOrganizerName)) {
          _tmpOrganizerName = null;
        } else {
          _tmpOrganizerName = _cursor.getString(_cursorIndexOfOrganizerName);
        }
        _result.setOrganizerName(_tmpOrganizerName);
        // Start and end dates come back as stored text, the same strings findAllById sorts on.
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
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
        // Category id is read last, matching its place as the final bound column of the insert.
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
      } else {
        // A missing id yields null rather than an empty EventDates.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if a column lookup throws, so the cursor is closed and the pooled query returned
      // on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventDates> findAllById(final int categoryId) {
    final String _sql = "SELECT * FROM agenda WHERE agd_category_id = ? ORDER BY agd_date_debut_event ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The category id is the only argument, bound at index 1.
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    // The cursor follows the SQL's ORDER BY, so rows arrive already sorted by start date text.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 27 lookups as findById, done once for the whole cursor rather than once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_titre");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_publication");
      final int _cursorIndexOfDepublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_depublication");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_auteur");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_url_image");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_resume");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_contenu");
      final int _cursorIndexOfSiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_lien_site");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_longitude");
      final int _cursorIndexOfCantons = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_cantons");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_creation");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_update");
      final int _cursorIndexOfPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_public");
      final int _cursorIndexOfEventAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_address");
      final int _cursorIndexOfEventZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_pincode");
      final int _cursorIndexOfEventLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_location");
      final int _cursorIndexOfOrganizerWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_website");
      final int _cursorIndexOfOrganizerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_email");
      final int _cursorIndexOfOrganizerName = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_name");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_debut_event");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_fin_event");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_status");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_category_id");
      // Presized to the row count. When no row matches, this empty list is returned, never null.
      final List<EventDates> _result = new ArrayList<EventDates>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both moves to each row and ends the
      // loop after the last one.
      while (_cursor.moveToNext()) {
        final EventDates _item;
        // A fresh EventDates per row, so the events in the list share no state.
        _item = new EventDates();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpNid;
        _tmpNid = _cursor.getInt(_cursorIndexOfNid);
        _item.setNid(_tmpNid);
        final String _tmpTitle;
        // A NULL title becomes null, as every text column does in findById.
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
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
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
        final String _tmpPublicName;
        if (_cursor.isNull(_cursorIndexOfPublicName)) {
          _tmpPublicName = null;
        } else {
          _tmpPublicName = _cursor.getString(_cursorIndexOfPublicName);
        }
        _item.setPublicName(_tmpPublicName);
        final String _tmpEventAddress;
        if (_cursor.isNull(_cursorIndexOfEventAddress)) {
          _tmpEventAddress = null;
        } else {
          _tmpEventAddress = _cursor.getString(_cursorIndexOfEventAddress);
        }
        _item.setEventAddress(_tmpEventAddress);
        final String _tmpEventZipCode;
        if (_cursor.isNull(_cursorIndexOfEventZipCode)) {
          _tmpEventZipCode = null;
        } else {
          _tmpEventZipCode = _cursor.getString(_cursorIndexOfEventZipCode);
        }
        _item.setEventZipCode(_tmpEventZipCode);
        final String _tmpEventLocation;
        if (_cursor.isNull(_cursorIndexOfEventLocation)) {
          _tmpEventLocation = null;
        } else {
          _tmpEventLocation = _cursor.getString(_cursorIndexOfEventLocation);
        }
        _item.setEventLocation(_tmpEventLocation);
        final String _tmpOrganizerWebsite;
        if (_cursor.isNull(_cursorIndexOfOrganizerWebsite)) {
          _tmpOrganizerWebsite = null;
        } else {
          _tmpOrganizerWebsite = _cursor.getString(_cursorIndexOfOrganizerWebsite);
        }
        _item.setOrganizerWebsite(_tmpOrganizerWebsite);
        final String _tmpOrganizerEmail;
        if (_cursor.isNull(_cursorIndexOfOrganizerEmail)) {
          _tmpOrganizerEmail = null;
        } else {
          _tmpOrganizerEmail = _cursor.getString(_cursorIndexOfOrganizerEmail);
        }
        _item.setOrganizerEmail(_tmpOrganizerEmail);
        final String _tmpOrganizerName;
        if (_cursor.isNull(_cursorIndexOfOrganizerName)) {
          _tmpOrganizerName = null;
        } else {
          _tmpOrganizerName = _cursor.getString(_cursorIndexOfOrganizerName);
        }
        _item.setOrganizerName(_tmpOrganizerName);
        // This start date is the field the list is ordered by.
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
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
        // Read like the other ints, with no null check; every event in the list carries the
        // requested category id.
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        // Appended in cursor order, which keeps the start date sort.
        _result.add(_item);
      }
      // The caller owns this list; the cursor is closed before the caller sees it.
      return _result;
    } finally {
      // Runs even if a column lookup throws, so the cursor and pooled query are always given back.
      _cursor.close();
      _statement.release();
    }
  }
}
