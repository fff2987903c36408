package app.model;

/**
 * Plain holder for a link of an item (tableId, of type typeData) to a mobile category. Each int
 * field starts at 0.
 */
public class GridCell {
    private String  typeData;
    private int id;
    private int tableId;
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }
    public int getTableId() {
        return tableId;
    }
    public String getTypeData() {
        return typeData;
    }
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
    public void setTypeData(String typeData) {
        this.typeData = typeData;
    }
}
