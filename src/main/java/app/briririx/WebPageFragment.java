/*
 * Shows the web page of the selected college, stored as a Contact. onViewCreated finds the spinner
 * and WebView, calls loadPage, and registers a back handler that walks the WebView history first.
 * With no selected contact, loadPage asks MainActivity to open the college choice. Otherwise it
 * configures the WebView, loads the contact's address and hides the spinner after the first page
 * finishes.
 */
package app.briririx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import listener.BackPressListener;
import app.model.Contact;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;

public class WebPageFragment extends Fragment {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Saved and restored under the same key as in BaseWebFragment; loadPage takes its address from
     * the contact instead.
     */
    private String url;
    /**
     * Stays true until the first onPageFinished after loadPage, so only that page hides the
     * spinner.
     */
    private boolean firstLoad = true;

    public static WebPageFragment newInstance() {
        return new WebPageFragment();
    }

    // Fades the progress spinner in or out.
    private void showProgress(final boolean show) {
        // Visibility is set at once and again when the fade over the short animation time ends.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("BUNDLE_CODE_URL", url);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("BUNDLE_CODE_URL");
        }
        progressBar = view.findViewById(R.id.loading_page_webview);
        webView = view.findViewById(R.id.webview_content);

        loadPage();

        if (getActivity() != null) {
            ((MainActivity) getActivity()).setBackPressHandler(new BackPressListener() {
                @Override
                public boolean allowBackPress() {
                    // While the WebView has history it steps back and answers false; once it has
                    // none it answers true.
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return false;
                    }
                    return true;
                }
            });
        }
    }

    public void loadPage() {
        // Read each time loadPage runs, so the next call picks up a newly chosen college.
        Contact contact = MyApplication.getDatabase().collegeDao().getSelected();
        if (contact == null) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).openCollegeChoice();
            }

        }else {
            // contact.getUrl() is the address loaded below. When it is null, nothing is loaded
            // and the spinner is never shown.
            String pageUrl = contact.getUrl();
            if (pageUrl != null) {
                showProgress(true);
                // Reset on every load, so a repeated loadPage hides the spinner again after its
                // first finished page.
                firstLoad = true;
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setVisibility(View.INVISIBLE);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The spinner and the WebView are only touched while the fragment is
                        // attached, since showProgress reads resources; a page that finishes after
                        // detach leaves the WebView invisible.
                        if (getContext() != null && isAdded())  {
                            if (firstLoad) {
                                showProgress(false);
                                firstLoad = false;
                            }

                            webView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // False keeps every link inside the WebView.
                        return false;
                    }
                });

                // Together with overview mode and a wide viewport below, this makes the page start
                // zoomed out to fit its width on screen.
                webView.setInitialScale(1);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);

                webView.loadUrl(pageUrl);
            }
        }
    }

}
