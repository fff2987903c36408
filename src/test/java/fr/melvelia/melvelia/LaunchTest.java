package fr.melvelia.melvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiRequest;
import fr.melvelia.melvelia.dao.AppDatabase;

/** The launcher loads getGlobalData into the database, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends StandInTest {

    @Test
    public void globalDataFillsTheDatabaseAndMainActivityOpens() throws Exception {
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // The first recorded request is the launcher's, so the data checked below came from this
        // server.
        assertEquals("getGlobalData", server.records().get(0).method);
        AppDatabase db = MyApplication.getDatabase();
        assertNotNull(db.actuDao().findById(101));
        assertEquals("Collège du Vercors", db.collegeDao().getById(2).getName());
        assertEquals(3, db.filterDao().getAll().size());
        assertEquals(server.base() + "/pages/top_depart", db.noteDao().findByCode("top_depart").getUrl());
    }

    @Test
    public void answerThatIsNotJsonShowsTheErrorAndStays() throws Exception {
        ApiRequest.apiUrl = server.base() + "/pages/inforoutes";
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waits for any toast; its text is checked below.
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Erreur de la récupération des données de l'application", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheToastShowsAndNothingIsRequested() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives a background request time to arrive, so an empty record list shows that none was
        // sent.
        Thread.sleep(200);

        assertEquals("Aucune connexion internet...", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records().isEmpty());
        assertFalse(splash.isFinishing());
    }
}
