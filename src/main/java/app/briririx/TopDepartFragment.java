/*
 * Loads the note stored under pageCode and remembers which profile area the user last reached, so
 * that the next load can open that profile's login page. Each finished page URL is checked against
 * profilePaths, and the first match is saved in AppPrefs. When the view is created,
 * resolveLoginPath turns the saved path into a login path that is appended to the note URL; if no
 * known path is saved, the note URL is loaded as it is. Back presses walk back through the WebView
 * history before reaching the activity.
 */
package app.briririx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;

import listener.BackPressListener;
import app.model.Note;
import utils.AppPrefs;

public class TopDepartFragment  extends Fragment {

    protected String pageCode;
    private ProgressBar loadingBar;
    private WebView webView;
    private boolean firstLoad = true;
    /**
     * Profile pages to detect, matched in this order; the first one found in a finished URL is the
     * one saved.
     */
    private String[] profilePaths = {
            "/Partenaires/Views/ComptePartenaire.aspx",
            "/Beneficiaires/Views/CompteIndividu.aspx",
            "/Etablissements/Views/Accueil.aspx"
    };

    /**
     * As final fields with literal values, these are constants and can serve as switch labels in
     * resolveLoginPath; the three profile paths repeat the entries of profilePaths.
     */
    private final String partnerProfilePath = "/Partenaires/Views/ComptePartenaire.aspx";
    private final String individualProfilePath = "/Beneficiaires/Views/CompteIndividu.aspx";
    private final String establishmentHomePath = "/Etablissements/Views/Accueil.aspx";
    private final String partnerLoginPath = "/Partenaires/Connexion.aspx";
    private final String individualLoginPath = "/Beneficiaires/Connexion.aspx";
    private final String establishmentLoginPath = "/Etablissements/Connexion.aspx";

    public static TopDepartFragment newInstance() {
        TopDepartFragment fragment = new TopDepartFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_CODE_URL", "top_depart");
        fragment.setArguments(args);
        fragment.pageCode = "top_depart";
        return fragment;
    }

    /**
     * Stored under user_url_profile_choice, replacing the previous choice; nothing is saved when
     * the fragment has no context.
     */
    private void saveProfileChoice(String path) {
        if (getContext() != null) {
            AppPrefs.putString(getContext(), "user_url_profile_choice", path);
        }
    }

    // maps the last visited profile page to its login page
    private String resolveLoginPath() {
        // Without a context nothing can be read, so the note URL is loaded with no login path.
        if (getContext() == null) {
            return "";
        }
        // When nothing has been saved yet, the value is the empty string, which falls to the
        // default case.
        String selected = AppPrefs.getString(getContext(), "user_url_profile_choice", "");

        switch (selected) {
            case partnerProfilePath:
                return partnerLoginPath;

            case individualProfilePath:
                return individualLoginPath;

            case establishmentHomePath:
                return establishmentLoginPath;

            // Any saved value other than the three profile paths gives no login path.
            default:
                return "";
        }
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

        return inflater.inflate(R.layout.webview_fragment, container, false);


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("BUNDLE_CODE_URL", pageCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            pageCode = savedInstanceState.getString("BUNDLE_CODE_URL");
        }

        // When no note matches pageCode, the loading bar, the WebView and the back-press handler
        // are all left unset.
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
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (getActivity() != null && isAdded() && firstLoad) {
                        setLoadingVisible(false);
                        firstLoad = false;
                    }
                    // Case-insensitive substring check: a finished URL ending in
                    // /beneficiaires/views/compteindividu.aspx?id=3 matches the second entry and
                    // saves /Beneficiaires/Views/CompteIndividu.aspx, so the next load goes to
                    // /Beneficiaires/Connexion.aspx.
                    for (String path : profilePaths) {
                        if (url.toLowerCase().contains(path.toLowerCase())) {
                            saveProfileChoice(path);
                            break;
                        }
                    }
                    webView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });

            String loginPath = resolveLoginPath();
            // An empty login path loads the note URL itself; otherwise the path is appended, for
            // example the note URL followed by /Partenaires/Connexion.aspx.
            String targetUrl = (loginPath == null || loginPath.length() == 0) ? note.getUrl() : note.getUrl() + loginPath;
            webView.loadUrl(targetUrl);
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
}
