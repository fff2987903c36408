package app.briririx.dao;

import app.model.NumericRange;

import java.util.List;

public interface CategorieAgendaTempDao {
  long[] insertAll(List<NumericRange> categorieAgendaTemps);

  void clear();

  /**
   * Rows come back sorted by cag_order, ascending.
   */
  List<NumericRange> getAll();
}
