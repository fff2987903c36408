package app.briririx.dao;

import app.model.GridCell;

import java.util.ArrayList;

/**
 * Writes and clears CategorieMobileLiaison rows built from GridCell values.
 */
public interface CategorieMobileLiaisonDao {

    long[] insert(ArrayList<GridCell> gridCell);

    void deleteAll();

}
