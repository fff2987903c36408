package app.model;

/**
 * Plain data holder with no logic or validation. Every String field starts null and count and rank
 * start at 0 until a setter runs.
 */
public class ExtraInfo {
    /**
     * count and rank are primitive ints, so an unset value cannot be told apart from an explicit
     * 0.
     */
    private int count;
    private int rank;
    private String title;
    private String subtitle;
    private String url;
    private String label;


    private String code;
    private String note;


    private String  city;
    private String  street;
    private String  phone;
    private String  email;

    private String website;
    private String  zip;

    private String region;
    private String status;
    private String summary;


    public void setStreet(String street) {
        this.street = street;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLabel() {
        return label;
    }

    public String getWebsite() {
        return website;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRegion() {
        return region;
    }

    public int getCount() {
        return count;
    }

    public String getPhone() {
        return phone;
    }

    public String getStreet() {
        return street;
    }

    public String getEmail() {
        return email;
    }

    public int getRank() {
        return rank;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getSummary() {
        return summary;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
