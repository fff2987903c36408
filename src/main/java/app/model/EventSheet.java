/*
 * Holds one listing's descriptive, contact, pricing, pet, address and media fields as strings,
 * with int id and rubric, all filled through setters. load() turns the images JSON text into Slide
 * objects and replaces typeName with a tag label read from the database. hasSlides, firstSlideUrl
 * and getSlides depend on that step having run. splitReportEmails and displayPriceType each
 * reshape one field for display and expect that field to be non-null.
 */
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
 * images and replaces typeName, and it reads the database to do so.
 */
public class EventSheet {



    /**
     * Text whose entries are separated by ';', which splitReportEmails turns into one entry per
     * line.
     */
    private String reportEmails;

    /**
     * Pet values are strings, not booleans, and nothing in this class interprets them.
     */
    private String  petsSupplement;
    private String  currency;
    private String  facebook;
    private String  twitter;
    private String  fax;
    /**
     * This is the key given to the tag lookup in load(); when no tag matches, it also becomes
     * typeName itself.
     */
    private String  type;
    /**
     * free is kept apart from priceIndication, and displayPriceType reads only the latter.
     */
    private String  free;
    private String  priceIndication;
    /**
     * rubric is an int and reads 0 until setRubric runs.
     */
    private int rubric;
    private String  phone;
    /**
     * Only load() assigns typeName, and it has no setter, so getTypeName returns null until load()
     * has run.
     */
    private String  typeName;
    /**
     * openingPeriods is raw text, and nothing here parses the periods.
     */
    private String  openingPeriods;
    private String name;
    private String  maxGroupSize;
    /**
     * prices, currency and priceIndication are independent strings, and none is computed from
     * another.
     */
    private String  prices;
    private String  ageLabel;
    /**
     * modificationDate and creationDate are unparsed strings, and nothing compares them.
     */
    private String  modificationDate;
    private String  goodDeals;

    private String  visitable;

    private String  categories;
    private String  equipment;
    private String  city;
    private String  languages;
    /**
     * distance is stored as given text and is not computed from the coordinates.
     */
    private String  distance;
    /**
     * JSON array text from which parseSlides builds one Slide per element.
     */
    private String  images;
    private String  ownerWebsite;
    private String  services;
    private String  petsDescription;
    private String  themes;
    private String  petsAllowed;
    /**
     * Only parseSlides assigns this list, so it stays null until load() runs, and getSlides
     * returns null rather than an empty list until then.
     */
    private List<Slide> slides;
    private String  creationDate;

    /**
     * The three address lines are stored apart and are never joined in this class.
     */
    private String  address2;
    private String  address3;

    private String  address1;
    private String  email;
    /**
     * website and ownerWebsite are separate fields with no fallback between them.
     */
    private String  website;

    /**
     * shortDescription and detailedDescription are separate, and neither is filled from the other.
     */
    private String  shortDescription;
    private String  detailedDescription;

    private String  zipCode;
    /**
     * altitude, latitude and longitude are text and are not parsed here.
     */
    private String altitude;
    private String latitude;
    private String visitDetails;
    /**
     * id is an int, so an unset id reads 0.
     */
    private int id;
    private String longitude;
    private String ownerName;
    private String products;

    // Looks up the tag matching type; falls back to the raw id
    private String resolveTypeName() {
        Tag trouveTag = MyApplication.getDatabase().tagDao().getTag(type);
        if(trouveTag!=null) {
            // The tag's label, not its code, becomes the type name.
            return trouveTag.getLabel();
        }
        // typeName becomes the raw type, which is null if setType was never called.
        return type;
    }

    /**
     * Always starts from a new list, so running load() twice does not duplicate slides. A null or
     * empty images leaves the list empty but non-null.
     */
    private void parseSlides() {
        // si images est au bon format json => [{asim_ordre:1,asim_nom:'entree',asim_url_fiche:'',asim_url_diaporama:'near700'}]
        slides = new ArrayList<Slide>();
        // Null or empty images skips parsing and leaves the fresh empty list, so hasSlides then
        // returns false.
        if(images != null && images.length() > 0) {
            try {
                // Text that is not a JSON array throws here, and the catch below then leaves
                // slides empty.
                JSONArray arrayOfSlides = new JSONArray(images);
                for (int i = 0; i < arrayOfSlides.length(); i++) {
                    // getJSONObject throws when an element is not an object; slides added before
                    // it are kept, and the later elements are skipped.
                    JSONObject slideJsonObject = arrayOfSlides.getJSONObject(i);
                    String slideName="";
                    // Each key is optional: a missing key or JSON null keeps the default, "" for
                    // the strings and 0 for the order. For example,
                    // {"asim_nom":"a","asim_ordre":2} gives title "a", url "", caption "" and
                    // order 2.
                    if(slideJsonObject.has("asim_nom") && !slideJsonObject.isNull("asim_nom")) {
                        slideName = slideJsonObject.getString("asim_nom");
                    }
                    String slideUrl = "";
                    // asim_url_fiche becomes the slide's url, which firstSlideUrl returns for the
                    // first element.
                    if(slideJsonObject.has("asim_url_fiche") && !slideJsonObject.isNull("asim_url_fiche")) {
                        slideUrl = slideJsonObject.getString("asim_url_fiche");
                    }
                    String slideCaption = "";
                    // asim_url_diaporama is stored as the caption, not as the url.
                    if(slideJsonObject.has("asim_url_diaporama") && !slideJsonObject.isNull("asim_url_diaporama")) {
                        slideCaption = slideJsonObject.getString("asim_url_diaporama");
                    }
                    int slideOrder = 0;
                    // getInt also accepts a numeric string such as "3"; any other text throws
                    // JSONException and ends the loop.
                    if(slideJsonObject.has("asim_ordre") && !slideJsonObject.isNull("asim_ordre")) {
                        slideOrder = slideJsonObject.getInt("asim_ordre");
                    }
                    // Slides are appended in array order; the order value is stored, but nothing
                    // here sorts by it.
                    Slide trouveSlide = new Slide();
                    trouveSlide.setTitle(slideName);
                    trouveSlide.setUrl(slideUrl);
                    trouveSlide.setCaption(slideCaption);
                    trouveSlide.setOrder(slideOrder);
                    slides.add(trouveSlide);
                }
            }catch (JSONException e) {
                // Errors are only logged, so a caller cannot tell a parse failure from empty
                // input.
                e.printStackTrace();
                Log.d("DEBUG_PDT","error JSONException :"+e.getMessage());
            }

        }
    }


