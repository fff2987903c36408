/*
 * Tests the fragments that show web pages from the main menu, checking which server URL each
 * WebView loads. The "Top départ" test feeds a page-finished event for the partner account page,
 * then leaves and reopens the fragment to check that the login page is loaded instead of the start
 * page. The other test covers the department and walk/bike pages, a download sent on as a view
 * intent, and a back press that goes through the web history before leaving the fragment.
 */
package app.briririx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.R;

/** "Top départ" and the other web pages, from the menu of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends MainFlow {

    /**
     * Every page fragment here uses the same WebView id, so one lookup serves them all.
     */
    private static WebView page(MainActivity main) {
        return shown(main).getView().findViewById(R.id.webview_content);
    }

    @Test
    public void topDepartRemembersTheVisitedProfileAndOpensItsLoginNextTime() throws Exception {
        MainActivity main = startMain();
        main.navigateMenu("MENU_TOP_DEPART");
        idle();
        assertTrue(shown(main) instanceof TopDepartFragment);
        String top = server.base() + "/pages/top_depart";
        assertEquals(top, shadowOf(page(main)).getLastLoadedUrl());

        // the user visits the partner profile page
        WebView web = page(main);
        // Calling onPageFinished directly stands for the user reaching the partner account page;
        // the fragment remembers it.
        shadowOf(web).getWebViewClient().onPageFinished(web, top + "/Partenaires/Views/ComptePartenaire.aspx");

        // Leaving for another page and coming back creates a new fragment, which must read the
        // remembered visit.
        main.navigateMenu("A_PIED_A_VELO");
        idle();
        main.navigateMenu("MENU_TOP_DEPART");
        idle();
        assertTrue(shown(main) instanceof TopDepartFragment);
        assertEquals(top + "/Partenaires/Connexion.aspx", shadowOf(page(main)).getLastLoadedUrl());
    }

    @Test
    public void walkBikeAndDepartmentPagesWithDownloadsAndWebHistoryBack() throws Exception {
        MainActivity main = startMain();
        main.navigateMenu("MENU_LA_DROME");
        idle();
        assertTrue(shown(main) instanceof MelveliaFrFragment);
        assertEquals(server.base() + "/pages/ladromefr", shadowOf(page(main)).getLastLoadedUrl());

        main.navigateMenu("A_PIED_A_VELO");
        idle();
        assertTrue(shown(main) instanceof WalkBikeFragment);
        String walk = server.base() + "/pages/a_pied_a_velo";
        ShadowWebView web = shadowOf(page(main));
        assertEquals(walk, web.getLastLoadedUrl());

        // a download goes to a view intent
        web.getDownloadListener().onDownloadStart(walk + "/carte.pdf", "", "", "application/pdf", 10);
        // The download URL is handed to a view intent, not downloaded by the WebView.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(walk + "/carte.pdf", download.getDataString());

        // back walks the web history first
        web.pushEntryToHistory(walk);
        // Two history entries make going back possible inside the WebView.
        web.pushEntryToHistory(walk + "/itineraires");
        // The back press is taken by the WebView (one goBack) and the fragment stays shown.
        main.onBackPressed();
        idle();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(shown(main) instanceof WalkBikeFragment);
    }
}
