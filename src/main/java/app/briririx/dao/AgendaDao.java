/*
 * Declares the Room queries on the agenda table: clear it, bulk insert or replace, count one
 * category, and load one event or one category's events.
 */
package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.EventDates;

import java.util.List;

/**
 * Agenda rows as EventDates objects. An event belongs to the agenda category held in
 * agd_category_id.
 */
@Dao
public interface AgendaDao {

    @Query("DELETE FROM agenda")
    void deleteAll();

    /**
     * A row that conflicts on a key is replaced rather than rejected, and one row id comes back
     * per event.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<EventDates> agendas);

    @Query("SELECT COUNT(*) FROM agenda WHERE agd_category_id = :categoryId")
    int count(int categoryId);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM agenda WHERE agd_id = :id")
    EventDates findById(int id);

    /**
     * The events of one agenda category, by start date.
     */
    @Query("SELECT * FROM agenda WHERE agd_category_id = :categoryId ORDER BY agd_date_debut_event ASC")
    List<EventDates> findAllById(int categoryId);

}
