package app.model;

public class Note {

    private String title;
    /**
     * text starts as "", so getText returns non-null until setText(null) is called. title starts
     * null.
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
