package app.model;

/**
 * Plain contact holder with no validation. Strings start null, rank starts at 0 and active starts
 * false until set.
 */
public class Contact {
    private String  name;
    private String  phone;
    private String  email;

    private String  address;
    private String  city;
    private String  zipCode;
    private String  region;
    private String creationDate;
    private int rank;
    private boolean active;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getRank() {
        return rank;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getRegion() {
        return region;
    }

    public boolean isActive() {
        return active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
