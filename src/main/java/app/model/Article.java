/*
 * Holds a person's profile, identifiers, names, e-mail, postal address, coordinates and free-text
 * details as plain strings, together with two lists of attachments: cached files and image URIs.
 * Each accessor reads or writes one field directly, so nothing is checked, trimmed or derived from
 * another field.
 */
package app.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Article {
    private String profile;
    private String siret;
    /**
     * Coordinates stay text, so a caller must parse them before doing arithmetic, and nothing
     * ensures that latitude and longitude are set together.
     */
    private String latitude;
    private String longitude;

    private String  lastName;
    private String associationNumber;
    private String  address;
    private String  city;
    private String  details;
    /**
     * zipCode is a String, so leading zeros are kept as entered.
     */
    private String zipCode;
    private String firstName;
    private String email;

    /**
     * Starts as an empty list and has no setter, so callers fill it in place through the list that
     * getFiles returns; every caller shares this same list object.
     */
    private List<CachedFile> files = new ArrayList<CachedFile>();
    /**
     * Also starts empty and has no setter; getImageUris hands out this list itself, so a caller's
     * additions change this Article.
     */
    private List<Uri> imageUris = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getDetails() {
        return details;
    }

    public String getEmail() {
        return email;
    }

    public List<Uri> getImageUris() {
        return imageUris;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAssociationNumber() {
        return associationNumber;
    }

    public String getSiret() {
        return siret;
    }

    public List<CachedFile> getFiles() {
        return files;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getProfile() {
        return profile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAssociationNumber(String associationNumber) {
        this.associationNumber = associationNumber;
    }

    public void setSiret(String siret) {
        this.siret = siret;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
