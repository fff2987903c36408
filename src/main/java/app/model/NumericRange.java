/*
 * Pairs an integer code with a display name, an order and an id; nothing here sorts by order or
 * checks that codes are unique.
 */
package app.model;

/**
 * Plain holder with no checks. Every int field starts at 0.
 */
public class NumericRange {
    private int id;
    private int code;
    private String name;
    private int order;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
