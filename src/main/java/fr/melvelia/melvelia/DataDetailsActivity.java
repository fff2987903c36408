/*
 * Hosts a details screen. It reads a data type, a data id and a category id from the launching
 * intent, tints the status bar with the category's colour when the type is "actus", and shows a
 * details fragment built from those values. onNewIntent repeats the same path, so a reused
 * instance can switch to other data. Fragments are tagged by class name in the back stack, and
 * back closes the activity once only one entry is left.
 */
package fr.melvelia.melvelia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.briririx.DataDetailsFragment2;

import listener.BackPressListener;

import app.model.Filter;

import utils.AppPrefs;

import theme.ThemeHelper;

public class DataDetailsActivity extends AppCompatActivity {

    private FirebaseAnalytics analytics;
    /**
     * Undarkened colour parsed from the category, while the bar shows the darkened one; it stays 0
     * until a parse succeeds.
     */
    private int statusColor;

    protected BackPressListener backPressHandler;

    private void applyStatusBarColor(int color) {
        Window window = getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        color = AppPrefs.darkenColor(color, 0.8f);
        window.setStatusBarColor(color);
    }

    private void readIntentExtras(Intent intent, boolean restart) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;

        // Both keys must be present. A missing category id is read as 0 by getInt, and
        // applyCategoryColor then skips the colour step.
        if (extras.get("EXTRA_TYPE_DATA") == null || extras.get("EXTRA_ID_DATA") == null) {
            return;
        }

        String dataType = extras.getString("EXTRA_TYPE_DATA");
        int idData = extras.getInt("EXTRA_ID_DATA");
        int categoryId = extras.getInt("EXTRA_CTM_ID");

        if (dataType != null && dataType.equals("actus")) {
            applyCategoryColor(categoryId);
        }

        showFragment(DataDetailsFragment2.newInstance(dataType, idData, categoryId));
    }

    private void applyCategoryColor(int categoryId) {

        if (categoryId <= 0) {
            return;
        }
        Filter category = MyApplication.getDatabase().filterDao().getById(categoryId);
        if (category != null) {
            String color = category.getColor();
            try {
                // An unparseable colour string is caught below, leaving both the bar and
                // statusColor unchanged.
                statusColor = Color.parseColor(color);
                applyStatusBarColor(statusColor);
            } catch (IllegalArgumentException e) {
                // Invalid color
            }
        }
    }

    public int getStatusColor() {
        return statusColor;
    }
    public void setBackPressHandler(BackPressListener handler) {
        this.backPressHandler = handler;
    }

    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        String tag = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();

        // With class names as tags, a second fragment of the same class is not stacked. Popping
        // with flag 0 keeps the existing entry, and the new instance with its arguments is
        // discarded.
        if (fm.findFragmentByTag(tag) != null) {
            fm.popBackStack(tag, 0);
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_zone, fragment, tag);
            ft.addToBackStack(tag);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        // The first fragment is itself a back-stack entry, so a count of 1 means only it remains;
        // finishing avoids popping to an empty container.
        if (count <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_details);
        ThemeHelper.apply(this);

        analytics = FirebaseAnalytics.getInstance(this);
        readIntentExtras(getIntent(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent, true);
    }
}
