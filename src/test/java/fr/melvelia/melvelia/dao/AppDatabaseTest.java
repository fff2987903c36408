/*
 * Checks that rows written through each DAO of the app's database can be read back through the
 * queries the screens use. The helpers news, link and category build the rows. offMain runs a
 * query on a single-thread executor, because the secondary instance is only queried off the main
 * thread. The first test relies on deleteAll running before its inserts. The second test closes
 * the main instance and turns its file back to version 1 with plain SQLite. It then opens the file
 * through the secondary instance, so that the 1 to 2 migration runs.
 */
package fr.melvelia.melvelia.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.model.Contact;
import app.model.EventDates;
import app.model.ExtraInfo;
import app.model.Filter;
import app.model.GridCell;
import app.model.Note;
import app.model.NumericRange;
import app.model.Tag;
import fr.melvelia.melvelia.MyApplication;

/** The database MyApplication opens, filled as ApiClient fills it and read as the screens read it. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    // the secondary database only answers off the main thread, as in DataListFragment's task
    private static <T> T offMain(Callable<T> call) throws Exception {
        // get() blocks the test thread until the call returns, and any exception the call throws
        // comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * The title "news <id>" is what the assertions use to tell which row came back and in what
     * order.
     */
    private static ExtraInfo news(int id, String date) {
        ExtraInfo news = new ExtraInfo();
        news.setId(id);
        news.setTitle("news " + id);
        news.setPublicationDate(date);
        return news;
    }

    /**
     * typeData names the table that tableId points into: "actus" for news and "agendas" for
     * events.
     */
    private static GridCell link(int category, int id, String type) {
        GridCell cell = new GridCell();
        cell.setCategoryId(category);
        cell.setTableId(id);
        cell.setTypeData(type);
        return cell;
    }

    /**
     * The first test inserts 7 with order 2 and 8 with order 1, and expects getAll to return 8
     * first.
     */
    private static Filter category(int id, int order) {
        Filter filter = new Filter();
        filter.setId(id);
        filter.setTitle("cat " + id);
        filter.setOrder(order);
        return filter;
    }

    @Test
    public void rowsWrittenAsTheApiDoesAreReadAsTheScreensDo() throws Exception {
        AppDatabase db = MyApplication.getDatabase();

        // Clearing the news table first means the counts below see only the three rows inserted
        // here.
        db.actuDao().deleteAll();
        // News 2 has the latest date and news 1 the earliest, so category 7 (news 1 and 2) should
        // list news 2 first.
        db.actuDao().insertAll(new ArrayList<>(Arrays.asList(news(1, "2024-01-02"), news(2, "2024-03-04"), news(3, "2024-02-01"))));
        EventDates event = new EventDates();
        event.setId(10);
        event.setTitle("concert");
        event.setCategoryId(5);
        event.setSiteLink("https://example.org/concert");
        db.agendaDao().insertAll(new ArrayList<>(Arrays.asList(event)));
        Note note = new Note();
        note.setCode("inforoutes");
        note.setUrl("https://example.org/routes");
        db.noteDao().insertAll(new ArrayList<>(Arrays.asList(note)));
        Contact college = new Contact();
        college.setId(4);
        college.setName("Collège A");
        college.setUrl("https://example.org/a");
        db.collegeDao().insertAll(new ArrayList<>(Arrays.asList(college)));
        db.filterDao().insertList(new ArrayList<>(Arrays.asList(category(7, 2), category(8, 1))));
        NumericRange range = new NumericRange();
        range.setId(5);
        range.setCode(5);
        range.setName("Concerts");
        // Id and code are both 5, equal to the event's category id, so count(getId()) and
        // findAllById(getCode()) both reach the event.
        db.numericRangeDao().insertList(new ArrayList<>(Arrays.asList(range)));
        // Category 7 gets news 1 and 2 and event 10, and category 8 gets news 3. The "agendas"
        // link must not be picked up as news.
        db.gridCellDao().insertAll(new ArrayList<>(Arrays.asList(link(7, 1, "actus"), link(7, 2, "actus"), link(8, 3, "actus"), link(7, 10, "agendas"))));

        // a category's news, newest first, through the links of type "actus"
        List<ExtraInfo> news = offMain(() -> MyApplication.getSecondaryDatabase().actuDao().findAllById(7));
        // Two rows, not three: news 3 is linked to category 8, and the id-10 link has type
        // "agendas".
        assertEquals(2, news.size());
        assertEquals("news 2", news.get(0).getTitle());
        // findById reads by primary key on the main instance, with no link involved.
        assertEquals("news 3", db.actuDao().findById(3).getTitle());

        // an agenda category's count and list
        NumericRange tab = db.numericRangeDao().findAll().get(0);
        assertEquals(1, db.agendaDao().count(tab.getId()));
        List<EventDates> events = offMain(() -> MyApplication.getSecondaryDatabase().agendaDao().findAllById(tab.getCode()));
        assertEquals("https://example.org/concert", events.get(0).getSiteLink());
        // Category 6 has no events, so the count is 0 rather than a failure.
        assertEquals(0, db.agendaDao().count(6));

        // a college selected and found
        assertNull(db.collegeDao().getSelected());
        // The row read by id is changed and written back whole with update(). After that it is the
        // one getSelected returns.
        Contact chosen = db.collegeDao().getById(4);
        chosen.setSelected(true);
        db.collegeDao().update(chosen);
        assertEquals("https://example.org/a", db.collegeDao().getSelected().getUrl());
        assertEquals("Collège A", db.collegeDao().getAll().get(0).getName());

        // a web-view URL by code
        assertEquals("https://example.org/routes", db.noteDao().findByCode("inforoutes").getUrl());
        // An unknown code gives null rather than an exception.
        assertNull(db.noteDao().findByCode("ladromefr"));

        // a filter updated: all categories until one is chosen, then only that one
        assertEquals(0, db.filterDao().findFiltered().size());
        List<Filter> categories = db.filterDao().getAll();
        assertEquals(8, categories.get(0).getId());
        // Index 1 is category 7, because getAll put 8 first. updateAll writes the whole list back.
        categories.get(1).setChosen(true);
        db.filterDao().updateAll(categories);
        assertEquals(Arrays.asList(7), db.filterDao().getSelectedIds());
        assertEquals("cat 7", db.filterDao().findFiltered().get(0).getTitle());
    }

    @Test
    public void migrationOneToTwoAddsThePlaceTypesAndKeepsTheRest() throws Exception {
        // a version-1 file: the schema without the place types table
        AppDatabase first = MyApplication.getDatabase();
        Note note = new Note();
        note.setCode("top_depart");
        note.setUrl("https://example.org/top");
        first.noteDao().insertAll(Arrays.asList(note));
        // The main instance is closed before its file is edited directly.
        first.close();
        // This is the file named "Melvelia_room" that both instances open.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("Melvelia_room").getPath();
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // Dropping the place types table and setting the version to 1 makes the file look like a
        // version-1 file. Opening it must then run the migration, which has to recreate that
        // table.
        raw.execSQL("DROP TABLE BriririxAsiType");
        raw.setVersion(1);
        raw.close();

        // opened by the app's other instance, which carries the same migration
        AppDatabase db = MyApplication.getSecondaryDatabase();
        // Inserting a tag and reading it back proves the migration recreated the table. This runs
        // off the main thread because it uses the secondary instance.
        List<Tag> selected = offMain(() -> {
            Tag tag = new Tag();
            tag.setId(3);
            tag.setCode("RESTAURANT");
            tag.setSelected(true);
            db.tagDao().insertList(Arrays.asList(tag));
            return db.tagDao().getSelectedTags();
        });
        assertEquals("RESTAURANT", selected.get(0).getCode());
        // The note written before the downgrade still reads back, so the migration kept the
        // existing rows.
        assertEquals("https://example.org/top", offMain(() -> db.noteDao().findByCode("top_depart").getUrl()));
        assertEquals(2, offMain(() -> db.getOpenHelper().getReadableDatabase().getVersion()).intValue());
    }
}
