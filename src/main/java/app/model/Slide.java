/*
 * Holds one image entry that EventSheet builds from its images JSON; title and order have setters
 * only, so only url and caption can be read back.
 */
package app.model;

public class Slide {
    private String  title;
    private String  url;
    private String  caption;
    private int order;

    public String getCaption() {
        return caption;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
