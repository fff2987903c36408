package app.model;

public class Note {

    private String url;
    /**
     * code starts as "", so getCode returns non-null until setCode(null) is called. url starts
     * null.
     */
    private String code = "";

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
