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
 * Agenda rows as EventDates objects. Columns map to fields by position: agd_id to sortIndex,
 * agd_nid to minAge, agd_titre to venueName, and so on through agd_category_id to occurrences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AgendaDaoImpl implements AgendaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventDates> __insertionAdapterOfEventDates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AgendaDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventDates = new EntityInsertionAdapter<EventDates>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Agenda` (`agd_id`,`agd_nid`,`agd_titre`,`agd_date_publication`,`agd_date_depublication`,`agd_auteur`,`agd_url_image`,`agd_resume`,`agd_contenu`,`agd_lien_site`,`agd_latitude`,`agd_longitude`,`agd_cantons`,`agd_date_creation`,`agd_date_update`,`agd_public`,`agd_event_address`,`agd_event_pincode`,`agd_event_location`,`agd_organizer_website`,`agd_organizer_email`,`agd_organizer_name`,`agd_date_debut_event`,`agd_date_fin_event`,`agd_status`,`tags`,`agd_category_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EventDates value) {
        statement.bindLong(1, value.getSortIndex());
        statement.bindLong(2, value.getMinAge());
        if (value.getVenueName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVenueName());
        }
        if (value.getDefaultDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDefaultDate());
        }
        if (value.getHours() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHours());
        }
        if (value.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTitle());
        }
        if (value.getDetails() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDetails());
        }
        if (value.getPhone() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPhone());
        }
        if (value.getSchedule() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSchedule());
        }
        if (value.getShareUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getShareUrl());
        }
        if (value.getCity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCity());
        }
        if (value.getZipCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getZipCode());
        }
        if (value.getTheme() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getTheme());
        }
        if (value.getSubtitle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSubtitle());
        }
        if (value.getPrice() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getPrice());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getImageUrl());
        }
        if (value.getTag() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getTag());
        }
        if (value.getKind() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getKind());
        }
        if (value.getCategory() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getCategory());
        }
        if (value.getAudience() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getAudience());
        }
        if (value.getLanguage() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getLanguage());
        }
        if (value.getFormat() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getFormat());
        }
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
        if (value.getWebsite() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getWebsite());
        }
        if (value.getTagsJson() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getTagsJson());
        }
        statement.bindLong(27, value.getOccurrences());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM agenda";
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
  public long[] insertAll(final List<EventDates> agendas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_id");
      final int _cursorIndexOfMinAge = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_nid");
      final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_titre");
      final int _cursorIndexOfDefaultDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_publication");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_depublication");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_auteur");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_url_image");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_resume");
      final int _cursorIndexOfSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_contenu");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_lien_site");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_latitude");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_longitude");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_cantons");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_creation");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_update");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_public");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_address");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_pincode");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_location");
      final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_website");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_email");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_name");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_debut_event");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_fin_event");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_status");
      final int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_category_id");
      final EventDates _result;
      if (_cursor.moveToFirst()) {
        _result = new EventDates();
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        _result.setSortIndex(_tmpSortIndex);
        final int _tmpMinAge;
        _tmpMinAge = _cursor.getInt(_cursorIndexOfMinAge);
        _result.setMinAge(_tmpMinAge);
        final String _tmpVenueName;
        if (_cursor.isNull(_cursorIndexOfVenueName)) {
          _tmpVenueName = null;
        } else {
          _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
        }
        _result.setVenueName(_tmpVenueName);
        final String _tmpDefaultDate;
        if (_cursor.isNull(_cursorIndexOfDefaultDate)) {
          _tmpDefaultDate = null;
        } else {
          _tmpDefaultDate = _cursor.getString(_cursorIndexOfDefaultDate);
        }
        _result.setDefaultDate(_tmpDefaultDate);
        final String _tmpHours;
        if (_cursor.isNull(_cursorIndexOfHours)) {
          _tmpHours = null;
        } else {
          _tmpHours = _cursor.getString(_cursorIndexOfHours);
        }
        _result.setHours(_tmpHours);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _result.setDetails(_tmpDetails);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpSchedule;
        if (_cursor.isNull(_cursorIndexOfSchedule)) {
          _tmpSchedule = null;
        } else {
          _tmpSchedule = _cursor.getString(_cursorIndexOfSchedule);
        }
        _result.setSchedule(_tmpSchedule);
        final String _tmpLinkUrl;
        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        }
        _result.setLinkUrl(_tmpLinkUrl);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _result.setZipCode(_tmpZipCode);
        final String _tmpTheme;
        if (_cursor.isNull(_cursorIndexOfTheme)) {
          _tmpTheme = null;
        } else {
          _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
        }
        _result.setTheme(_tmpTheme);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _result.setTag(_tmpTag);
        final String _tmpKind;
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _tmpKind = null;
        } else {
          _tmpKind = _cursor.getString(_cursorIndexOfKind);
        }
        _result.setKind(_tmpKind);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final String _tmpAudience;
        if (_cursor.isNull(_cursorIndexOfAudience)) {
          _tmpAudience = null;
        } else {
          _tmpAudience = _cursor.getString(_cursorIndexOfAudience);
        }
        _result.setAudience(_tmpAudience);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _result.setFormat(_tmpFormat);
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
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _result.setWebsite(_tmpWebsite);
        final String _tmpTagsJson;
        if (_cursor.isNull(_cursorIndexOfTagsJson)) {
          _tmpTagsJson = null;
        } else {
          _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
        }
        _result.setTagsJson(_tmpTagsJson);
        final int _tmpOccurrences;
        _tmpOccurrences = _cursor.getInt(_cursorIndexOfOccurrences);
        _result.setOccurrences(_tmpOccurrences);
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
  public List<EventDates> findAllById(final int categoryId) {
    final String _sql = "SELECT * FROM agenda WHERE agd_category_id = ? ORDER BY agd_date_debut_event ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_id");
      final int _cursorIndexOfMinAge = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_nid");
      final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_titre");
      final int _cursorIndexOfDefaultDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_publication");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_depublication");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_auteur");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_url_image");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_resume");
      final int _cursorIndexOfSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_contenu");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_lien_site");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_latitude");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_longitude");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_cantons");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_creation");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_update");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_public");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_address");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_pincode");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_event_location");
      final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_website");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_email");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_organizer_name");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_debut_event");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_date_fin_event");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_status");
      final int _cursorIndexOfTagsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "agd_category_id");
      final List<EventDates> _result = new ArrayList<EventDates>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventDates _item;
        _item = new EventDates();
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        _item.setSortIndex(_tmpSortIndex);
        final int _tmpMinAge;
        _tmpMinAge = _cursor.getInt(_cursorIndexOfMinAge);
        _item.setMinAge(_tmpMinAge);
        final String _tmpVenueName;
        if (_cursor.isNull(_cursorIndexOfVenueName)) {
          _tmpVenueName = null;
        } else {
          _tmpVenueName = _cursor.getString(_cursorIndexOfVenueName);
        }
        _item.setVenueName(_tmpVenueName);
        final String _tmpDefaultDate;
        if (_cursor.isNull(_cursorIndexOfDefaultDate)) {
          _tmpDefaultDate = null;
        } else {
          _tmpDefaultDate = _cursor.getString(_cursorIndexOfDefaultDate);
        }
        _item.setDefaultDate(_tmpDefaultDate);
        final String _tmpHours;
        if (_cursor.isNull(_cursorIndexOfHours)) {
          _tmpHours = null;
        } else {
          _tmpHours = _cursor.getString(_cursorIndexOfHours);
        }
        _item.setHours(_tmpHours);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _item.setDetails(_tmpDetails);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpSchedule;
        if (_cursor.isNull(_cursorIndexOfSchedule)) {
          _tmpSchedule = null;
        } else {
          _tmpSchedule = _cursor.getString(_cursorIndexOfSchedule);
        }
        _item.setSchedule(_tmpSchedule);
        final String _tmpLinkUrl;
        if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        }
        _item.setLinkUrl(_tmpLinkUrl);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _item.setZipCode(_tmpZipCode);
        final String _tmpTheme;
        if (_cursor.isNull(_cursorIndexOfTheme)) {
          _tmpTheme = null;
        } else {
          _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
        }
        _item.setTheme(_tmpTheme);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final String _tmpKind;
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _tmpKind = null;
        } else {
          _tmpKind = _cursor.getString(_cursorIndexOfKind);
        }
        _item.setKind(_tmpKind);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpAudience;
        if (_cursor.isNull(_cursorIndexOfAudience)) {
          _tmpAudience = null;
        } else {
          _tmpAudience = _cursor.getString(_cursorIndexOfAudience);
        }
        _item.setAudience(_tmpAudience);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.setFormat(_tmpFormat);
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
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _item.setWebsite(_tmpWebsite);
        final String _tmpTagsJson;
        if (_cursor.isNull(_cursorIndexOfTagsJson)) {
          _tmpTagsJson = null;
        } else {
          _tmpTagsJson = _cursor.getString(_cursorIndexOfTagsJson);
        }
        _item.setTagsJson(_tmpTagsJson);
        final int _tmpOccurrences;
        _tmpOccurrences = _cursor.getInt(_cursorIndexOfOccurrences);
        _item.setOccurrences(_tmpOccurrences);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
