/*
 * Declares the writes for the CategorieMobileLiaison table: a bulk insert that replaces
 * conflicting rows, and a delete of every row.
 */
package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.GridCell;

import java.util.List;

@Dao
public interface CategorieMobileLiaisonDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<GridCell> gridCell);

    @Query("DELETE FROM categoriemobileliaison")
    void deleteAll();

}
