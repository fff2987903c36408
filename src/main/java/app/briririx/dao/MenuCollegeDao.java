package app.briririx.dao;

import app.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores MenuCollege rows as Contact objects. getSelected returns a single row flagged as
 * selected.
 */
public interface MenuCollegeDao {

    long[] insert(ArrayList<Contact> contactList);

    long insert(Contact college);

    void deleteAll();

    List<Contact> getAll();

    Contact getSelected();

    Contact getById(int rank);

}
