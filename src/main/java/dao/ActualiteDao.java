/*
 * Declares the storage operations for news items: clear the table, write a batch, read one by id,
 * and read those linked to a mobile category.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.ExtraInfo;

import java.util.List;

/**
 * News (Actualite rows) as ExtraInfo objects. A news item belongs to a mobile category through
 * its CategorieMobileLiaison links of type "actus".
 */
@Dao
public interface ActualiteDao {

    @Query("DELETE FROM actualite")
    void deleteAll();

    /**
     * A row that conflicts on a key is replaced. Returns one row id per item, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<ExtraInfo> actualites);

    /**
     * Returns null when no row has this act_id.
     */
    @Query("SELECT * FROM actualite WHERE act_id = :id")
    ExtraInfo findById(int id);

    /**
     * The news of one mobile category, newest first.
     */
    @Query("SELECT * FROM actualite WHERE act_id IN (SELECT id_table FROM categoriemobileliaison WHERE id_categorie = :categoryId AND type_data = 'actus') ORDER BY act_date_publication DESC")
    List<ExtraInfo> findAllById(int categoryId);

}
