/*
 * Declares the type table's queries: a full delete, a bulk insert, lookups by id and by code, the
 * selected rows, every row sorted by label, and a bulk update.
 */
package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.model.Tag;

import java.util.List;

/**
 * Place types (BriririxAsiType rows) as Tag objects. A type the user keeps in the filter has
 * selected = 1 (Tag's selected flag).
 */
@Dao
public interface BriririxAsiTypeDao {

    @Query("DELETE FROM briririxasitype")
    void deleteAll();

    /**
     * REPLACE means a row whose key already exists is overwritten rather than rejected, so
     * reinserting the same list never fails on duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertList(List<Tag> tags);

    @Query("SELECT * FROM briririxasitype WHERE ast_id = :id")
    Tag findById(int id);

    @Query("SELECT * FROM briririxasitype WHERE ast_code = :code")
    Tag getTag(String code);

    @Query("SELECT * FROM briririxasitype WHERE selected = 1")
    List<Tag> getSelectedTags();

    @Query("SELECT * FROM briririxasitype ORDER BY ast_libelle")
    List<Tag> getAll();

    @Update
    void updateAll(List<Tag> tags);

}
