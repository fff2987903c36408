package fr.melvelia.melvelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The contact form, opened from the menu, its rules, and a form sent with a camera photo. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest extends StandInTest {

    /**
     * Each call launches the app afresh (launcher, then MainActivity) and builds ContactActivity
     * from the intent that the contact menu entry started, so the form gets whatever extras
     * MainActivity puts on it.
     */
    private ContactActivity openFromMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        main.navigateMenu("MENU_CONTACT");
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void sentFormReachesTheStandInWithItsFieldsPhotoAndLocation() throws Exception {
        ContactActivity contact = openFromMenu();
        Application app = RuntimeEnvironment.getApplication();
        // the device: a camera app, and the permission granted when asked
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The package and class names only give the capture intent something to resolve to;
        // nothing is ever started there.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        contact.findViewById(R.id.add_file).performClick();
        // The dialog opened by add_file lists the sources; item 0 is the one that starts
        // ACTION_IMAGE_CAPTURE, as the next assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult shot = shadowOf(contact).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the camera writes the photo into the file the form made for it
        File[] made = contact.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file must exist before the result arrives, so made[0] is the form's target.
        assertEquals(1, made.length);
        // A 64 by 48 RGB image written by ImageIO on the JVM, so the file holds real JPEG data
        // when the form reads it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", made[0]);
        // The result carries null data: the form relies on the file it made, not on data returned
        // by the camera, and records it as one cached file row and one thumbnail.
        shadowOf(contact).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(1, MyApplication.getDatabase().cachedFileDao().getAll().size());
        RecyclerView photos = contact.findViewById(R.id.photo_recycler_view);
        assertEquals(1, photos.getAdapter().getItemCount());

        // The entreprise profile reveals the SIRET zone, which is why SIRET is typed here and sent
        // as siret while num_assoc goes out empty.
        contact.findViewById(R.id.entreprise).performClick();
        assertEquals(View.VISIBLE, contact.findViewById(R.id.siretZone).getVisibility());
        type(contact, R.id.nomEditText, "Martin");
        type(contact, R.id.prenomEditText, "Claire");
        type(contact, R.id.mSiretView, "12345678900011");
        type(contact, R.id.mEmailView, "claire.martin@example.org");
        type(contact, R.id.mAddressView, "3 place du Marché");
        type(contact, R.id.mCpView, "26000");
        type(contact, R.id.mCityView, "Valence");
        type(contact, R.id.details_text, "Un nid-de-poule profond devant l'école.");
        contact.findViewById(R.id.accept_cgu).performClick();
        contact.findViewById(R.id.send_contact).performClick();

        // The send runs off the main thread, and the activity finishing marks success, so the test
        // waits for it.
        await(contact::isFinishing);
        assertEquals(contact.getString(R.string.succes_send_upload), ShadowToast.getTextOfLatestToast());
        ApiServer.Record sent = last();
        assertEquals("contactForm", sent.method);
        Map<String, String> p = sent.params;
        assertEquals("entreprise", p.get("profil"));
        assertEquals("Martin", p.get("nom"));
        assertEquals("Claire", p.get("prenom"));
        assertEquals("claire.martin@example.org", p.get("email"));
        assertEquals("Un nid-de-poule profond devant l'école.", p.get("details"));
        assertEquals("3 place du Marché", p.get("adresse"));
        assertEquals("26000", p.get("cp"));
        assertEquals("Valence", p.get("ville"));
        assertEquals("12345678900011", p.get("siret"));
        // num_assoc is sent as an empty string, not left out, when the profile is not association.
        assertEquals("", p.get("num_assoc"));
        // no location fix yet: MainActivity passes 0,0 on
        assertEquals("0.0", p.get("latitude"));
        assertEquals("0.0", p.get("longitude"));
        // The photo is the one uploaded file.
        assertEquals(1, sent.files.size());
    }

    @Test
    public void pickedDocumentIsSentWholeWhenItsStreamTellsNoLength() throws Exception {
        ContactActivity contact = openFromMenu();
        // a provider's stream that reports nothing available before it is read
        Uri document = Uri.parse("content://documents/plan.pdf");
        byte[] pdf = "%PDF-1.4 plan du carrefour".getBytes(StandardCharsets.UTF_8);
        // Channels.newInputStream does not override available(), so it returns 0, and a copy sized
        // by available() would get no bytes.
        shadowOf(contact.getContentResolver()).registerInputStream(document,
                Channels.newInputStream(Channels.newChannel(new ByteArrayInputStream(pdf))));
        // The cursor answers the display name and size query that the form makes for a picked
        // document.
        RoboCursor columns = new RoboCursor();
        columns.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE));
        columns.setResults(new Object[][]{{"plan.pdf", (long) pdf.length}});
        shadowOf(contact.getContentResolver()).setCursor(document, columns);
        // The picker's result is handed straight to onActivityResult with request code 42, with no
        // picker started.
        contact.onActivityResult(42, Activity.RESULT_OK, new Intent().setData(document));

        type(contact, R.id.nomEditText, "Martin");
        type(contact, R.id.prenomEditText, "Claire");
        type(contact, R.id.mEmailView, "claire.martin@example.org");
        type(contact, R.id.details_text, "Le plan du carrefour dangereux est joint.");
        contact.findViewById(R.id.accept_cgu).performClick();
        contact.findViewById(R.id.send_contact).performClick();
        await(contact::isFinishing);
        ApiServer.Record sent = last();
        assertEquals(1, sent.files.size());
        // The whole stored file is compared with the source bytes, so a truncated or empty copy
        // fails here.
        assertArrayEquals(pdf, Files.readAllBytes(Paths.get(sent.files.get(0))));
    }

    @Test
    public void invalidFieldsStopTheSendAndARefusedFormCanBeSentAgain() throws Exception {
        ContactActivity contact = openFromMenu();
        // The number of requests so far; any request sent by the invalid attempts would show up as
        // a larger count at the end.
        int before = server.records().size();
        // With every field empty, the unchecked terms give a toast and the empty name gets an
        // error.
        contact.findViewById(R.id.send_contact).performClick();
        assertEquals(contact.getString(R.string.error_cgu_unchecked), ShadowToast.getTextOfLatestToast());
        assertEquals(contact.getString(R.string.error_field_required), ((EditText) contact.findViewById(R.id.nomEditText)).getError().toString());

        contact.findViewById(R.id.association).performClick();
        assertEquals(View.VISIBLE, contact.findViewById(R.id.numAssocZone).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.siretZone).getVisibility());
        type(contact, R.id.nomEditText, "Martin");
        type(contact, R.id.prenomEditText, "Claire");
        // "Trop court" has 10 characters, under the minimum of 20 that error_min_length is
        // formatted with, and "claire.martin" has no domain, so both fail.
        type(contact, R.id.details_text, "Trop court");
        type(contact, R.id.mEmailView, "claire.martin");
        contact.findViewById(R.id.accept_cgu).performClick();
        contact.findViewById(R.id.send_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EditText details = contact.findViewById(R.id.details_text);
        EditText email = contact.findViewById(R.id.mEmailView);
        assertEquals(contact.getString(R.string.error_min_length, 20), details.getError().toString());
        assertEquals(contact.getString(R.string.error_invalid_email), email.getError().toString());
        // The name is now filled, so its earlier error is cleared.
        assertNull(((EditText) contact.findViewById(R.id.nomEditText)).getError());
        // The email field takes focus even though details failed too.
        assertTrue(email.hasFocus());
        assertFalse(contact.isFinishing());
        // Gives any request sent off the main thread time to reach the server before the count is
        // compared.
        Thread.sleep(200);
        assertEquals(before, server.records().size());

        // a blank name passes the form but the server refuses it: failure toast, the form stays
        type(contact, R.id.nomEditText, "  ");
        // 40 characters, over the minimum of 20, so only the blank name is left for the server to
        // refuse.
        type(contact, R.id.details_text, "Le panneau de la route du col est tombé.");
        type(contact, R.id.mEmailView, "claire.martin@example.org");
        contact.findViewById(R.id.send_contact).performClick();
        // A refused send leaves the activity open, so the test waits for the failure toast rather
        // than for a finish.
        await(() -> contact.getString(R.string.failed_send_upload).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(contact.isFinishing());
        // Only the name changes; the profile, the terms and the other fields stay as they were, so
        // the resend uses the same form.
        type(contact, R.id.nomEditText, "Martin");
        contact.findViewById(R.id.send_contact).performClick();
        // a form with no attachment is closed too, and taken
        await(contact::isFinishing);
        // The association profile chosen earlier is still the one sent.
        assertEquals("association", last().params.get("profil"));
    }
}
