/*
 * Abstract Room database type that declares eleven DAO getters; code holding an instance reaches
 * each table's queries through these accessors.
 */
package fr.melvelia.melvelia.dao;

import androidx.room.RoomDatabase;

import app.briririx.dao.AgendaDao;
import app.briririx.dao.BriririxAsiTypeDao;
import app.briririx.dao.ApidaeasitypeDao;
import app.briririx.dao.CategorieAgendaTempDao;
import app.briririx.dao.CategorieMobileLiaisonDao;
import app.briririx.dao.ItemDao;
import app.briririx.dao.MenuCollegeDao;
import app.briririx.dao.PhotoLocalDao;
import app.briririx.dao.ReferenceDao;
import dao.ActualiteDao;
import dao.UserDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Getter names don't follow their return types (for example, tagDao returns
     * BriririxAsiTypeDao), so look a DAO up by its type.
     */
    public abstract UserDao userSessionDao();
    public abstract ActualiteDao actuDao();
    public abstract AgendaDao agendaDao();
    public abstract BriririxAsiTypeDao tagDao();
    public abstract ItemDao eventSheetDao();
    public abstract CategorieAgendaTempDao numericRangeDao();
    public abstract ReferenceDao filterDao();
    public abstract CategorieMobileLiaisonDao gridCellDao();
    public abstract MenuCollegeDao collegeDao();
    public abstract PhotoLocalDao cachedFileDao();
    public abstract ApidaeasitypeDao noteDao();
}
