package app.model;

import android.util.Log;

import fr.melvelia.melvelia.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail record for one event. Call load() once the fields are set: it builds slides from
 * dateLabel and replaces venueName, and it reads the database to do so.
 */
public class EventSheet {



    private String rawDescription;

    private String  organizerName;
    private String  currency;
    private String  contact;
    private String  address;
    private String  email;
    private String  venueId;
    private String  priceLabel;
    private String  priceType;
    private int capacity;
    private String  mapUrl;
    private String  venueName;
    private String  reservationUrl;
    private String subject;
    private String  durationLabel;
    private String  seasonLabel;
    private String  ageLabel;
    private String  website;
    private String  openingHours;

    private String  dateRange;

    private String  infoLabel;
    private String  zoneLabel;
    private String  typeLabel;
    private String  themeLabel;
    private String  formatLabel;
    private String  dateLabel;
    private String  tariff;
    private String  summary;
    private String  extra;
    private String  description;
    private String  phoneLabel;
    private List<Slide> slides;
    private String  imageUrl;

    private String  category;
    private String  audience;

    private String  kind;
    private String  startDate;
    private String  endDate;

    private String  zipCode;
    private String  city;

    private String  language;
    private String format;
    private String venueType;
    private String scheduleNote;
    private int priority;
    private String sortKey;
    private String notes;
    private String subtitle;

    // Looks up the tag matching venueId; falls back to the raw id
    private String resolveVenueName() {
        Tag trouveTag = MyApplication.getDatabase().tagDao().getTag(venueId);
        if(trouveTag!=null) {
            // The tag's code, not its label, becomes the venue name.
            return trouveTag.getLabel();
        }
        return venueId;
    }

    /**
     * Always starts from a new list, so running load() twice does not duplicate slides. A null or
     * empty dateLabel leaves the list empty but non-null.
     */
    private void parseSlides() {
        // si dateLabel est au bon format json => [{asim_ordre:1,asim_nom:'entree',asim_url_fiche:'',asim_url_diaporama:'near700'}]
        slides = new ArrayList<Slide>();
        if(dateLabel != null && dateLabel.length() > 0) {
            try {
                JSONArray arrayOfSlides = new JSONArray(dateLabel);
                for (int i = 0; i < arrayOfSlides.length(); i++) {
                    JSONObject slideJsonObject = arrayOfSlides.getJSONObject(i);
                    // Absent or JSON-null keys fall back to an empty string, and the order falls
                    // back to 0, so every array element still yields a Slide.
                    String slideName="";
                    if(slideJsonObject.has("asim_nom") && !slideJsonObject.isNull("asim_nom")) {
                        slideName = slideJsonObject.getString("asim_nom");
                    }
                    String slideUrl = "";
                    if(slideJsonObject.has("asim_url_fiche") && !slideJsonObject.isNull("asim_url_fiche")) {
                        slideUrl = slideJsonObject.getString("asim_url_fiche");
                    }
                    String slideCaption = "";
                    if(slideJsonObject.has("asim_url_diaporama") && !slideJsonObject.isNull("asim_url_diaporama")) {
                        slideCaption = slideJsonObject.getString("asim_url_diaporama");
                    }
                    int slideOrder = 0;
                    if(slideJsonObject.has("asim_ordre") && !slideJsonObject.isNull("asim_ordre")) {
                        slideOrder = slideJsonObject.getInt("asim_ordre");
                    }
                    Slide trouveSlide = new Slide();
                    trouveSlide.setTitle(slideName);
                    trouveSlide.setUrl(slideUrl);
                    trouveSlide.setCaption(slideCaption);
                    trouveSlide.setOrder(slideOrder);
                    // Slides keep the JSON array order; asim_ordre is stored on each slide but is
                    // not used for sorting here.
                    slides.add(trouveSlide);
                }
            }catch (JSONException e) {
                // Text that does not parse as an array leaves the list empty. A failure partway
                // through keeps the slides already added.
                e.printStackTrace();
                Log.d("DEBUG_PDT","error JSONException :"+e.getMessage());
            }

        }
    }


