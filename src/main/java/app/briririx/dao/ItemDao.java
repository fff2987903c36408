/*
 * Declares a DAO that bulk-inserts EventSheet rows, overwriting those whose key exists, and
 * fetches one sheet by asi_id, yielding null when none matches.
 */
package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.EventSheet;

import java.util.ArrayList;

/**
 * Briririx rows as EventSheet objects, keyed by asi_id (EventSheet's id).
 */
@Dao
public interface ItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(ArrayList<EventSheet> eventSheets);

    @Query("SELECT * FROM briririx WHERE asi_id = :id ")
    EventSheet findSheet(int id);

}
