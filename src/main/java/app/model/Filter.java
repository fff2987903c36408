package app.model;

/**
 * Plain holder for one filter entry. chosen and active are independent flags, and both start
 * false. order and id start at 0 until set; title, imageUrl, color and creationDate start null.
 */
public class Filter {
    private String  title;
    private String  imageUrl;
    private String  color;
    private String  creationDate;
    private int order;
    private int id;
    private boolean chosen;
    private boolean active;

    public String getColor() {
        return color;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
