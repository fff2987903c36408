/*
 * Shows one category's records in a vertical list that is filled from two sources. startLoadTask
 * runs LoadDataTask, which reads the secondary database for the type and category off the main
 * thread and replaces the list through showItems. For "agendas" only, initLoader adds an
 * ApiClient. Scrolling to the end then requests further pages from offset through loadData, and
 * its callback appends them with appendItems. offset, pageSize, hasMore, loading and resetPending
 * are the shared paging state that decides where the next request starts and whether the list is
 * cleared first.
 */
package app.briririx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.model.Catalog;
import app.model.EventDates;
import app.model.Filter;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import ui.adapters.DataListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataListFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private DataListAdapter adapter;
    /**
     * Shared with the adapter: showItems swaps in the task's list, and appendItems adds to
     * whichever list is current.
     */
    private List<Object> items=new ArrayList<>();
    private int position;
    private int categoryId;

    private Filter category;

    /**
     * Gates scroll-triggered loads. It is cleared before each scroll request and set again only
     * when a response brings at least one item, so an empty page stops further scroll loads.
     */
    private boolean hasMore=true;
    private LinearLayoutManager layoutManager;
    int visibleItemCount;
    int firstVisibleItem;
    int totalItemCount;
    private int backgroundColor;

    private LinearLayout errorZone;
    private TextView noResultText;
    private String type;

    private LoadDataTask loadTask;
    private LoadDataTask.OnDataLoadedListener loadListener;
    private View loadingSpinner;
    /**
     * Starts past the first page of ten. onViewCreated sets it to 10 again for agendas, and
     * resetOffset sets it to 0 for a retry.
     */
    private int offset=10;
    int pageSize=10;
    private ArrayList<EventDates> loadedItems=new ArrayList<>();
    private ApiClient dataLoader;
    private ApiClient.ResponseListener loadCallback;

    /**
     * When true, the next appended page clears the list first. Scroll loads set it to false;
     * resetOffset sets it to true.
     */
    private boolean resetPending=true;
    /**
     * Prevents overlapping network requests; loadData sets it, and either callback clears it.
     */
    private boolean loading=false;

    private void resetOffset(){
        offset=0;
        resetPending=true;
    }

    private void showItems(List<Object> items){
        this.items=items;
        adapter.setItems(this.items);
        adapter.notifyDataSetChanged();
        showLoading(false);
        noResultText.setVisibility(this.items.size()==0 ? View.VISIBLE : View.GONE);
    }

    private void appendItems(ArrayList<EventDates> items){

        // Example: after a retry, resetOffset has made this true, so the old rows are dropped and
        // the list holds only the page loaded from offset 0.
        if(resetPending){
            this.items.clear();
            adapter.notifyDataSetChanged();
            resetPending=false;
        }
        int sz=items.size();

        if(sz>0){
            for(int i=0; i<sz; i++){
                this.items.add(items.get(i));
            }
            // offset advances by one page only when rows arrived; with offset 10 and ten rows it
            // becomes 20, while an empty response leaves it unchanged.
            advanceOffset();
            hasMore=true;
            adapter.notifyDataSetChanged();
        }
        // The no-result text is shown whenever the adapter has no rows after the append.
        if(adapter.getItemCount()==0){
            noResultText.setVisibility(View.VISIBLE);
        }
    }

    private void initLoader(){
        dataLoader = new ApiClient(getActivity());
        loadCallback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Catalog result) {
                // A response is applied only while getActivity() is non-null and isAdded() is true.
                if(getActivity()!=null && isAdded()) {
                    // The received dates replace loadedItems and are appended, then loading is
                    // cleared so the next scroll can request again.
                    loadedItems = result.getDates();
                    appendItems(loadedItems);
                    loading=false;
                    showLoading(false);
                }
            }

            @Override
            public void onError(Catalog result) {
                if(getActivity()!=null && isAdded()) {
                    // Only onError shows errorZone, so its retry click is reached only on the
                    // agendas path, where dataLoader exists.
                    errorZone.setVisibility(View.VISIBLE);
                    showLoading(false);
                    noResultText.setVisibility(View.GONE);
                    loading=false;
                }
            }
        };
    }

    public static DataListFragment newInstance(int position,int categoryId,String type) {
        DataListFragment fragment = new DataListFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_BUNDLE_POSITION_FRAGMENT", position);
        args.putInt("KEY_BUNDLE_ID_CATEGORIE_MOBILE", categoryId);
        args.putString("KEY_BUNDLE_TYPE_DATA",type);

        fragment.setArguments(args);

        fragment.position=position;
        fragment.categoryId=categoryId;
        fragment.type=type;
        return fragment;
    }

    private void loadData(boolean reset) {
        // Returns silently while a request is pending or the fragment is detached. Both callers
        // run only after initLoader has created dataLoader for "agendas".
        if(getActivity() != null && !loading) {
            loading = true;
            showLoading(true);
            noResultText.setVisibility(View.GONE);
            // The reset happens before the request, so offset 0 is sent and the next append clears
            // the list.
            if (reset) resetOffset();
            dataLoader.loadAgendas(offset, pageSize, categoryId, loadCallback);
        }
    }

    private void showLoading(boolean showLoading) {
        // The list and the spinner swap visibility at once; the alpha animation then fades the
        // spinner, and its end listener reapplies the same visibility.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        recyclerView.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        loadingSpinner.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        loadingSpinner.animate().setDuration(shortAnimTime).alpha(
            showLoading ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadingSpinner.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void advanceOffset(){
        offset+=pageSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_list_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // AsyncTask.cancel returns false when the task has already finished, and the reference is
        // then kept; a cancelled task does not call onPostExecute.
        if(loadTask!=null)
            if(loadTask.cancel(true))
                loadTask=null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("KEY_BUNDLE_POSITION_FRAGMENT", position);
        outState.putInt("KEY_BUNDLE_ID_CATEGORIE_MOBILE", categoryId);
        outState.putString("KEY_BUNDLE_TYPE_DATA", type);
        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {

        // After recreation, the restored values override the fields set by newInstance.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("KEY_BUNDLE_POSITION_FRAGMENT");
            categoryId = savedInstanceState.getInt("KEY_BUNDLE_ID_CATEGORIE_MOBILE");
            type = savedInstanceState.getString("KEY_BUNDLE_TYPE_DATA");
        }

        errorZone = view.findViewById(R.id.failed_get_datas_zone);
        errorZone.setOnClickListener(this);
        errorZone.setVisibility(View.GONE);

        noResultText = view.findViewById(R.id.no_result_text);
        noResultText.setVisibility(View.GONE);

        if(type.equals("actus")){
            category=MyApplication.getDatabase().filterDao().getById(categoryId);

            // Only "actus" lists take the category's colour; a missing category leaves
            // backgroundColor at 0.
            if(category!=null)
                backgroundColor= Color.parseColor(category.getColor());
        }

        // 0 means no colour was set above, so the grey background is used, as it is for every
        // agendas list.
        if(backgroundColor==0) {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.color_gris_background);
        }

        loadListener = new LoadDataTask.OnDataLoadedListener() {
            @Override
            public void onResult(List<Object> items) {
                // The task may finish after the fragment is removed; isAdded stops the view update
                // in that case.
                if(isAdded()) {
                    showItems(items);
                }
            }
        };

        loadingSpinner = view.findViewById(R.id.loading_spinner);

        recyclerView = view.findViewById(R.id.recyclerView_data);
        recyclerView.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DataListAdapter(items,getContext());
        adapter.setThemeColor(backgroundColor);
        adapter.setOnItemClickListener(new DataListAdapter.DataItemClickListener() {
            @Override
            public void onAgendaClick(int id) {
                if (getActivity() != null) {
                    // The host must be a MainActivity, or this cast throws.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.openDataDetails("agendas", id,categoryId);
                }
            }

            @Override
            public void onActusClick(int id) {
                if (getActivity() != null) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.openDataDetails("actus", id,categoryId);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        startLoadTask(); // automatically loads data

        if(type.equals("agendas")){
            // Runs after startLoadTask, so the local list loads for both types while network
            // paging is set up only for agendas; the first scroll request is sent with offset 10.
            initLoader();
            offset=10;
            loading=false;
            hasMore=true;

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Only downward scrolls can trigger paging.
                    if(dy>0){
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                        // True when the last row is visible. Example: first visible 5, with 5
                        // visible and 10 in total, gives 10 >= 10 and one request. hasMore turns
                        // false before the call, so further scroll events do not repeat it.
                        if (hasMore && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                            hasMore = false;
                            // Scroll pages are appended to the rows already shown rather than
                            // replacing them.
                            resetPending = false;
                            loadData(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only logs when getView() is null. A running task is cancelled before a new one is started.
     */
    public void startLoadTask() {
        if (getView() != null) {
            showLoading(true);
            if (loadTask != null) {
                if (loadTask.cancel(true)) {
                    loadTask = null;
                }
            }
            // A new task is built each time, because an AsyncTask can execute only once.
            loadTask = new LoadDataTask();
            loadTask.setCategoryId(categoryId);
            loadTask.setType(type);
            loadTask.setListener(loadListener);
            // The result is delivered on the main thread to loadListener, which passes it to
            // showItems.
            loadTask.execute();
        } else {
            Log.e("ERROR", "DataListFragment initDataFragment called but view is NULL");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.failed_get_datas_zone:
                errorZone.setVisibility(View.GONE);
                loadData(true);
                break;
        }
    }

    /**
     * Static, so it holds no implicit fragment reference; it reaches the fragment only through the
     * listener set before execute.
     */
    private static class LoadDataTask extends AsyncTask<Void, Integer, List<Object>> {
        private int categoryId;
        private String type;
        private OnDataLoadedListener listener;
        interface OnDataLoadedListener {
             void onResult(List<Object> items) ;
        }
        @Override
        protected List<Object> doInBackground(Void... voids) {
            List<Object> items=new ArrayList<>();

            // A type other than the two handled returns an empty list, which showItems turns into
            // the no-result text.
            switch (type) {
                case "agendas":
                    items.addAll(MyApplication.getSecondaryDatabase().agendaDao().findAllById(categoryId));
                    break;

                case "actus":
                    items.addAll(MyApplication.getSecondaryDatabase().actuDao().findAllById(categoryId));
                    break;

                default:
                    break;
            }

            return items;
        }

        @Override
        protected void onPostExecute(List<Object> result) {
            listener.onResult(result);
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setListener(OnDataLoadedListener listener) {
            this.listener = listener;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