    public String getName() {
        return name;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOpeningPeriods() {
        return openingPeriods;
    }

    public void setReportEmails(String reportEmails) {
        this.reportEmails = reportEmails;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerWebsite() {
        return ownerWebsite;
    }

    public void setOpeningPeriods(String openingPeriods) {
        this.openingPeriods = openingPeriods;
    }

    public int getRubric() {
        return rubric;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getWebsite() {
        return website;
    }

    public void setOwnerWebsite(String ownerWebsite) {
        this.ownerWebsite = ownerWebsite;
    }

    public String getMaxGroupSize() {
        return maxGroupSize;
    }

    public void setRubric(int rubric) {
        this.rubric = rubric;
    }

    public String getPrices() {
        return prices;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPhone() {
        return phone;
    }

    public void setMaxGroupSize(String maxGroupSize) {
        this.maxGroupSize = maxGroupSize;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getType() {
        return type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVisitable() {
        return visitable;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategories() {
        return categories;
    }

    public void setVisitable(String visitable) {
        this.visitable = visitable;
    }

    public String getCity() {
        return city;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getDistance() {
        return distance;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImages() {
        return images;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getLanguages() {
        return languages;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Turns each ';' into a line break, so "a;b" becomes "a" and "b" on two lines. reportEmails
     * must be set before this call; an empty one returns "".
     */
    public String splitReportEmails(){
        if(reportEmails.length()>0){
            // replaceAll takes a regex, and ";" matches a literal semicolon, so "a;;b" yields a
            // blank line between a and b.
            return reportEmails.replaceAll(";", "\n");
        }
        return "";
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    /**
     * Slide 0 is read without a check: this throws NullPointerException before load() and
     * IndexOutOfBoundsException when no slide was parsed, so check hasSlides() first.
     */
    public String firstSlideUrl(){
        int positionFirstSlide=0;
        return slides.get(positionFirstSlide).getUrl();
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getProducts() {
        return products;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getServices() {
        return services;
    }

    public void setThemes(String themes) {
        this.themes = themes;
    }

    /**
     * Maps known price codes to French display text and returns any other code unchanged.
     * priceIndication must not be null, because a switch on a null String throws NullPointerException.
     */
    public String displayPriceType(){
        // Matching is exact and case-sensitive, so "gratuit" is not mapped and comes back
        // unchanged.
        switch (priceIndication){
            case "GRATUIT": return "Gratuit";
            case "PAYANT": return "Payant";
            case "ENTREE_LIBRE": return "Entrée libre";
            case "ACCES_LIBRE": return "Accès libre";
            default: return priceIndication;
        }
    }

    public String getThemes() {
        return themes;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    /**
     * Returns false before load() has run, when images is null, or when parsing found no
     * entries.
     */
    public boolean hasSlides() {
        if(images != null && slides!=null && slides.size()>0) {
            return true;
        }
        return false;
    }



    public String getAddress1() {
        return address1;
    }



    /**
     * Both steps read fields that must already be set: images for the slides and type for
     * the type name. Calling load() again rebuilds the slides and looks up the name again.
     */
    public void load() {
        // parseSlides catches its own JSON errors, so the type lookup runs even when images is
        // malformed.
        parseSlides();
        // Overwrites any typeName set earlier through other means.
        typeName = resolveTypeName();
    }


    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getPetsAllowed() {
        return petsAllowed;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getPetsDescription() {
        return petsDescription;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getPetsSupplement() {
        return petsSupplement;
    }

    public void setPetsAllowed(String petsAllowed) {
        this.petsAllowed = petsAllowed;
    }

    public String getCurrency() {
        return currency;
    }

    public void setPetsDescription(String petsDescription) {
        this.petsDescription = petsDescription;
    }

    public String getGoodDeals() {
        return goodDeals;
    }

    public void setPetsSupplement(String petsSupplement) {
        this.petsSupplement = petsSupplement;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getVisitDetails() {
        return visitDetails;
    }

    public void setGoodDeals(String goodDeals) {
        this.goodDeals = goodDeals;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public void setVisitDetails(String visitDetails) {
        this.visitDetails = visitDetails;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getAgeLabel() {
        return ageLabel;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getEmail() {
        return email;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setAgeLabel(String ageLabel) {
        this.ageLabel = ageLabel;
    }

    public String getFax() {
        return fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFree() {
        return free;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public int getId() {
        return id;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPriceIndication() {
        return priceIndication;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setPriceIndication(String priceIndication) {
        this.priceIndication = priceIndication;
    }

    public String getReportEmails() {
        return reportEmails;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
