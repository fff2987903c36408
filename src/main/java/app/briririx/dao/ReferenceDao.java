package app.briririx.dao;

import app.model.Filter;

import java.util.List;

public interface ReferenceDao {
  long[] insertAll(List<Filter> references);

  List<Filter> getAll();

  List<Filter> getAllOrdered();

  void clear();

  List<Integer> getIds();

  Filter getById(int referenceId);
}
