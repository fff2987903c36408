/*
 * Groups event sheets, event dates and tags for one catalog; all three lists start empty, and each
 * setter swaps in the caller's list by reference, null included.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class Catalog {
    private List<String> tags;

    private ArrayList<EventSheet> sheets = new ArrayList<>();
    private ArrayList<EventDates> dates = new ArrayList<>();

    public Catalog() {
        this.tags = new ArrayList<>();
    }

    public ArrayList<EventDates> getDates() {
        return dates;
    }

    public ArrayList<EventSheet> getSheets() {
        return sheets;
    }

    public void setDates(ArrayList<EventDates> dates) {
        this.dates = dates;
    }

    public void setSheets(ArrayList<EventSheet> sheets) {
        this.sheets = sheets;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
