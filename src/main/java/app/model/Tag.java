package app.model;

/**
 * A tag's label is what EventSheet shows as the type name when the tag matches its type.
 */
public class Tag {
    private String  code;
    private String  label;
    private int id;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
