/*
 * Declares Room access to the photolocal table for CachedFile values. It offers a replacing
 * insert, deletion of all rows or of one ID_LOCAL, and a read of every row with the highest
 * ID_LOCAL first.
 */
package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.CachedFile;

import java.util.List;

@Dao
public interface PhotoLocalDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(CachedFile cf);

    @Query("DELETE FROM photolocal")
    void deleteAll();

    @Query("DELETE FROM photolocal WHERE ID_LOCAL = :file_id")
    void deleteById(int file_id);

    @Query("SELECT * FROM photolocal ORDER BY ID_LOCAL DESC")
    List<CachedFile> getAll();

}