    public String getSubject() {
        return subject;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getReservationUrl() {
        return reservationUrl;
    }

    public void setRawDescription(String rawDescription) {
        this.rawDescription = rawDescription;
    }

    public String getNotes() {
        return notes;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTariff() {
        return tariff;
    }

    public void setReservationUrl(String reservationUrl) {
        this.reservationUrl = reservationUrl;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public String getDurationLabel() {
        return durationLabel;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getSeasonLabel() {
        return seasonLabel;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setDurationLabel(String durationLabel) {
        this.durationLabel = durationLabel;
    }

    public String getAddress() {
        return address;
    }

    public void setSeasonLabel(String seasonLabel) {
        this.seasonLabel = seasonLabel;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getInfoLabel() {
        return infoLabel;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setInfoLabel(String infoLabel) {
        this.infoLabel = infoLabel;
    }

    public String getFormatLabel() {
        return formatLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public String getZoneLabel() {
        return zoneLabel;
    }

    public void setFormatLabel(String formatLabel) {
        this.formatLabel = formatLabel;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public void setZoneLabel(String zoneLabel) {
        this.zoneLabel = zoneLabel;
    }

    public String getThemeLabel() {
        return themeLabel;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    /**
     * Turns each ';' into a line break, so "a;b" becomes "a" and "b" on two lines. rawDescription
     * must be set before this call; an empty one returns "".
     */
    public String splitDescription(){
        if(rawDescription.length()>0){
            String extractedDescriptions = rawDescription.replaceAll(";", "\n");
            return extractedDescriptions;
        }
        return "";
    }

    public void setThemeLabel(String themeLabel) {
        this.themeLabel = themeLabel;
    }

    /**
     * Returns the first slide's url exactly as stored. This needs load() to have run and at least
     * one slide to exist, so check hasSlides() first.
     */
    public String firstSlideLabel(){
        int positionFirstSlide=0;
        return slides.get(positionFirstSlide).getUrl();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Maps known price codes to French display text and returns any other code unchanged.
     * priceType must not be null, because a switch on a null String throws NullPointerException.
     */
    public String displayPriceType(){
        switch (priceType){
            case "GRATUIT": return "Gratuit";
            case "PAYANT": return "Payant";
            case "ENTREE_LIBRE": return "Entrée libre";
            case "ACCES_LIBRE": return "Accès libre";
            default: return priceType;
        }
    }

    public String getDescription() {
        return description;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    /**
     * Returns false before load() has run, when dateLabel is null, or when parsing found no
     * entries.
     */
    public boolean hasSlides() {
        if(dateLabel != null && slides!=null && slides.size()>0) {
            return true;
        }
        return false;
    }



    public String getKind() {
        return kind;
    }



    /**
     * Both steps read fields that must already be set: dateLabel for the slides and venueId for
     * the venue name. Calling load() again rebuilds the slides and looks up the name again.
     */
    public void load() {
        parseSlides();
        // Overwrites any venueName set earlier through other means.
        venueName = resolveVenueName();
    }


    public String getCategory() {
        return category;
    }

    public String getAudience() {
        return audience;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getFormat() {
        return format;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhoneLabel() {
        return phoneLabel;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public String getExtra() {
        return extra;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setPhoneLabel(String phoneLabel) {
        this.phoneLabel = phoneLabel;
    }

    public String getCurrency() {
        return currency;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getLanguage() {
        return language;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getScheduleNote() {
        return scheduleNote;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getWebsite() {
        return website;
    }

    public void setScheduleNote(String scheduleNote) {
        this.scheduleNote = scheduleNote;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCity() {
        return city;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAgeLabel() {
        return ageLabel;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContact() {
        return contact;
    }

    public void setAgeLabel(String ageLabel) {
        this.ageLabel = ageLabel;
    }

    public String getEmail() {
        return email;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getPriority() {
        return priority;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getVenueType() {
        return venueType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getRawDescription() {
        return rawDescription;
    }

    public void setVenueType(String venueType) {
        this.venueType = venueType;
    }
}
