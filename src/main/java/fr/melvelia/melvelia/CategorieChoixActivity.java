/*
 * Shows every stored category in a three-column grid and lets the user toggle them before saving.
 * onCreate loads the list once from the filter DAO and hands that list to the adapter, so item
 * clicks flip flags in place and then redraw the grid and update the Validate button. Validating
 * writes the whole list back, returns RESULT_OK and marks the first-time choice as done; choosing
 * later leaves through the back path without saving.
 */
package fr.melvelia.melvelia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.Filter;

import utils.AppPrefs;

import ui.adapters.CategoryListAdapter;

public class CategorieChoixActivity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Loaded once in onCreate; click toggles and the final save both act on this same list.
     */
    private List<Filter> categories;
    private AppCompatButton validateButton;
    private CategoryListAdapter adapter;

    /**
     * Validate is enabled only while at least one category is chosen. An empty list leaves it
     * disabled.
     */
    private void updateValidateButton() {
        boolean enabled = false;
        for (Filter category : categories) {
            if (category.isChosen()) {
                enabled = true;
                break;
            }
        }
        validateButton.setEnabled(enabled);
    }

    /**
     * Writes back every category, chosen or not, so that each row's flag matches the screen.
     */
    private void submitChoices() {
        MyApplication.getDatabase().filterDao().updateAll(categories);
        setResult(RESULT_OK);
        finish();
        // This runs after finish(), which only schedules the close, so the preference is still
        // written.
        AppPrefs.putString(this, "user_first_time_choice", "false");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_later:
                // The back path sets no result, so the caller gets RESULT_CANCELED, and the stored
                // flags and the first-time preference stay as they were.
                onBackPressed();
                break;
            case R.id.validate_choice:
                submitChoices();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorie_choix);

        TextView chooseLaterView = findViewById(R.id.choose_later);
        chooseLaterView.setOnClickListener(this);

        validateButton = findViewById(R.id.validate_choice);
        validateButton.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.list_cat_mob);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        categories = MyApplication.getDatabase().filterDao().getAll();

        adapter = new CategoryListAdapter(categories, this);
        adapter.setOnItemClickListener(new CategoryListAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(int id_categorie_mobile) {
                // Toggle the selection of the clicked category
                for (Filter category : categories) {
                    // Categories are matched by id. Only the first category with that id is
                    // toggled.
                    if (category.getId() == id_categorie_mobile) {
                        category.setChosen(!category.isChosen());
                        break;
                    }
                }
                Log.d("DEBUG_DD", "id_categorie_mobile :" + id_categorie_mobile);
                // Every cell is redrawn because the adapter is not told which position changed.
                adapter.setItems(categories);
                adapter.notifyDataSetChanged();
                updateValidateButton();
            }
        });
        recyclerView.setAdapter(adapter);

        // The initial state comes from flags already stored, so a user who chose before can
        // validate at once.
        updateValidateButton();
    }
}
