/*
 * Declares Room access to the MenuCollege table for Contact values. It covers replacing inserts,
 * an update by key and a full delete. Reads fetch by id, fetch the selected row, or fetch all rows
 * with the selected ones first and then by clg_nom.
 */
package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.model.Contact;

import java.util.List;

@Dao
public interface MenuCollegeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<Contact> contactList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Contact college);

    @Update
    void update(Contact college);

    @Query("DELETE FROM menucollege")
    void deleteAll();

    @Query("SELECT * FROM menucollege ORDER BY college_selected DESC,clg_nom")
    List<Contact> getAll();

    @Query("SELECT * FROM menucollege WHERE college_selected = 1")
    Contact getSelected();

    @Query("SELECT * FROM menucollege WHERE clg_id = :id ")
    Contact getById(int id);

}
