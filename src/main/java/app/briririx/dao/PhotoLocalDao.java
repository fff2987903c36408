package app.briririx.dao;

import app.model.CachedFile;

import java.util.List;

/**
 * Keeps PhotoLocal rows as CachedFile objects, addressed by ID_LOCAL.
 */
public interface PhotoLocalDao {

    long insert(CachedFile cf);

    void deleteAll();

    void deleteById(int file_id);

    List<CachedFile> getAll();

}
