package app.model;

/**
 * A tag's code is what EventSheet shows as the venue name when the tag matches its venueId.
 */
public class Tag {
    private String  label;
    private String  code;
    private int rank;
    private boolean active;

    public String getLabel() {
        return label;
    }

    public int getRank() {
        return rank;
    }

    public String getCode() {
        return code;
    }

    public boolean isActive() {
        return active;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
