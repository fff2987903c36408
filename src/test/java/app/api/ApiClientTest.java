/*
 * Drives ApiClient and MultipartUploadTask against the ApiServer that StandInTest provides. Each
 * test checks what reaches the DAOs and listeners, and what the server recorded as sent. Each
 * request is fired, then await pumps the main looper until a listener sets its done flag, so every
 * check after an await sees the delivered result. The Result and Upload listeners only store what
 * they receive, and the tests read those fields afterwards.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.listener.UploadListener;
import app.model.Article;
import app.model.CachedFile;
import app.model.Catalog;
import app.model.EventSheet;
import app.upload.MultipartUploadTask;

import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.StandInTest;
import fr.melvelia.melvelia.dao.AppDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** ApiClient and MultipartUploadTask against the stand-in API, started on 127.0.0.1 with the sample data. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends StandInTest {

    /**
     * Records the last callback. onError sets done as well as error, so await ends on either
     * outcome and the test tells the two apart by the error flag.
     */
    static class Result implements ApiClient.ResponseListener {
        Catalog catalog;
        boolean done, error;

        public void onSuccess(Catalog catalog) { this.catalog = catalog; done = true; }

        public void onError(Catalog catalog) { this.catalog = catalog; error = done = true; }
    }

    /** Runs the main looper, where Volley and AsyncTask deliver, until done or 20 s have passed. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock, since the server answers in real time. The loop polls
        // every 10 ms, and the final assertTrue turns a timeout into a failure with a message.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper lets queued responses reach the listener; without it, done
            // would never change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void globalDataAgendasAndPlacesReachTheDatabaseAndTheListener() throws Exception {
        ApiClient client = new ApiClient(RuntimeEnvironment.getApplication());
        AppDatabase db = MyApplication.getDatabase();

        Result global = new Result();
        // One call fills several tables at once, and the checks below read each table back through
        // its DAO.
        client.loadGlobalData(global);
        await(() -> global.done);
        assertFalse(global.error);
        assertEquals(server.base() + "/pages/inforoutes", db.noteDao().findByCode("inforoutes").getUrl());
        assertEquals("Collège du Vercors", db.collegeDao().getById(2).getName());
        assertEquals("#0072BC", db.filterDao().getById(2).getColor());
        assertEquals("PATRIMOINE", db.tagDao().findById(3).getCode());
        assertEquals(2, db.numericRangeDao().findAll().size());
        // news 103 and 104 are linked to category 3; the first agenda page holds 10 concerts
        assertEquals(2, db.actuDao().findAllById(3).size());
        assertEquals(10, db.agendaDao().count(1));

        Result agendas = new Result();
        // The second agenda request adds to what the global data stored: count(1) goes from 10 to
        // 12, and its own catalog carries two dates.
        client.loadAgendas(10, 10, 1, agendas);
        await(() -> agendas.done);
        assertEquals(2, agendas.catalog.getDates().size());
        assertEquals(12, db.agendaDao().count(1));

        Result places = new Result();
        // Places are asked for around 44.93, 4.89, with two type codes joined by ';'. The server
        // answers with four sheets, the first at distance "423", and sheet 304 is also stored in
        // the database.
        client.loadBriririx(0, 44.93, 4.89, "geoloc", "RESTAURATION;PATRIMOINE", places);
        await(() -> places.done);
        List<EventSheet> sheets = places.catalog.getSheets();
        assertEquals(4, sheets.size());
        assertEquals("Le Bistrot de la Place", sheets.get(0).getName());
        assertEquals("423", sheets.get(0).getDistance());
        assertEquals("Auberge du Col", db.eventSheetDao().findSheet(304).getName());

        // The record holds the parameters as they were sent, so the latitude and the token can be
        // compared with what ApiRequest computes for the same method and 0.
        ApiServer.Record sent = last();
        assertEquals("getBriririxData", sent.method);
        assertEquals("44.93", sent.params.get("lat_user"));
        assertEquals(ApiRequest.getToken("getBriririxData", 0), sent.params.get("token"));
    }

    @Test
    public void answerThatIsNotJsonReachesOnError() throws Exception {
        // Pointing apiUrl at a page that does not answer with JSON makes parsing fail, so the
        // listener gets onError with a null catalog instead of onSuccess.
        ApiRequest.apiUrl = server.base() + "/pages/inforoutes";
        Result result = new Result();
        new ApiClient(RuntimeEnvironment.getApplication()).loadAgendas(0, 10, 1, result);
        await(() -> result.done);
        assertTrue(result.error);
        assertNull(result.catalog);
    }

    /**
     * Keeps only the failure message. A null failure with done set means onUploadSuccess ran.
     * Progress is ignored.
     */
    static class Upload implements UploadListener {
        String failure;
        boolean done;

        public void onUploadSuccess(Catalog catalog) { done = true; }

        public void onUploadFailure(Catalog catalog, String errorMessage) { failure = errorMessage; done = true; }

        public void onProgress(int progress) { }
    }

    /** The contact form as ContactActivity fills it: the siret under date, the location under source and license. */
    private Upload send(String name) throws Exception {
        Article contact = new Article();
        contact.setProfile("association");
        contact.setLastName(name);
        contact.setFirstName("Jean");
        contact.setSiret("12345678900011");
        contact.setAssociationNumber("W261000001");
        contact.setEmail("jean.martin@mail.example");
        contact.setAddress("1 place du Marché");
        contact.setZipCode("26000");
        contact.setCity("Valence");
        contact.setDetails("Un message d'au moins vingt caractères.");
        contact.setLatitude("44.93");
        contact.setLongitude("4.89");
        // A temporary photo with known bytes, so the server's saved copy can be compared with it
        // byte for byte.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        CachedFile file = new CachedFile();
        file.setPath(photo.getPath());
        contact.getFiles().add(file);

        Upload upload = new Upload();
        MultipartUploadTask task = new MultipartUploadTask();
        task.setListener(upload);
        task.setContext(RuntimeEnvironment.getApplication());
        // The task runs off the main thread and reports back through the main looper, which await
        // pumps until a listener callback sets done.
        task.execute(contact);
        await(() -> upload.done);
        return upload;
    }

    @Test
    public void contactFormIsPostedWithItsFileAndLocation() throws Exception {
        // A null failure means the upload succeeded. The first record is the contact post, and the
        // file path in it points to the server's copy of the uploaded photo.
        assertNull(send("Martin").failure);
        ApiServer.Record sent = server.records().get(0);
        assertEquals("contactForm", sent.method);
        assertEquals("12345678900011", sent.params.get("siret"));
        assertEquals("44.93", sent.params.get("latitude"));
        assertEquals("4.89", sent.params.get("longitude"));
        assertEquals("jpeg bytes", new String(Files.readAllBytes(new File(sent.files.get(0)).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void contactFormRefusedByTheServerReportsItsMessage() throws Exception {
        // An empty last name is refused by the server, and its message is passed unchanged to
        // onUploadFailure.
        assertEquals("Champ obligatoire manquant : nom", send("").failure);
    }
}
