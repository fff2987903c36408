/*
 * Declares Room access to the categorieagendatemp table: a replacing bulk insert, a delete of
 * every row, and a read sorted by ascending cag_order.
 */
package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.NumericRange;

import java.util.List;

@Dao
public interface CategorieAgendaTempDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long[] insertList(List<NumericRange> categorieAgendaTemps);

  @Query("DELETE FROM categorieagendatemp")
  void deleteAll();

  @Query("SELECT * FROM categorieagendatemp ORDER BY cag_order ASC")
  List<NumericRange> findAll();
}
