/*
 * Collects a contact request (identity, address, details and an optional photo or document),
 * checks it and sends it as a multipart upload. The profile radio choice decides which extra
 * number field shows and which profile string is sent. Attachments come through a picker. The
 * camera path creates a temp file, stores the photo as the single cached-file row and puts it in
 * contact.getFiles(). The document path clears those and keeps one URI in contact.getImageUris(),
 * so the two kinds do not coexist. The sending flag guards submission, and the upload listener
 * clears it on success or failure.
 */
package fr.melvelia.melvelia;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import files.FilePicker;

import app.listener.UploadListener;

import app.model.Article;
import app.model.CachedFile;
import app.model.Catalog;

import utils.AppPrefs;

import app.upload.MultipartUploadTask;

import ui.adapters.PhotoAdapter;

public class ContactActivity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Created in onCreate and handed to each new upload task; its callbacks end the sending state.
     */
    private UploadListener uploadListener;
    /**
     * True from a valid submit until the upload listener reports back; repeat submits are ignored
     * meanwhile.
     */
    private boolean sending = false;
    private Button sendButton;
    private ProgressBar progressBar;
    private RelativeLayout uploadProgressZone;
    private EditText firstNameInput;
    private EditText nameInput;
    private EditText siretInput;
    private EditText assocNumberInput;
    private EditText emailInput;
    private TextInputLayout siretZone;
    private TextInputLayout assocNumberZone;
    private EditText addressInput;
    private EditText postalCodeInput;
    private EditText cityInput;
    private EditText detailsInput;
    /**
     * Replaced with a fresh Article in onCreate; the upload task receives this whole object,
     * including its file list and picked URIs.
     */
    private Article contact = new Article();
    private MultipartUploadTask uploadTask;
    private LinearLayout fileNameZone;
    private TextView fileNameView;
    /**
     * Mirrors the terms checkbox through its change listener and is read by submitContact.
     */
    private boolean cguAccepted = false;

    private PhotoAdapter photoAdapter;
    /**
     * Absolute path of the last camera temp file, set before the camera starts and read by
     * addCapturedPhoto when request code 1 returns OK.
     */
    private String photoPath;
    /**
     * Boxed so that null means no location came with the intent; only when both are non-null are
     * coordinates added to the request.
     */
    private Double latitude;
    private Double longitude;
    private FilePicker photoPicker;
    /**
     * Profile string sent with the request; holds "particulier" until a radio click changes it.
     */
    private String contactType = "particulier";

    private ImageView removeFileButton;
    private AppCompatCheckBox cguCheckBox;
    /**
     * Each check that fails sets its field error and replaces focusView, so focus lands on the
     * last failing field in check order: name, first name, details, email. For example, an empty
     * name and a malformed email put focus on email. Siret, association number, address, postal
     * code and city are sent as typed, without checks.
     */
    private void submitContact() {

        // Ignores taps while an upload is running.
        if (sending) return;

        hideKeyboard();

        // Reset errors.
        nameInput.setError(null);
        firstNameInput.setError(null);
        siretInput.setError(null);
        assocNumberInput.setError(null);
        emailInput.setError(null);
        addressInput.setError(null);
        postalCodeInput.setError(null);
        cityInput.setError(null);
        detailsInput.setError(null);

        // Store values at the time of the send attempt.
        String name = nameInput.getText().toString();
        String firstName = firstNameInput.getText().toString();
        String siret = siretInput.getText().toString();
        String assocNumber = assocNumberInput.getText().toString();
        String email = emailInput.getText().toString();
        String address = addressInput.getText().toString();
        String postalCode = postalCodeInput.getText().toString();
        String city = cityInput.getText().toString();
        String details = detailsInput.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid name.
        if (TextUtils.isEmpty(name)) {
            nameInput.setError(getString(R.string.error_field_required));
            focusView = nameInput;
            cancel = true;
        }

        // Check for a valid first name.
        if (TextUtils.isEmpty(firstName)) {
            firstNameInput.setError(getString(R.string.error_field_required));
            focusView = firstNameInput;
            cancel = true;
        }

        // Check for valid details
        if (TextUtils.isEmpty(details)) {
            detailsInput.setError(getString(R.string.error_field_required));
            focusView = detailsInput;
            cancel = true;
        } else if (details.length() < 20) {
            // A details text of 19 characters fails here and one of 20 passes; the same 20 is
            // passed into the message format.
            detailsInput.setError(getString(R.string.error_min_length,20));
            focusView = detailsInput;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getString(R.string.error_field_required));
            focusView = emailInput;
            cancel = true;
        } else if (!AppPrefs.isValidEmail(email)) {
            emailInput.setError(getString(R.string.error_invalid_email));
            focusView = emailInput;
            cancel = true;
        }

        // This check comes after the field checks but before the cancel test. When the box is
        // unchecked the method returns here: field errors already set stay visible, focus does not
        // move and nothing is sent.
        if (!cguAccepted) {
            cguCheckBox.setError(getString(R.string.error_cgu_unchecked));
            Toast.makeText(this, getString(R.string.error_cgu_unchecked), Toast.LENGTH_SHORT).show();
            return;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // Sent as the profile, it reflects the last checked profile radio button.
            contact.setProfile(contactType); // how the user contact us
            contact.setLastName(name);
            contact.setFirstName(firstName);
            contact.setSiret(siret);
            contact.setAssociationNumber(assocNumber);
            contact.setEmail(email);
            contact.setAddress(address);
            contact.setZipCode(postalCode);
            contact.setCity(city);
            contact.setDetails(details);

            // Coordinates are only sent when both were read from an intent.
            if (latitude != null && longitude != null) {
                contact.setLatitude(String.valueOf(latitude));
                contact.setLongitude(String.valueOf(longitude));
            }

            // The progress view shows and sending is set before the task starts, so a second tap
            // during the upload is ignored.
            showProgress(true);
            sending = true;
            uploadContact();
        }
    }

    /**
     * Calls cancelTask on each cached-file row loaded from the DAO; used before photos are reset
     * and when the activity is destroyed.
     */
    private void cancelPhotoTasks() {
        List<CachedFile> photoLocalList = MyApplication.getDatabase().cachedFileDao().getAll();
        for (CachedFile photoLocal : photoLocalList) {
            photoLocal.cancelTask();
        }
    }

    /**
     * Drops any picked document URI and hides its name row; the camera result calls this before
     * adding a photo, so a photo and a document are not attached together.
     */
    private void clearSelectedFile() {
        contact.getImageUris().clear();

        fileNameZone.setVisibility(View.GONE);
        fileNameView.setText("");
    }

    /**
     * Used when a document is picked. It cancels tasks, empties the contact's file list, deletes
     * every cached-file row, then redraws the grid empty. Only rows are deleted here; unlike
     * addCapturedPhoto it does not call deleteFile.
     */
    private void resetPhotos() {
        cancelPhotoTasks();
        contact.getFiles().clear();

        MyApplication.getDatabase().cachedFileDao().deleteAll();

        refreshPhotoList();
    }

    /**
     * The upload listener sets RESULT_OK before calling this, so the result is in place when the
     * activity closes.
     */
    private void showSuccess() {
        Toast.makeText(this, getString(R.string.succes_send_upload), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The name is JPEG_ plus a second-resolution timestamp plus the random part added by
     * createTempFile, so two shots in the same second still get distinct files in the app's
     * external pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Kept so addCapturedPhoto can find the file once the camera returns; the camera app
        // writes to it through the content URI.
        photoPath = image.getAbsolutePath();

        return image;
    }

    /**
     * Submitting works again and progress is hidden, so the user can retry with the same form.
     */
    private void showUploadFailure() {
        sending = false;
        showProgress(false);
        Toast.makeText(this, getString(R.string.failed_send_upload), Toast.LENGTH_SHORT).show();
    }

    /**
     * When extras exist but lack a key, getDouble yields 0.0, so the coordinates become 0 instead
     * of staying null.
     */
    private void readLocation(Intent intent, boolean restart) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            latitude = extras.getDouble("EXTRA_LAT");
            longitude = extras.getDouble("EXTRA_LNG");
        }
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; nothing happens when no view is
     * focused.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Every cached file is shown. Only those whose id matches a file attached to the
     * contact are flagged as attached.
     */
    private void refreshPhotoList() {
        List<CachedFile> photoLocalList = MyApplication.getDatabase().cachedFileDao().getAll();
        for (CachedFile photoLocal : photoLocalList) {
            // Reset first, so a row stays flagged only when the inner loop finds a match.
            photoLocal.setAttached(false);
            for (CachedFile localPhoto : contact.getFiles()) {
                if (localPhoto.getId() == photoLocal.getId()) {
                    photoLocal.setAttached(true);
                    break;
                }
            }
        }
        photoAdapter.setPhotos(photoLocalList);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces any earlier photo. Every cached file is deleted from disk and its row removed; the
     * new file at photoPath is compressed, stored as the single row and made the contact's only
     * file.
     */
    private void addCapturedPhoto() {
        List<CachedFile> photoLocalList = MyApplication.getDatabase().cachedFileDao().getAll();
        for (CachedFile photoLocal : photoLocalList) {
            photoLocal.deleteFile();
        }
        MyApplication.getDatabase().cachedFileDao().deleteAll();

        // A failed compression is only logged; the photo at photoPath is still attached.
        if (!AppPrefs.compressImage(photoPath)) {
            Log.e("DEBUG_DD", "erreur de reduction de la taille du fichier");
        }

        CachedFile photoLocal = new CachedFile();
        photoLocal.setPath(photoPath);
        photoLocal.setSendStatus(1);

        // The row id returned by the insert becomes the id that refreshPhotoList matches
        // on.
        int rowId = (int) MyApplication.getDatabase().cachedFileDao().insert(photoLocal);
        photoLocal.setId(rowId);

        // Clearing first keeps at most one photo in the request.
        contact.getFiles().clear();
        contact.getFiles().add(photoLocal);

        refreshPhotoList();
    }

    /**
     * Visibility is set before the fade and again when it ends, so the final state matches show
     * whatever alpha the animation reached.
     */
    private void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        uploadProgressZone.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                uploadProgressZone.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * A new task is built for each send and given the shared listener and this activity as
     * context.
     */
    private void uploadContact() {
        Log.d("DEBUG_DD","contact.getPhotoLocalList() SIZE: " + contact.getFiles().size());
        for (CachedFile photoLocal : contact.getFiles()) {
            Log.d("DEBUG_DD","photoLocal name" + photoLocal.getPath());
        }
        uploadTask = new MultipartUploadTask();
        uploadTask.setListener(uploadListener);
        uploadTask.setContext(this);
        uploadTask.execute(contact);
    }

    /**
     * Request code 214 ties this request to the check in onRequestPermissionsResult, which opens
     * the camera once permission is granted.
     */
    public void requestCameraPermission() {
        // Vérifie si la permission est déjà accordée
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Demande la permission si elle n'est pas encore accordée
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 214);
        } else {
            dispatchCameraIntent();
        }
    }

    /**
     * The device must report a camera and some app must handle image capture; otherwise no file is
     * created. Request code 1 is matched in onActivityResult, where the photo at photoPath is
     * attached.
     */
    public void dispatchCameraIntent() {
        // Vérifier si l'appareil supporte la caméra
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(this, "This device does not have a camera.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Créer l'intent pour capturer une image
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Créer le fichier où la photo doit être enregistrée
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.d("DEBUG_CAMERA", "dispatchTakePictureIntent error:" + ex.getMessage());
                // Erreur lors de la création du fichier
            }

            // Continuer seulement si le fichier a été créé avec succès
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for this app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "fr.melvelia.melvelia.fileprovider",
                        photoFile);

                // On these older versions the grant for EXTRA_OUTPUT is not passed on
                // automatically, so the URI goes in ClipData with explicit read and write flags.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // Ajoute l'extra pour spécifier l'output URI
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Queries the provider for the picked item's display name and size. A non-empty name is shown
     * in the file row; the size is only logged.
     */
    public void showFileInfo(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null,null);
        try {
            // moveToFirst() returns false if the cursor has 0 rows.
            if (cursor != null && cursor.moveToFirst()) {
                // Note it's called "Display Name".  This is
                // provider-specific, and might not necessarily be the file name.
                String displayName = cursor.getString(
                        cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                Log.i("DEBUG_DD", "Display Name: " + displayName);

                if (displayName != null && displayName.length() > 0) {
                    fileNameView.setText(displayName);
                    fileNameZone.setVisibility(View.VISIBLE);
                }

                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                // If the size is unknown, the value stored is null.
                String size = null;
                if (!cursor.isNull(sizeIndex)) {
                    // Technically the column stores an int, but cursor.getString()
                    // will do the conversion automatically.
                    size = cursor.getString(sizeIndex);
                } else {
                    size = "Unknown";
                }
                Log.i("DEBUG_DD", "Size: " + size);
            }
        } finally {
            cursor.close();
        }
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*","application/pdf"});
        startActivityForResult(intent, 42);
    }

    /**
     * A camera return (1) first drops any picked document, then attaches the new photo. A document
     * return (42) clears all photos, then keeps only the new URI. Cancelled results leave
     * attachments as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Log.d("DEBUG_CAMERA","onActivityResult called photo OK ");
            clearSelectedFile();
            addCapturedPhoto();
        }

        if (requestCode == 42 && resultCode == RESULT_OK) {
            // Le code résultat correspond à notre requête
            if (data != null) {
                // Les données retournées par l'intent incluent l'URI du fichier sélectionné
                resetPhotos();
                Uri uri = data.getData();
                Log.i("DEBUG_DD", "Uri: " + uri.toString());
                // Clearing then adding keeps exactly one picked document.
                contact.getImageUris().clear();
                contact.getImageUris().add(uri);

                // The name row is hidden first, so it reappears only when showFileInfo finds a
                // non-empty display name.
                fileNameZone.setVisibility(View.GONE);
                fileNameView.setText("");
                // Affiche le nom et la taille du fichier
                showFileInfo(uri);
            }
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        // With one back-stack entry or none the activity finishes directly; otherwise the default
        // back handling pops an entry.
        if (count <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelView:
            case R.id.close_icon_zone:
                // Both close views report RESULT_CANCELED; cached-file rows are kept, and their
                // tasks are cancelled in onDestroy.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.send_contact:
                submitContact();
                break;
            case R.id.add_file:
                photoPicker.show();
                break;
            case R.id.remove_file:
                // Only the document URI is dropped; a camera photo in contact.getFiles() remains
                // attached.
                contact.getImageUris().clear();
                fileNameZone.setVisibility(View.GONE);
                fileNameView.setText("");
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity);

        readLocation(getIntent(), false);

        // Replaces the field initializer's Article, so each creation starts from an empty request.
        contact = new Article();

        nameInput = findViewById(R.id.nomEditText);
        firstNameInput = findViewById(R.id.prenomEditText);
        siretInput = findViewById(R.id.mSiretView);
        assocNumberInput = findViewById(R.id.mNumAssocView);
        emailInput = findViewById(R.id.mEmailView);
        siretZone = findViewById(R.id.siretZone);
        assocNumberZone = findViewById(R.id.numAssocZone);
        // Both extra number fields start hidden until a profile radio button shows one.
        siretZone.setVisibility(View.GONE);
        assocNumberZone.setVisibility(View.GONE);
        addressInput = findViewById(R.id.mAddressView);
        postalCodeInput = findViewById(R.id.mCpView);
        cityInput = findViewById(R.id.mCityView);
        detailsInput = findViewById(R.id.details_text);
        sendButton = findViewById(R.id.send_contact);
        sendButton.setOnClickListener(this);
        fileNameZone = findViewById(R.id.zone_nom_fichier);
        fileNameView = findViewById(R.id.name_file_added);
        removeFileButton= findViewById(R.id.remove_file);
        removeFileButton.setOnClickListener(this);

        TextView cancel = findViewById(R.id.cancelView);
        cancel.setOnClickListener(this);
        findViewById(R.id.close_icon_zone).setOnClickListener(this);

        progressBar = findViewById(R.id.send_question_progress);
        uploadProgressZone = findViewById(R.id.upload_progress_zone);
        uploadProgressZone.setVisibility(View.GONE);

        // Both outcomes clear sending and hide progress; success also sets RESULT_OK and closes
        // the screen.
        uploadListener = new UploadListener() {
            @Override
            public void onUploadFailure(Catalog catalog, String error_message) {
                // Upload failed
                showUploadFailure();
                Log.d("DEBUG_DD","onUploadFailed called error_message:" + error_message);
            }

            @Override
            public void onUploadSuccess(Catalog catalog) {
                // Upload was successfully finished
                sending = false;
                showProgress(false);
                setResult(RESULT_OK);
                showSuccess();
            }

            @Override
            public void onProgress(int progress) {
                // Upload progress

            }
        };

        Button addFileButton = findViewById(R.id.add_file);
        addFileButton.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.photo_recycler_view);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        photoAdapter = new PhotoAdapter(this);
        photoAdapter.setListener(new PhotoAdapter.PhotoAdapterListener() {
        });
        recyclerView.setAdapter(photoAdapter);

        cguCheckBox = findViewById(R.id.accept_cgu);

        cguCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This is the flag submitContact checks before anything is sent.
                cguAccepted = isChecked;
            }
        });

        // Ajout du lien cliquable
        String cguText = getString(R.string.accept_cgu);
        SpannableString spannableString = new SpannableString(cguText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.mobile-app.example/conditions-generales-dutilisation"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_blue));
            }
        };
        // Characters 25 to 59 of the terms string become the link. The range is fixed, so the
        // string resource must be at least 59 characters long or setSpan throws.
        spannableString.setSpan(clickableSpan, 25, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cguCheckBox.setText(spannableString);
        // Without LinkMovementMethod the span would be drawn but taps would not reach its onClick.
        cguCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        // Initialiser FilePicker
        photoPicker = new FilePicker(this, new FilePicker.FilePickerListener() {
            @Override
            public void onCameraSelected() {
                requestCameraPermission();
            }

            @Override
            public void onFileSelected() {
                pickFile();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Calls cancelTask on every cached-file row when the screen is destroyed; the rows
        // themselves are kept.
        cancelPhotoTasks();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running instance can replace the stored coordinates.
        readLocation(intent, true);
    }

    /**
     * A checked option shows at most one of the siret and association fields and sets the profile
     * string. Unchecked events and other ids change nothing.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.particulier:
                if (checked){
                    siretZone.setVisibility(View.GONE);
                    assocNumberZone.setVisibility(View.GONE);
                    contactType = "particulier";
                }
                break;
            case R.id.association:
                if (checked){
                    siretZone.setVisibility(View.GONE);
                    assocNumberZone.setVisibility(View.VISIBLE);
                    contactType = "association";
                }
                break;
            case R.id.entreprise:
                if (checked){
                    siretZone.setVisibility(View.VISIBLE);
                    assocNumberZone.setVisibility(View.GONE);
                    contactType = "entreprise";
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 214 is handled, and only the first result is read, as a single
        // permission is requested.
        if (requestCode == 214) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchCameraIntent();
            } else {
                Toast.makeText(this, "Permissions refusées", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the photo grid from stored rows each time the screen comes to the front.
        refreshPhotoList();
    }
}
