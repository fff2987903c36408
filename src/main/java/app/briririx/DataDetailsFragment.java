package app.briririx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import fr.melvelia.melvelia.DataDetailsActivity;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;
import app.model.EventDates;
import app.model.ExtraInfo;
import ui.HtmlImageGetter;
import utils.AppPrefs;

public class DataDetailsFragment extends Fragment implements View.OnClickListener {
    private TextView headerView, contentView;
    private int position, idData, ctmId;
    private View    loadingSpinner;
    private String typeData;

    private TextView    titleView,
            dateView,
            publicView;
    private ImageView   imageView;
    // zone cliquable pour partager URL de la page
    private View                shareIcon;
    private String              shareText;    // URL / lien partagé par share


    /*** ***/
    // charge données
    private void showData(Object newData){
        // The page was left before the load ended: there is nothing to show it in.
        if(getActivity() == null) return;
        ((DataDetailsActivity)getActivity()).getStatusColor();

        // Every text starts as "" so the length checks below still work when neither branch
        // matches. For a null result, the share icon and image are hidden, and the date, public
        // name, header and content become invisible.
        String image, title, date, headerText, contentText, publicName, nextEvents = "";
        image = title = date = headerText = contentText = publicName = shareText = "";

        // on récupère les données et l'url de partage
        if(newData instanceof ExtraInfo){
            // récupération des données
            image   = ((ExtraInfo) newData).getImageUrl();
            title   = ((ExtraInfo) newData).getTitle();
            // récupération et formatage de la date (première lettre en majuscule)
            date = ((ExtraInfo) newData).getPublicationDate();
            // The guard keeps substring(0, 1) from running on an empty string. The first character
            // is upper-cased after formatting.
            if(date.length() > 0 ){
                date = AppPrefs.formatDate(date);
                date = date.substring(0, 1).toUpperCase() + date.substring(1);
            }

            headerText  = ((ExtraInfo) newData).getSummary();
            contentText = ((ExtraInfo) newData).getContent();
            shareText = ((ExtraInfo) newData).getSiteLink();   // URL de partage
        }
        else if(newData instanceof EventDates){
            // récupération des données
            image   = ((EventDates) newData).getImageUrl();
            title   = ((EventDates) newData).getTitle();
            date = ((EventDates)newData).formatPeriod(getContext());
            publicName = ((EventDates) newData).getPublicName();
            contentText = ((EventDates)newData).getDescription();
            shareText = ((EventDates) newData).getSiteLink();
            // si la date du prochain événement est renseignée, on l'affiche
            if(((EventDates) newData).getNextDate() != null
                    && ((EventDates) newData).getNextDate().length() > 0)
                nextEvents = " - " + ((EventDates) newData).getNextDate();
        }

        // on décide s'il faut cacher certaines zones si vides,
        // et affiche si les données le permettent
        if(shareText.length() == 0)
            shareIcon.setVisibility(View.GONE);     // on masque l'icone si l'URL de partage est vide
        else shareIcon.setVisibility(View.VISIBLE);

        // IMAGE
        if(image.length() > 0){
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(image).into(imageView);
        }
        else imageView.setVisibility(View.GONE);

        // nom Publique
        if(publicName.length() > 0){
            // Unlike the image and share icon, empty text fields are made INVISIBLE, so they keep
            // their layout space.
            publicView.setText(publicName);
            publicView.setVisibility(View.VISIBLE);
        }
        else publicView.setVisibility(View.INVISIBLE);

        // TITRE
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);

        // DATE
        if(date.length() > 0){

            // The next date is appended only when a date is shown, e.g. date D with next date N
            // reads "D - N".
            date = date + nextEvents;
            dateView.setText(date);
            dateView.setVisibility(View.VISIBLE);
        }else dateView.setVisibility(View.INVISIBLE);

