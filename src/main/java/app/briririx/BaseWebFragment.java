/*
 * Shows a web page for a note looked up by its code. The subclass sets url to the code, or
 * onViewCreated restores a saved one after recreation. The code finds the Note through the
 * database's noteDao and loads the note's own address in the WebView. A spinner shows until the
 * first page finishes, links open inside the WebView, and downloads go to another app through an
 * ACTION_VIEW intent. Back presses first walk the WebView history.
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

import listener.BackPressListener;
import app.model.Note;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;

public class BaseWebFragment extends Fragment {

    /**
     * Holds a note code rather than a web address; onSaveInstanceState keeps it so a recreated
     * fragment finds the same note.
     */
    protected String url;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Stays true until the first onPageFinished, so only that first finished page hides the
     * spinner.
     */
    private boolean firstLoad = true;

    // Fades the progress spinner in or out.
    private void showProgress(final boolean show) {
        // Visibility is set at once and set again when the alpha fade ends, so the spinner settles
        // in the requested state after the platform's short animation time.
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
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarDefault();
        }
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

        // With no note for this code, progressBar and webView are never looked up and no back
        // handler is registered.
        Note thisNote = MyApplication.getDatabase().noteDao().findByCode(url);
        if (thisNote != null) {
            progressBar = view.findViewById(R.id.loading_page_webview);
            webView = view.findViewById(R.id.webview_content);

            showProgress(true);
            // Reset here so that in a recreated view, the first finished page hides the spinner
            // again.
            firstLoad = true;
            webView.getSettings().setJavaScriptEnabled(true);
            // The WebView stays invisible until onPageFinished shows it, so only the spinner is
            // seen while the page loads.
            webView.setVisibility(View.INVISIBLE);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The spinner is only touched while the fragment is attached, since
                    // showProgress reads resources; the WebView is made visible either way.
                    if (getActivity() != null && isAdded()) {
                        if (firstLoad) {
                            showProgress(false);
                            firstLoad = false;
                        }
                    }
                    webView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load each link itself instead of handing it
                    // to another app.
                    return false;
                }
            });
            webView.loadUrl(thisNote.getUrl());
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // The download address is passed to whatever app handles ACTION_VIEW for it;
                    // the WebView downloads nothing itself.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            if (getActivity() != null) {
                ((MainActivity) getActivity()).setBackPressHandler(new BackPressListener() {
                     @Override
                     public boolean allowBackPress() {
                        // While the WebView has history it steps back and answers false; with no
                        // history it answers true, allowing the back press.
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
}
