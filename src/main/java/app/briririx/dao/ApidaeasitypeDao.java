package app.briririx.dao;

import app.model.Note;

import java.util.ArrayList;

/**
 * Stores Note values in apidaeasitype. getByName matches on the ast_code passed in.
 */
public interface ApidaeasitypeDao {

    long[] insert(ArrayList<Note> apidaeasitypes);

    void deleteAll();

    Note getByName(String ast_code);

}
