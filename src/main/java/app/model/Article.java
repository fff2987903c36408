package app.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Article data. files and imageUris are created with the object, so they are never null.
 */
public class Article {
    private String slug;
    private String date;
    private String source;
    private String license;

    private String  title;
    private String summary;
    private String  subtitle;
    private String  byline;
    private String  tag;
    private String category;
    private String author;
    private String body;

    /**
     * There are no setters for these two lists. Their getters return the article's own lists, so
     * callers fill or change them in place and every holder of the reference sees the change.
     */
    private List<CachedFile> files = new ArrayList<CachedFile>();
    private List<Uri> imageUris = new ArrayList<>();

    public String getSubtitle() {
        return subtitle;
    }

    public String getByline() {
        return byline;
    }

    public String getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }

    public String getBody() {
        return body;
    }

    public List<Uri> getImageUris() {
        return imageUris;
    }

    public String getSource() {
        return source;
    }

    public String getLicense() {
        return license;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDate() {
        return date;
    }

    public List<CachedFile> getFiles() {
        return files;
    }

    public String getAuthor() {
        return author;
    }

    public String getSlug() {
        return slug;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
