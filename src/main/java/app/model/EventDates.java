/*
 * Holds one event's dates, organizer, place, coordinates and texts as strings and ints, each set
 * and read through plain accessors. Only formatPeriod computes anything: it picks startDate,
 * endDate or publicationDate, formats each through AppPrefs.formatDate, capitalizes the result
 * and, for a true period, fills the date_period string resource through the given Context.
 */
package app.model;

import android.content.Context;

import fr.melvelia.melvelia.R;
import utils.AppPrefs;

public class EventDates {

    /**
     * formatPeriod uses this only as the fallback when startDate is null or empty.
     */
    private String  publicationDate;
    /**
     * formatPeriod ignores this unless startDate is also non-empty and differs from it.
     */
    private String  endDate;
    /**
     * This is the primary display date; when it equals endDate as a string, the event is shown
     * with a single date.
     */
    private String  startDate;
    /**
     * author is plain text and no method here reads it.
     */
    private String  author;
    private String  depublicationDate;
    private String  creationDate;


    /**
     * Coordinates stay text and this class never parses them.
     */
    private String  latitude;
    private String  title;
    private String  siteLink;
    private String  longitude;
    /**
     * status is free text; nothing here compares it to known values.
     */
    private String  status;
    /**
     * summary and description are independent texts, and neither is derived from the other.
     */
    private String  summary;
    private String  cantons;
    private String eventZipCode;
    private String organizerName;
    private String organizerEmail;
    /**
     * id and nid are separate ints, and both read 0 until their setters run.
     */
    private int id;
    private String imageUrl;
    private String publicName;
    private String description;
    /**
     * categoryId is an int and starts at 0.
     */
    private int categoryId;
    private String eventLocation;
    private String organizerWebsite;
    /**
     * tags is one string, not a list, and nothing here splits it.
     */
    private String  tags;
    private int nid;
    private String updateDate;
    private String eventAddress;
    private String nextDate;

    /**
     * Builds the display text for the dates. A start-end period is shown only when both dates are
     * non-empty and differ as strings. Otherwise a single date is shown: startDate if it is
     * non-empty, else publicationDate. Each formatted date gets its first character upper-cased, e.g.
     * "abc" becomes "Abc". That step calls substring(0, 1), so AppPrefs.formatDate must return at
     * least one character.
     */
    public String formatPeriod(Context context) {
        String dateDisplay;
        // Every check runs before any formatting, so a null startDate or endDate just leads to the
        // single-date branch. For example, startDate "X" with endDate "X" is equal and takes the
        // else branch, while "X" with "Y" takes this one.
        if(startDate!=null && startDate.length()>0 && endDate!=null && endDate.length()>0 && !startDate.equals(endDate)){
            String start = AppPrefs.formatDate(startDate);
            // substring(0, 1) isolates the first character for upper-casing, and substring(1) on a
            // one-character string returns "", so "x" becomes "X".
            start = start.substring(0, 1).toUpperCase() + start.substring(1);
            String end = AppPrefs.formatDate(endDate);
            end = end.substring(0, 1).toUpperCase() + end.substring(1);
            // start and end fill the resource's two format arguments in that order, so the
            // resource text decides the separators.
            dateDisplay = context.getString(R.string.date_period,start,end);
        }else{
            // With startDate empty and endDate set, endDate is dropped and publicationDate is
            // shown alone.
            String dateUsed = (startDate!=null && startDate.length()>0) ? startDate : publicationDate;
            dateDisplay = AppPrefs.formatDate(dateUsed);
            // The same capitalization as in the period branch is applied to the one formatted
            // date.
            dateDisplay = dateDisplay.substring(0, 1).toUpperCase() + dateDisplay.substring(1);
        }
        return dateDisplay;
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

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDepublicationDate(String depublicationDate) {
        this.depublicationDate = depublicationDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setEventZipCode(String eventZipCode) {
        this.eventZipCode = eventZipCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setSiteLink(String siteLink) {
        this.siteLink = siteLink;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public void setOrganizerEmail(String organizerEmail) {
        this.organizerEmail = organizerEmail;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public void setOrganizerWebsite(String organizerWebsite) {
        this.organizerWebsite = organizerWebsite;
    }

    public void setPublicName(String publicName) {
        this.publicName = publicName;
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

    public int getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDepublicationDate() {
        return depublicationDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventZipCode() {
        return eventZipCode;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * The agenda's site link (agd_lien_site), the address shared from the details.
     */
    public String getSiteLink() {
        return siteLink;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getNid() {
        return nid;
    }

    public String getOrganizerEmail() {
        return organizerEmail;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public String getOrganizerWebsite() {
        return organizerWebsite;
    }

    public String getPublicName() {
        return publicName;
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

    /**
     * No agenda column holds a next date, so this stays null and the details show none.
     */
    public String getNextDate() {
        return nextDate;
    }
}
