/*
 * Lists the colleges stored in the local database and either records the tapped one as the single
 * selected college or lets the user skip. RESULT_OK or RESULT_CANCELED tells the caller whether
 * anything changed.
 */
package fr.melvelia.melvelia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.CollegeAdapter;

import app.model.Contact;

public class MenuCollegeChoixActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Keeps at most one selected college. A different id deactivates the current one and activates
     * the row whose id equals collegeId, which must exist. Picking the already selected id changes
     * nothing but still returns RESULT_OK.
     */
    private void selectCollege( int collegeId) {

        Contact currentCol = MyApplication.getDatabase().collegeDao().getSelected();
        // Clears the old flag first, so the two rows are never both marked selected.
        if(currentCol!=null && currentCol.getId()!=collegeId){
            currentCol.setSelected(false);
            MyApplication.getDatabase().collegeDao().update(currentCol);
        }
        // Also true when nothing was selected yet, so the first pick only sets a flag.
        if (currentCol == null || currentCol.getId() != collegeId) {
            currentCol = MyApplication.getDatabase().collegeDao().getById(collegeId);
            currentCol.setSelected(true);
            MyApplication.getDatabase().collegeDao().update(currentCol);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the skip link is handled. RESULT_CANCELED is set before onBackPressed finishes the
        // activity, so the caller sees a cancel.
        switch(v.getId()){
            case R.id.choose_later:
                setResult(RESULT_CANCELED);
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_college_choix);

        TextView skipTextView = findViewById(R.id.choose_later);
        skipTextView.setOnClickListener(this);

        //set recyclerview
        RecyclerView rvList = findViewById(R.id.list_college);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Runs on the main thread, which the database built with allowMainThreadQueries permits.
        List<Contact> allCols = MyApplication.getDatabase().collegeDao().getAll();
        CollegeAdapter adapter = new CollegeAdapter(allCols, this);
        adapter.setOnCollegeSelectedListener(new CollegeAdapter.OnCollegeClickListener() {
            @Override
            public void onCollegeSelected(int rank) {
               // The adapter's value is passed straight on as the college id.
               selectCollege( rank);
            }
        });
        rvList.setAdapter(adapter);

    }
}
