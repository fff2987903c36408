package app.model;

import android.content.Context;

import fr.melvelia.melvelia.R;
import utils.AppPrefs;

/**
 * One dated occurrence of an event. Only formatPeriod holds logic; the other members are plain
 * accessors, and the int fields start at 0.
 */
public class EventDates {

    private String  defaultDate;
    private String  endDate;
    private String  startDate;
    private String  title;
    private String  hours;
    private String  subtitle;


    private String  city;
    private String  venueName;
    private String  linkUrl;
    private String  zipCode;
    private String  website;
    private String  phone;
    private String  theme;
    private String kind;
    private String format;
    private String language;
    private int sortIndex;
    private String details;
    private String imageUrl;
    private String schedule;
    private int occurrences;
    private String category;
    private String audience;
    private String  tagsJson;
    private int minAge;
    private String price;
    private String tag;
    private String nextDate;

    /**
     * Builds the display text for the dates. A start-end period is shown only when both dates are
     * non-empty and differ as strings. Otherwise a single date is shown: startDate if it is
     * non-empty, else defaultDate. Each formatted date gets its first character upper-cased, e.g.
     * "abc" becomes "Abc". That step calls substring(0, 1), so AppPrefs.formatDate must return at
     * least one character.
     */
    public String formatPeriod(Context context) {
        String dateDisplay;
        if(startDate!=null && startDate.length()>0 && endDate!=null && endDate.length()>0 && !startDate.equals(endDate)){
            String start = AppPrefs.formatDate(startDate);
            start = start.substring(0, 1).toUpperCase() + start.substring(1);
            String end = AppPrefs.formatDate(endDate);
            end = end.substring(0, 1).toUpperCase() + end.substring(1);
            // The date_period string resource decides how the two capitalised dates are joined.
            dateDisplay = context.getString(R.string.date_period,start,end);
        }else{
            // Equal start and end dates also land here, so a one-day event shows a single date
            // rather than a period.
            String dateUsed = (startDate!=null && startDate.length()>0) ? startDate : defaultDate;
            dateDisplay = AppPrefs.formatDate(dateUsed);
            dateDisplay = dateDisplay.substring(0, 1).toUpperCase() + dateDisplay.substring(1);
        }
        return dateDisplay;
    }

    public String getFormattedDate(Context context) {
        return formatPeriod(context);
    }

    public String getTagsJson() {
        return tagsJson;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setOccurrences(int occurrences) {
        this.occurrences = occurrences;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDefaultDate(String defaultDate) {
        this.defaultDate = defaultDate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setTagsJson(String tagsJson) {
        this.tagsJson = tagsJson;
    }

    public String getTitle() {
        return title;
    }

    public String getTheme() {
        return theme;
    }

    public int getOccurrences() {
        return occurrences;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getHours() {
        return hours;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDefaultDate() {
        return defaultDate;
    }

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public String getCategory() {
        return category;
    }

    public String getKind() {
        return kind;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getCity() {
        return city;
    }

    /**
     * The agenda's site link (agd_lien_site), the address shared from the details.
     */
    public String getShareUrl() {
        return linkUrl;
    }

    public String getZipCode() {
        return zipCode;
    }

    public int getMinAge() {
        return minAge;
    }

    public String getLanguage() {
        return language;
    }

    public String getFormat() {
        return format;
    }

    public String getAudience() {
        return audience;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getDetails() {
        return details;
    }

    /**
     * The public the event is meant for (agd_public), which setImageUrl stores.
     */
    public String getPublicName() {
        return imageUrl;
    }

    /**
     * The event's content (agd_contenu), which setSchedule stores.
     */
    public String getDescription() {
        return schedule;
    }

    /**
     * No agenda column holds a next date, so this stays null and the details show none.
     */
    public String getNextDate() {
        return nextDate;
    }
}
