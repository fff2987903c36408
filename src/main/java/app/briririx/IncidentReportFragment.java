/*
 * Loads the note stored under pageCode, adding as query parameters the latitude and longitude the
 * fragment was created with, and serves the page's file inputs with a camera or gallery picker.
 * The coordinates come from newInstance and are kept in the saved state across recreation. When
 * the page asks for a file, onShowFileChooser stores the callback, creates an empty JPEG for
 * camera apps to write to and launches a chooser. onActivityResult then answers that callback with
 * the photo file or the picked image, or with null when the result is not RESULT_OK. tel: links
 * open the dialer, and back presses walk back through the WebView history before reaching the
 * activity.
 */
package app.briririx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;

import listener.BackPressListener;
import app.model.Note;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IncidentReportFragment extends Fragment implements View.OnClickListener {

    protected String pageCode;
    private ProgressBar loadingBar;
    private WebView webView;
    private boolean firstLoad = true;

    private LinearLayout backButton;

    double longitude;
    double latitude;

    /**
     * Callback of the file input that is waiting for an answer; it is answered once, with a URI
     * array or null, and then cleared.
     */
    private ValueCallback<Uri[]> fileCallback;

    /**
     * URI of the file handed to the camera apps; onActivityResult uses it when the result carries
     * no picked image.
     */
    private Uri cameraImageUri;

    /**
     * Creates an empty file in the shared Pictures directory. Its name is img_ plus a
     * yyyyMMdd_HHmmss timestamp and an underscore, then a random suffix added by createTempFile,
     * then .jpg. It throws IOException when the file cannot be created.
     */
    private File createImageFile() throws IOException {

        SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE);
        String imageFileName = "img_" + timeStamp.format(new Date()) + "_";
        return File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /**
     * The coordinates are set on the fields directly and reach the page URL in onViewCreated.
     */
    public static IncidentReportFragment newInstance(double lat, double lng) {
        IncidentReportFragment fragment = new IncidentReportFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_CODE_URL", "je_signale");
        fragment.setArguments(args);
        fragment.pageCode = "je_signale";
        fragment.latitude = lat;
        fragment.longitude = lng;
        return fragment;
    }

    private void setLoadingVisible(final boolean visible) {
        int mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);

        loadingBar.animate()
                .setDuration(mShortAnimationDuration)
                .alpha(visible ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.webview_je_signale_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ////changer la couleur du statut bar on rapport à l'activity
        if(getActivity() != null && getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).setStatusBarDefault();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("BUNDLE_CODE_URL", pageCode);
        // The coordinates are saved so that a recreated fragment builds the same URL.
        outState.putDouble("BUNDLE_LAT",latitude);
        outState.putDouble("BUNDLE_LNG",longitude);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            pageCode = savedInstanceState.getString("BUNDLE_CODE_URL");
            // A key missing from the bundle reads as 0.0.
            latitude = savedInstanceState.getDouble("BUNDLE_LAT");
            longitude = savedInstanceState.getDouble("BUNDLE_LNG");
        }

        backButton = view.findViewById(R.id.back_info_route);
        backButton.setOnClickListener(this);

        Note note = MyApplication.getDatabase().noteDao().findByCode(pageCode);
        if (note != null) {
            loadingBar = view.findViewById(R.id.loading_page_webview);
            setLoadingVisible(true);
            firstLoad = true;

            webView = view.findViewById(R.id.webview_content);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setVisibility(View.INVISIBLE);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Lets the WebView load file and content URIs.
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (getActivity() != null && isAdded() && firstLoad) {
                        setLoadingVisible(false);
                        firstLoad = false;
                    }
                    webView.setVisibility(View.VISIBLE);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // tel: links open the dialer with the number filled in, and returning true
                    // stops the WebView from loading them; every other URL stays in the WebView.
                    if (url.startsWith("tel:")) {
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(i);
                        return true;
                    }
                    return false;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Returning false tells the WebView that no chooser was shown.
                    if (getContext() == null) {
                        return false;
                    }

                    // A request that is still waiting is answered with null first, releasing the
                    // old input before the new callback is stored.
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                    }
                    fileCallback = filePathCallback;

                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        Log.e("DEBUG_DD", "Image file creation failed", ex);
                    }

                    // Without a photo file the camera apps are left out and only the gallery is offered.
                    cameraImageUri = photoFile != null ? Uri.fromFile(photoFile) : null;

                    // one camera intent per capture app, offered next to the gallery picker
                    List<Intent> cameraIntentList = new ArrayList<>();
                    // Every activity that can handle an image capture gets its own intent, pointed
                    // at that app's component and told to write into photoFile.
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    PackageManager packageManager = getContext().getPackageManager();
                    List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
                    for (ResolveInfo res : listCam) {
                        // With no photo file, the loop ends at once and the list stays empty.
                        if (photoFile == null) break;
                        String packageName = res.activityInfo.packageName;
                        Intent intent = new Intent(captureIntent);
                        intent.setComponent(new ComponentName(packageName, res.activityInfo.name));
                        intent.setPackage(packageName);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        cameraIntentList.add(intent);
                    }
                    // Gallery picker limited to images; it is the chooser's main intent.
                    Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

                    Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");
                    // The camera intents are listed alongside the gallery in the same chooser.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntentList.toArray(new Parcelable[cameraIntentList.size()]));
                    // onActivityResult matches request code 225 to find this chooser's result.
                    startActivityForResult(chooserIntent, 225);

                    // Returning true tells the WebView that fileCallback will be answered later.
                    return true;
                }
            });
            // Doubles print through Java string conversion, so latitude 44.5 and longitude 4.9
            // give the note URL followed by /?latitude=44.5&longitude=4.9.
            String urlWithParams = note.getUrl() + "/?latitude=" + latitude + "&longitude=" + longitude;
            webView.loadUrl(urlWithParams);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
            if (getActivity() != null)
                ((MainActivity) getActivity()).setBackPressHandler(new BackPressListener() {
                    // true lets the activity handle the back press
                    @Override
                    public boolean allowBackPress() {
                        // Back presses first walk back through the WebView history, returning
                        // false so the activity does not leave the fragment; once there is no
                        // history left, true passes the press on.
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return false;
                        }

                        return true;
                    }
                });
        }
    }

    @Override
    public void onClick(View v) {
        // The back control hands the press to the activity's own back handling.
        if (v.getId() == R.id.back_info_route) {
            if (getActivity() != null)
                getActivity().onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that is not RESULT_OK answers a pending file input with null, then returns.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 225 && fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            return;
        }
        if (requestCode == 225) {
            Uri selectedImageUri = null;

            // Starts true because camera apps writing to EXTRA_OUTPUT may return no data; a result
            // with a data URI counts as a camera result only when its action is
            // ACTION_IMAGE_CAPTURE.
            boolean isCamera = true;
            if (data != null && data.getData() != null) {
                String action = data.getAction();
                isCamera = action == null ? false : action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }

            if (isCamera) {
                selectedImageUri = cameraImageUri;
            } else {
                // Only reached when data and its URI are both present, since otherwise isCamera
                // stays true.
                selectedImageUri = data.getData();
            }

            if (selectedImageUri != null) {
                android.util.Log.d("DEBUG_DD", "selectedImageUri:" + selectedImageUri.getPath());
                // A result with no file input waiting is logged and ignored.
                if (fileCallback == null) {
                    android.util.Log.d("DEBUG_DD", "error mUMA NULL");
                    return;
                }
                fileCallback.onReceiveValue(new Uri[]{selectedImageUri});
                fileCallback = null;
            } else {
                android.util.Log.d("DEBUG_DD", "selectedImageUri NULL");
            }
        }
    }
}
