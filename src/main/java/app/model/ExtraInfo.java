/*
 * Holds one content item's identifiers, title, publication window, author, image link, summary and
 * body, site link, coordinates, cantons, dates, status and tags, each written through a setter and
 * read through a getter. Nothing derives one field from another or checks any value.
 */
package app.model;

/**
 * Plain data holder with no logic or validation. Every String field starts null and id and nid
 * start at 0 until a setter runs.
 */
public class ExtraInfo {
    /**
     * id and nid are primitive ints, so an unset value cannot be told apart from an explicit
     * 0.
     */
    private int id;
    private int nid;
    /**
     * title is unrelated to summary and content, and nothing builds one from the others.
     */
    private String title;
    /**
     * publicationDate and depublicationDate are kept as text, so nothing checks that one comes
     * before the other.
     */
    private String publicationDate;
    private String depublicationDate;
    private String author;


    /**
     * imageUrl is stored as given, with no check that it forms a link.
     */
    private String imageUrl;
    /**
     * summary and content are independent, and a null summary is not filled from content.
     */
    private String summary;


    private String  content;
    private String  siteLink;
    /**
     * Coordinates stay text and are not parsed here.
     */
    private String  latitude;
    private String  longitude;

    /**
     * cantons is one string, and nothing here splits it into a list.
     */
    private String cantons;
    private String  creationDate;

    /**
     * updateDate, like creationDate, is unparsed text, and nothing orders the two.
     */
    private String updateDate;
    /**
     * status is free text; nothing compares it to known values.
     */
    private String status;
    /**
     * tags is one string rather than a list.
     */
    private String tags;


    public void setSiteLink(String siteLink) {
        this.siteLink = siteLink;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAuthor() {
        return author;
    }

    public String getCantons() {
        return cantons;
    }

    public String getContent() {
        return content;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDepublicationDate() {
        return depublicationDate;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getSiteLink() {
        return siteLink;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getNid() {
        return nid;
    }

    public String getSummary() {
        return summary;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCantons(String cantons) {
        this.cantons = cantons;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDepublicationDate(String depublicationDate) {
        this.depublicationDate = depublicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
