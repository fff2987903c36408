/*
 * Declares Room queries on categoriemobile mapped to Filter: a replacing insert, full and
 * chosen-only lists ordered by ctm_ordre, the ids of chosen rows, a lookup by ctm_id, a delete of
 * every row and an update.
 */
package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.model.Filter;

import java.util.List;

/**
 * CategorieMobile rows as Filter objects. A category is chosen when ctm_chosen is 1 (Filter's
 * chosen flag).
 */
@Dao
public interface ReferenceDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long[] insertList(List<Filter> references);

  @Query("SELECT * FROM categoriemobile ORDER BY ctm_ordre ASC")
  List<Filter> getAll();

  @Query("SELECT * FROM categoriemobile  WHERE ctm_chosen = 1 ORDER BY ctm_ordre ASC")
  List<Filter> findFiltered();

  @Query("DELETE FROM categoriemobile")
  void deleteAll();

  @Query("SELECT ctm_id FROM categoriemobile WHERE ctm_chosen = 1")
  List<Integer> getSelectedIds();

  @Query("SELECT * FROM categoriemobile WHERE ctm_id = :referenceId ")
  Filter getById(int referenceId);

  @Update
  void updateAll(List<Filter> references);
}
