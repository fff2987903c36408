package fr.melvelia.melvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.briririx.WebPageFragment;
import app.model.Contact;

/** Menu "Menus" with no college chosen: the list, a choice, then that college's page. */
@RunWith(RobolectricTestRunner.class)
public class CollegeChoiceTest extends StandInTest {

    /**
     * Builds the list activity from the intent MainActivity started, clicks the row at the given
     * adapter position and checks that the activity closes with RESULT_OK; the sample data holds
     * exactly two colleges.
     */
    private MenuCollegeChoixActivity tapCollege(ShadowActivity.IntentForResult request, int position) {
        MenuCollegeChoixActivity choice = Robolectric.buildActivity(MenuCollegeChoixActivity.class, request.intent).setup().get();
        RecyclerView list = choice.findViewById(R.id.list_college);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertTrue(choice.isFinishing());
        return choice;
    }

    @Test
    public void chosenCollegeIsMarkedAndItsPageLoads() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        MainActivity main = controller.get();
        main.navigateMenu("MENU_COLLEGE");
        await(() -> main.getCurrentFragment() instanceof WebPageFragment);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MenuCollegeChoixActivity.class.getName(), request.intent.getComponent().getClassName());

        // sorted by name while none is chosen: "Collège du Vercors" second
        tapCollege(request, 1);
        assertEquals(2, MyApplication.getDatabase().collegeDao().getSelected().getId());

        // The result is delivered while the activity is paused, and resume follows, as on a
        // device, so onActivityResult runs before the activity comes back to the foreground.
        controller.pause();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        controller.resume();
        WebView web = main.findViewById(R.id.webview_content);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page path ends with the chosen college's code, so college 2 of the sample data leads
        // to 0260002B.
        assertEquals(server.base() + "/pages/colleges/0260002B", shadowOf(web).getLastLoadedUrl());

        // the chosen one comes first; choosing the other unmarks it
        main.openCollegeChoice();
        // College 2 is now selected and sorts first, so position 1 is the other college, id 1.
        tapCollege(shadowOf(main).getNextStartedActivityForResult(), 1);
        // Counting marked rows catches two selected colleges, which getSelected alone would hide
        // by returning just one of them.
        int active = 0;
        for (Contact college : MyApplication.getDatabase().collegeDao().getAll()) {
            if (college.isSelected()) active++;
        }
        assertEquals(1, active);
        assertEquals(1, MyApplication.getDatabase().collegeDao().getSelected().getId());
    }

    @Test
    public void chooseLaterReturnsWithoutAChoice() throws Exception {
        launch();
        // The activity is built with no intent, as if it were opened directly; launch() only fills
        // the database first.
        MenuCollegeChoixActivity choice = Robolectric.buildActivity(MenuCollegeChoixActivity.class).setup().get();
        choice.findViewById(R.id.choose_later).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(choice).getResultCode());
        assertTrue(choice.isFinishing());
        assertNull(MyApplication.getDatabase().collegeDao().getSelected());
    }
}
