package app.model;

/**
 * Plain holder for a label and its row, column and depth. Each int field starts at 0.
 */
public class GridCell {
    private String  label;
    private int row;
    private int column;
    private int depth;

    public int getDepth() {
        return depth;
    }

    public int getRow() {
        return row;
    }
    public int getColumn() {
        return column;
    }
    public String getLabel() {
        return label;
    }
    public void setDepth(int depth) {
        this.depth = depth;
    }
    public void setColumn(int column) {
        this.column = column;
    }
    public void setLabel(String label) {
        this.label = label;
    }
}
