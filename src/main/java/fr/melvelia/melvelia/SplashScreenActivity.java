/*
 * Entry screen that shows a fading loading spinner, copies any notification target from the launch
 * intent into static fields of MainActivity, and, when a network connection is reported, asks
 * ApiClient to load the global catalog. If the load succeeds, the listener passed to ApiClient
 * hides the spinner and moves on to MainActivity. If it fails, the listener hides the spinner and
 * shows an error toast, leaving the user on this screen. Without a connection, only a toast
 * appears and the spinner keeps showing.
 */
package fr.melvelia.melvelia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.model.Catalog;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Kept in fields so the client and its callback stay referenced while the asynchronous load
     * runs.
     */
    private ApiClient dataLoader;
    private ApiClient.ResponseListener dataListener;
    private View loadingSpinner;

    private void showDataError(){
        Toast.makeText(this,"Erreur de la récupération des données de l'application", Toast.LENGTH_LONG).show();
    }

    private void loadGlobalData(){
        this.dataLoader = new ApiClient(this);
        this.dataListener =  new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Catalog catalog) {
                Log.d("TEST_ASYNC_DATA","SplashScreenActivity getGlobalData onSuccess");
                setLoadingVisible(false);
                startMainActivity();
            }

            @Override
            public void onError(Catalog catalog) {
                Log.d("TEST_ASYNC_DATA","SplashScreenActivity getGlobalData onError");
                setLoadingVisible(false);
                showDataError();
            }
        };
        this.dataLoader.loadGlobalData(this.dataListener);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if(extras.get("id") != null && extras.get("type_data") != null) {
                String type_data = extras.getString("type_data");
                // Both extras must be present. The id is read as a string and parsed, so a
                // non-numeric value such as "abc" throws NumberFormatException here.
                Integer id =Integer.valueOf(extras.getString("id"));
                // These statics are the hand-off to MainActivity, so they must be set before
                // startMainActivity runs.
                MainActivity.notifDataType=type_data;
                MainActivity.notifDataId=id;
            }
        }
    }

    /**
     * Shows or hides the loading spinner with a fade animation.
     */
    private void setLoadingVisible(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set before the fade starts and set again when it ends. The alpha animates
        // from its current value to 1 when showing or to 0 when hiding.
        loadingSpinner.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        loadingSpinner.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadingSpinner.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public boolean isNetworkAvailable() {
        boolean isAvailable = false;
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    public void startMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        // finish() removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before findViewById can return the spinner, and the extras are
        // read before any navigation can start.
        setContentView(R.layout.activity_splash);
        readIntentExtras();

        loadingSpinner = findViewById(R.id.loading_spinner);

        setLoadingVisible(true);

        if(isNetworkAvailable()) {
            this.loadGlobalData();
        }else{
            Toast.makeText(this,"Aucune connexion internet...", Toast.LENGTH_LONG).show();
        }
    }
}
