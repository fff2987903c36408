package fr.melvelia.melvelia.dao;

import androidx.room.RoomDatabase;

import app.briririx.dao.AgendaDao;
import app.briririx.dao.BriririxAsiTypeDao;
import app.briririx.dao.ApidaeasitypeDao;
import app.briririx.dao.CatalogDao;
import app.briririx.dao.CategorieAgendaTempDao;
import app.briririx.dao.CategorieMobileLiaisonDao;
import app.briririx.dao.ItemDao;
import app.briririx.dao.MenuCollegeDao;
import app.briririx.dao.PhotoDao;
import app.briririx.dao.PhotoLocalDao;
import app.briririx.dao.ReferenceDao;

/**
 * Room database base type. Each abstract accessor returns a DAO whose implementation Room
 * generates, so callers obtain DAOs only through these methods.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract CatalogDao catalogDao();
    public abstract AgendaDao agendaDao();
    public abstract BriririxAsiTypeDao briririxAsiTypeDao();
    public abstract ItemDao itemDao();
    public abstract CategorieAgendaTempDao categorieAgendaTempDao();
    public abstract ReferenceDao referenceDao();
    public abstract CategorieMobileLiaisonDao categorieMobileLiaisonDao();
    public abstract MenuCollegeDao menuCollegeDao();
    public abstract PhotoLocalDao photoLocalDao();
    public abstract ApidaeasitypeDao apidaeasitypeDao();
    public abstract PhotoDao photoDao();
}
