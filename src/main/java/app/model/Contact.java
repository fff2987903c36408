/*
 * Holds one contact's name, codes, postal address, web link, date texts, numeric id and a
 * selection flag, each reached only through its own getter and setter.
 */
package app.model;

/**
 * Plain contact holder with no validation. Strings start null, id starts at 0 and selected starts
 * false until set.
 */
public class Contact {
    private String  name;
    private String  rneCode;
    /**
     * zipCode is text, so leading zeros survive.
     */
    private String  zipCode;

    private String  address;
    /**
     * dateFormat and creationDate are separate raw strings; nothing here applies one to the other
     * or parses either.
     */
    private String  dateFormat;
    /**
     * url is stored as given, with no check that it is a valid link.
     */
    private String  url;
    private String  city;
    private String creationDate;
    private int id;
    /**
     * selected is independent of the other fields, so toggling it changes no data.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getRneCode() {
        return rneCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAddress() {
        return address;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public int getId() {
        return id;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getUrl() {
        return url;
    }

    public String getCity() {
        return city;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRneCode(String rneCode) {
        this.rneCode = rneCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
