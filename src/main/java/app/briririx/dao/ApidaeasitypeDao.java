package app.briririx.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.Note;

import java.util.List;

/**
 * Stores Note values in UrlsWebView (code is code_url, url is url). findByCode matches on the
 * code_url passed in.
 */
@Dao
public interface ApidaeasitypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<Note> notes);

    @Query("DELETE FROM urlswebview")
    void deleteAll();

    @Query("SELECT * FROM urlswebview WHERE code_url = :code_url")
    Note findByCode(String code_url);

}