        // HEADER
        if(headerText != null
                && headerText.length() > 0){
            headerView.setVisibility(View.VISIBLE);
            HtmlImageGetter htmlImageGetter = new HtmlImageGetter(getContext(),headerView );
            headerView.setText(Html.fromHtml(headerText,htmlImageGetter,null));
            headerView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else{
            headerView.setVisibility(View.INVISIBLE);
            // Without the movement method, links in the HTML are not clickable. It is removed when
            // the field is empty.
            headerView.setMovementMethod(null);
        }

        // CONTENT
        if(contentText != null
                && contentText.length() > 0){
            contentView.setVisibility(View.VISIBLE);
            HtmlImageGetter htmlImageGetter = new HtmlImageGetter(getContext(),contentView );
            contentView.setText(Html.fromHtml(contentText,htmlImageGetter,null));
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else{
            contentView.setVisibility(View.INVISIBLE);
            contentView.setMovementMethod(null);
        }

        // The spinner is hidden only here, so a null result still ends the loading state.
        setLoading(false);
    }

    /**
     * Arguments go into both the bundle and the fields. The fields are lost when the fragment is
     * recreated, and onViewCreated restores them from the saved state, not from the bundle.
     */
    public static DataDetailsFragment newInstance(int position, int id, String type, int ctmId ){
        DataDetailsFragment frag = new DataDetailsFragment();

        // Supply val input as an argument.
        Bundle args = new Bundle();
        args.putInt("KEY_BUNDLE_POSITION_FRAGMENT", position);
        args.putInt("KEY_BUNDLE_ID_DATA", id);
        args.putString("KEY_BUNDLE_TYPE_DATA", type);
        args.putInt("KEY_BUNDLE_CTM_ID", ctmId);
        frag.setArguments(args);

        // on enregistre aussi les paramètres de l'événement en variables de classe
        frag.position= position;
        frag.idData = id;
        frag.typeData = type;
        frag.ctmId = ctmId;
        return frag;
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.data_details_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the same four keys that onViewCreated reads back, so the key strings must stay
        // identical in both places.
        outState.putInt("KEY_BUNDLE_POSITION_FRAGMENT", position);
        outState.putInt("KEY_BUNDLE_ID_DATA", idData);
        outState.putString("KEY_BUNDLE_TYPE_DATA", typeData);
        outState.putInt("KEY_BUNDLE_CTM_ID", ctmId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // On récupère les dernières valeurs si la page a subi une destruction
        if(savedInstanceState != null){
            position = savedInstanceState.getInt("KEY_BUNDLE_POSITION_FRAGMENT");
            idData = savedInstanceState.getInt("KEY_BUNDLE_ID_DATA");
            typeData = savedInstanceState.getString("KEY_BUNDLE_TYPE_DATA");
            ctmId = savedInstanceState.getInt("KEY_BUNDLE_CTM_ID");
        }

        loadingSpinner = view.findViewById(R.id.loading_spinner);

        imageView = view.findViewById(R.id.image_data_detail);

        titleView = view.findViewById(R.id.titre_data_detail);
        // Text views start GONE. showData later sets them VISIBLE or INVISIBLE, so they appear
        // only once data has been shown.
        titleView.setVisibility(View.GONE);

        dateView = view.findViewById(R.id.date_data_detail);
        dateView.setVisibility(View.GONE);

        publicView = view.findViewById(R.id.public_data_detail);
        publicView.setVisibility(View.GONE);

        headerView = view.findViewById(R.id.content_header_data_detail);
        headerView.setVisibility(View.GONE);

        contentView = view.findViewById(R.id.content_data_detail);
        contentView.setVisibility(View.GONE);

        // Icon for back  + SHARE
        view.findViewById(R.id.back_arrow_icon).setOnClickListener(this);
        shareIcon = view.findViewById(R.id.share_icon);
        shareIcon.setOnClickListener(this);
        shareIcon.setVisibility(View.GONE);

        // Pour la première page (position 0), on charge immédiatement les données
        if(this.position == 0)
            loadData();
    }

    public void loadData(){
        Log.d("DEBUG_NOTIF", "DataDetailsFragment initDataFragment called !");
        // When getView() is null the load is skipped, only an error is logged, and the spinner is
        // not shown.
        if(getView()!=null) {
            setLoading(true);
            // A new task is created per call, since an AsyncTask instance can run only once.
            DataLoadTask task = new DataLoadTask();
            task.setType(typeData);
            task.setId(idData);
            task.setListener(new DataLoadTask.DataLoadListener() {
                @Override
                public void onDataLoaded(Object data) {
                    showData(data);
                }
            });
            task.execute();
        }
        else
            Log.e("ERROR", "DataDetailsFragment initDataFragment called but view is NULL");
    }

    /**
     * Static nested class. The fragment is reached only through the listener set on it.
     */
    private static class DataLoadTask extends AsyncTask<Void, Integer, Object> {
        private String          type;
        private int             id;
        private DataLoadListener listener;

        interface DataLoadListener {
            void onDataLoaded(Object data);
        }

        @Override
        protected Object doInBackground(Void... voids) {
            // "agendas" reads from agendaDao and "actus" from actuDao. Any other type yields null,
            // which showData renders with every field empty.
            switch (type){
                case "agendas":
                    return MyApplication.getDatabase().agendaDao().findById(id);

                case "actus":
                    return MyApplication.getDatabase().actuDao().findById(id);

                default:
                    return null;
            }
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setListener(DataLoadListener listener){
            this.listener = listener;
        }

        @Override
        protected void onPostExecute(Object object){
            // Runs on the main thread, so showData may update views directly.
            this.listener.onDataLoaded(object);
        }
    }

    /***
     * Affiche ou masque le spinner de chargement avec une animation de fondu
     ***/

    private void setLoading(boolean loading){
        // The fade length comes from the platform short animation time.
        int animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        loadingSpinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        loadingSpinner.animate()
                .setDuration(animationDuration)
                .alpha(loading ? 1.0f : 0.0f)
                .setListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The final visibility is applied again when the fade ends. Each call
                        // replaces the previous listener.
                        loadingSpinner.setVisibility(loading ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /** partage **/
    // share
    private void shareContent(){
        if(getActivity() != null){
            if(shareText != null
                    && shareText.length() > 0){
                // Nothing is shared when getActivity() is null or the text is empty. The text goes
                // out as plain text.
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("text/plain")
                        .setText(shareText)
                        .startChooser();
            }
        }
    }

    // retour à la page précédente ou partage du lien
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_icon:
                shareContent();
                break;

            case R.id.back_arrow_icon:
                // The back arrow acts only when getParentFragment() is a DataDetailsFragment2.
                // Otherwise the click does nothing.
                if(getParentFragment() instanceof DataDetailsFragment2)
                    ((DataDetailsFragment2) getParentFragment()).showPreviousPage();

                break;
        }
    }
}
