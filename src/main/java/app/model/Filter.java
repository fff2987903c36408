package app.model;

/**
 * Plain holder for one filter entry. enabled and selected are independent flags, and both start
 * false. count and rank start at 0 until set; title, subtitle, theme and kind start null.
 */
public class Filter {
    private String  title;
    private String  subtitle;
    private String  theme;
    private String  kind;
    private int count;
    private int rank;
    private boolean enabled;
    private boolean selected;

    public String getTheme() {
        return theme;
    }

    /**
     * The category colour (ctm_couleur), the same value as getTheme.
     */
    public String getColor() {
        return theme;
    }

    public String getKind() {
        return kind;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
