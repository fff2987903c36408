/*
 * Sends the app's remote API calls and stores what comes back. Each public load or update method
 * fills a string parameter map and passes it, with a method name and a JsonCallback, to
 * sendRequest, which builds an ApiRequest and queues it through the shared RequestManager. The
 * loading callbacks turn the JSON reply into model objects, write them through MyApplication's
 * DAOs, and then report a Catalog to the listener held in callbackRef. That single field is
 * reassigned by each load and update call, so whichever call ran last decides which listener hears
 * about a response. In the three loading callbacks, a JSONException ends in onError(null) rather
 * than onSuccess.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import app.attrs.RequestManager;
import app.model.Catalog;
import app.model.Contact;
import app.model.EventDates;
import app.model.EventSheet;
import app.model.ExtraInfo;
import app.model.Filter;
import app.model.GridCell;
import app.model.Note;
import app.model.NumericRange;
import app.model.Tag;

import fr.melvelia.melvelia.MyApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Server method names, one per request kind. Each one is passed to sendRequest as apiMethod,
     * where it also becomes the queue tag, and it appears in the log lines. They are public and
     * static but not final, so other code could replace a value before a request is built.
     */
    public static String globalDataMethod = "getGlobalData";
    public static String registrationMethod = "updateRegistration";
    public static String contactFormMethod = "contactForm";
    public static String catSubscriberMethod = "updateCatSubscriber";
    public static String briririxMethod = "getBriririxData";
    public static String agendaMethod = "getAgendaData";

    /**
     * Held weakly so this client does not keep a Context alive. Once the reference is cleared,
     * sendRequest logs the method name and sends nothing, and no listener method is called for
     * that request.
     */
    private WeakReference<Context> contextRef;

    public ApiClient(Context context) {

        // Only the weak reference is kept, so requests go out only while something else still
        // holds the Context.
        contextRef = new WeakReference<>(context);
    }

    /**
     * Result channel for every request in this class. Each handler calls onSuccess with a newly
     * built Catalog, which may carry no data, and calls onError only with null, never with a
     * Catalog.
     */
    public interface ResponseListener {
        void onSuccess(Catalog catalog);
        void onError(Catalog catalog);
    }

    /**
     * Per-request hook handed to ApiRequest. Each public method supplies an anonymous one that
     * parses the reply, writes to the database where needed, and then notifies the listener read
     * from callbackRef.
     */
    public interface JsonCallback {
        void onResponse(JSONObject response);
    }

    /**
     * Shared by all requests made through this instance and overwritten at the start of each load
     * or update call. A handler reads it only when its response arrives, so when two requests are
     * in flight, both results go to the listener that was set last. Because it is held weakly, a
     * collected listener only produces a log line.
     */
    private WeakReference<ResponseListener> callbackRef;

    /**
     * Configures the ApiRequest in this order (params, method name, JSON callback) and then queues
     * the built request using the application context, so the queue never holds the caller's
     * Context. The listener goes to ApiRequest directly as well as being reachable through
     * callbackRef.
     */
    private void sendRequest(final ResponseListener callback, JsonCallback jsonCallback, HashMap<String, String> params, String apiMethod) {
        if (contextRef.get() != null) {
            ApiRequest apiRequest = new ApiRequest(contextRef.get(), callback);
            apiRequest.setParams(params);
            apiRequest.setApiMethod(apiMethod);
            apiRequest.setJsonCallback(jsonCallback);
            // the method name is also used as the request tag
            RequestManager.getInstance(contextRef.get().getApplicationContext()).addToRequestQueue(apiRequest.buildRequest(), apiMethod);
        }
        else Log.e("ERROR_WEAK", (apiMethod + " mContextWeakReference null") );
    }

    /**
     * Fetches the full data set with no parameters. It replaces the stored news, agendas, web-view
     * URLs, colleges, agenda categories, types, mobile categories and category links.
     */
    public void loadGlobalData(final ApiClient.ResponseListener callback)
    {
        // Set before the request is queued so the handler can find the listener when the response
        // comes back.
        callbackRef = new WeakReference<>(callback);

        // The map stays empty because the global load sends no parameters.
        HashMap<String, String> params = new HashMap<>();

        sendRequest(callback, new JsonCallback() {
            public void onResponse(JSONObject response)
            {
                try
                {
                    Log.d("DEBUG_TT","2 traitement data" );
                    // These holders are declared outside the loop and overwritten for each news
                    // item. All seventeen fields are assigned on every pass, so no value from one
                    // item carries over into the next.
                    int actu_id=0, actu_nid=0;
                    String actu_titre="";
                    String actu_date_publication="";
                    String actu_date_depublication="";
                    String actu_auteur="";
                    String out_url_image="";
                    String actu_resume="";
                    String act_contenu="";
                    String out_lien_site="";
                    String out_latitude="";
                    String out_longitude="";
                    String out_cantons="";
                    String out_date_creation="";
                    String out_date_update="";
                    String out_status="";
                    String out_tags="";

                    // The collectors are filled while every section is parsed, and the database is
                    // written only after all parsing ends. Because of that order, a JSONException
                    // in any section leaves every stored table exactly as it was.
                    ArrayList<GridCell> links = new ArrayList<>();
                    ArrayList<ExtraInfo> news = new ArrayList<>();
                    ArrayList<EventDates> agendas = new ArrayList<>();
                    ArrayList<Note> notes = new ArrayList<>();
                    ArrayList<Contact> contacts = new ArrayList<>();
                    ArrayList<Filter> mobileCategories = new ArrayList<>();
                    ArrayList<NumericRange> agendaCategories = new ArrayList<>();
                    ArrayList<Tag> placeTypes = new ArrayList<>();

                    // A section is read only when its key exists, is not JSON null and holds an
                    // array. Otherwise the list stays empty, and the later deleteAll still clears
                    // the stored rows. Each top-level section below uses the same guard with its
                    // own expected type, and gets the same outcome.
                    if (response.has("actus") && !response.isNull("actus") && response.get("actus") instanceof JSONArray)
                    {
                        JSONArray actus = response.getJSONArray("actus");

                        for (int i = 0; i < actus.length(); i++)
                        {
                            // getJSONObject throws when an array element is not an object. That
                            // one bad entry aborts the whole global load.
                            JSONObject item = actus.getJSONObject(i);
                            // act_id and act_nid are required. getInt throws if either is missing,
                            // JSON null or not numeric, and one such item makes the whole response
                            // fail.
                            actu_id = item.getInt("act_id");
                            actu_nid = item.getInt("act_nid");
                            // Every optional text field follows the same rule. An absent or JSON
                            // null value gives an empty string, and any other value goes through
                            // getString, which gives a number such as 5 as the text "5".
                            actu_titre = item.has("act_titre") && !item.isNull("act_titre") ? item.getString("act_titre") : "";
                            actu_date_publication = item.has("act_date_publication") && !item.isNull("act_date_publication") ? item.getString("act_date_publication") : "";
                            actu_date_depublication = item.has("act_date_depublication") && !item.isNull("act_date_depublication") ? item.getString("act_date_depublication") : "";
                            actu_auteur = item.has("act_auteur") && !item.isNull("act_auteur") ? item.getString("act_auteur") : "";
                            out_url_image = item.has("act_url_image") && !item.isNull("act_url_image") ? item.getString("act_url_image") : "";
                            actu_resume = item.has("act_resume") && !item.isNull("act_resume") ? item.getString("act_resume") : "";
                            act_contenu = item.has("act_contenu") && !item.isNull("act_contenu") ? item.getString("act_contenu") : "";
                            out_lien_site = item.has("act_lien_site") && !item.isNull("act_lien_site") ? item.getString("act_lien_site") : "";
                            out_latitude = item.has("act_latitude") && !item.isNull("act_latitude") ? item.getString("act_latitude") : "";
                            out_longitude = item.has("act_longitude") && !item.isNull("act_longitude") ? item.getString("act_longitude") : "";
                            out_cantons = item.has("act_cantons") && !item.isNull("act_cantons") ? item.getString("act_cantons") : "";
                            out_date_creation = item.has("act_date_creation") && !item.isNull("act_date_creation") ? item.getString("act_date_creation") : "";
                            out_date_update = item.has("act_date_update") && !item.isNull("act_date_update") ? item.getString("act_date_update") : "";
                            out_status = item.has("act_status") && !item.isNull("act_status") ? item.getString("act_status") : "";
                            // Tags are kept as the JSON text of the array, for example ["a","b"].
                            // A tags value that is missing, null, or an object or string instead
                            // of an array becomes an empty string.
                            out_tags = item.has("tags") && !item.isNull("tags") && item.get("tags") instanceof JSONArray ? item.getJSONArray("tags").toString() : "";

                            // One ExtraInfo is built per array entry, in server order. act_contenu
                            // goes to content here, whereas the agenda loop maps its contenu field
                            // to description.
                            ExtraInfo news_item = new ExtraInfo();
                            news_item.setId(actu_id);
                            news_item.setNid(actu_nid);
                            news_item.setTitle(actu_titre);
                            news_item.setPublicationDate(actu_date_publication);
                            news_item.setDepublicationDate(actu_date_depublication);
                            news_item.setAuthor(actu_auteur);
                            news_item.setImageUrl(out_url_image);
                            news_item.setSummary(actu_resume);
                            news_item.setContent(act_contenu);
                            news_item.setSiteLink(out_lien_site);
                            news_item.setLatitude(out_latitude);
                            news_item.setLongitude(out_longitude);
                            news_item.setCantons(out_cantons);
                            news_item.setCreationDate(out_date_creation);
                            news_item.setUpdateDate(out_date_update);
                            news_item.setStatus(out_status);
                            news_item.setTags(out_tags);
                            news.add(news_item);

                            // One GridCell per listed category links that category to this news
                            // item. categoryId holds the category id, tableId the act_id, and
                            // typeData the section name. An item with act_id 12 and id_categories_mobiles [3,
                            // 7] adds (3, 12, "actus") and (7, 12, "actus"). An entry that cannot
                            // be read as an int aborts the response.
                            if (item.has("id_categories_mobiles") && !item.isNull("id_categories_mobiles") && item.get("id_categories_mobiles") instanceof JSONArray)
                            {
                                JSONArray catMobiles = item.getJSONArray("id_categories_mobiles");
                                for (int j = 0; j < catMobiles.length(); j++)
                                {
                                    int catMobile = catMobiles.getInt(j);

                                    GridCell link = new GridCell();

                                    link.setCategoryId(catMobile);
                                    link.setTableId(actu_id);
                                    link.setTypeData("actus");
                                    links.add(link);
                                }
                            }
                        }
                    }


                    // Holders for agenda items, reused across iterations in the same way as the
                    // news ones. Each holder is reassigned for every item, and out_tags from the
                    // news section is reused here for agenda tags.
                    int agd_id=0, agd_nid=0;
                    String agd_titre="";
                    String agd_date_publication="";
                    String agd_date_depublication="";
                    String agd_auteur="";
                    String agd_url_image="";
                    String agd_resume="";
                    String agd_contenu="";
                    String agd_lien_site="";
                    String agd_latitude="";
                    String agd_longitude="";
                    String agd_cantons="";
                    String agd_date_creation="";
                    String agd_date_update="";
                    String agd_public="";

                    String agd_event_address="";
                    String agd_event_pincode="";
                    String agd_event_location="";
                    String agd_organizer_website="";
                    String agd_organizer_email="";
                    String agd_organizer_name="";
                    String agd_date_debut_event="";
                    String agd_date_fin_event="";
                    String agd_status="";
                    int agd_category_id=0;

                    if (response.has("agendas") && !response.isNull("agendas") && response.get("agendas") instanceof JSONArray){
                        JSONArray agendaList = response.getJSONArray("agendas");
                        for (int i = 0; i < agendaList.length(); i++){
                            // As with news, an element that is not an object throws, and the whole
                            // load fails before anything is stored.
                            JSONObject item = agendaList.getJSONObject(i);
                            // agd_id and agd_nid are required. agd_category_id is optional and
                            // defaults to 0, so an item without it is stored with category 0.
                            agd_id = item.getInt("agd_id");
                            agd_nid = item.getInt("agd_nid");
                            agd_titre = item.has("agd_titre") && !item.isNull("agd_titre") ? item.getString("agd_titre") : "";
                            agd_date_publication = item.has("agd_date_publication") && !item.isNull("agd_date_publication") ? item.getString("agd_date_publication") : "";
                            agd_date_depublication = item.has("agd_date_depublication") && !item.isNull("agd_date_depublication") ? item.getString("agd_date_depublication") : "";
                            agd_auteur = item.has("agd_auteur") && !item.isNull("agd_auteur") ? item.getString("agd_auteur") : "";
                            agd_url_image = item.has("agd_url_image") && !item.isNull("agd_url_image") ? item.getString("agd_url_image") : "";
                            agd_resume = item.has("agd_resume") && !item.isNull("agd_resume") ? item.getString("agd_resume") : "";
                            agd_contenu = item.has("agd_contenu") && !item.isNull("agd_contenu") ? item.getString("agd_contenu") : "";
                            agd_lien_site = item.has("agd_lien_site") && !item.isNull("agd_lien_site") ? item.getString("agd_lien_site") : "";
                            agd_latitude = item.has("agd_latitude") && !item.isNull("agd_latitude") ? item.getString("agd_latitude") : "";
                            agd_longitude = item.has("agd_longitude") && !item.isNull("agd_longitude") ? item.getString("agd_longitude") : "";
                            agd_cantons = item.has("agd_cantons") && !item.isNull("agd_cantons") ? item.getString("agd_cantons") : "";
                            agd_date_creation = item.has("agd_date_creation") && !item.isNull("agd_date_creation") ? item.getString("agd_date_creation") : "";
                            agd_date_update = item.has("agd_date_update") && !item.isNull("agd_date_update") ? item.getString("agd_date_update") : "";
                            agd_public = item.has("agd_public") && !item.isNull("agd_public") ? item.getString("agd_public") : "";
                            agd_event_address = item.has("agd_event_address") && !item.isNull("agd_event_address") ? item.getString("agd_event_address") : "";
                            agd_event_pincode = item.has("agd_event_pincode") && !item.isNull("agd_event_pincode") ? item.getString("agd_event_pincode") : "";
                            agd_event_location = item.has("agd_event_location") && !item.isNull("agd_event_location") ? item.getString("agd_event_location") : "";
                            agd_organizer_website = item.has("agd_organizer_website") && !item.isNull("agd_organizer_website") ? item.getString("agd_organizer_website") : "";
                            agd_organizer_email = item.has("agd_organizer_email") && !item.isNull("agd_organizer_email") ? item.getString("agd_organizer_email") : "";
                            agd_organizer_name = item.has("agd_organizer_name") && !item.isNull("agd_organizer_name") ? item.getString("agd_organizer_name") : "";
                            agd_date_debut_event = item.has("agd_date_debut_event") && !item.isNull("agd_date_debut_event") ? item.getString("agd_date_debut_event") : "";
                            agd_date_fin_event = item.has("agd_date_fin_event") && !item.isNull("agd_date_fin_event") ? item.getString("agd_date_fin_event") : "";
                            agd_status = item.has("agd_status") && !item.isNull("agd_status") ? item.getString("agd_status") : "";
                            out_tags = item.has("tags") && !item.isNull("tags") && item.get("tags") instanceof JSONArray ? item.getJSONArray("tags").toString() : "";
                            agd_category_id = item.has("agd_category_id") && !item.isNull("agd_category_id") ? item.getInt("agd_category_id") : 0;


                            // Same field mapping as parseAgenda, written inline. A field change
                            // has to be made in both places, or the global load and the paged
                            // agenda load will store agendas differently.
                            EventDates eventDates = new EventDates();

                            eventDates.setId(agd_id);
                            eventDates.setNid(agd_nid);
                            eventDates.setTitle(agd_titre);
                            eventDates.setPublicationDate(agd_date_publication);
                            eventDates.setDepublicationDate(agd_date_depublication);
                            eventDates.setAuthor(agd_auteur);
                            eventDates.setImageUrl(agd_url_image);
                            eventDates.setSummary(agd_resume);
                            eventDates.setDescription(agd_contenu);
                            eventDates.setSiteLink(agd_lien_site);
                            eventDates.setLatitude(agd_latitude);
                            eventDates.setLongitude(agd_longitude);
                            eventDates.setCantons(agd_cantons);
                            eventDates.setCreationDate(agd_date_creation);
                            eventDates.setUpdateDate(agd_date_update);
                            eventDates.setPublicName(agd_public);
                            eventDates.setEventAddress(agd_event_address);
                            eventDates.setEventZipCode(agd_event_pincode);
                            eventDates.setEventLocation(agd_event_location);
                            eventDates.setOrganizerWebsite(agd_organizer_website);
                            eventDates.setOrganizerEmail(agd_organizer_email);
                            eventDates.setOrganizerName(agd_organizer_name);
                            eventDates.setStartDate(agd_date_debut_event);
                            eventDates.setEndDate(agd_date_fin_event);
                            eventDates.setStatus(agd_status);
                            eventDates.setTags(out_tags);
                            eventDates.setCategoryId(agd_category_id);

                            agendas.add(eventDates);

                            // Links are built as for news, with typeData "agendas" and tableId
                            // taken from the parsed agd_id. For example, agd_id 5 with
                            // id_categories_mobiles [2] adds (2, 5, "agendas").
                            if (item.has("id_categories_mobiles") && !item.isNull("id_categories_mobiles") && item.get("id_categories_mobiles") instanceof JSONArray){
                                JSONArray catMobiles = item.getJSONArray("id_categories_mobiles");
                                for (int j = 0; j < catMobiles.length(); j++){
                                    int catMobile = catMobiles.getInt(j);


                                    GridCell link = new GridCell();
                                    link.setCategoryId(catMobile);
                                    link.setTableId(eventDates.getId());
                                    link.setTypeData("agendas");
                                    links.add(link);
                                }
                            }
                        }

                    }


                    // Each key/value pair of this object becomes one Note: the key goes to code
                    // and the value to url. An empty object yields no notes, so the note table
                    // ends up empty.
                    if (response.has("urls_webview") && !response.isNull("urls_webview") && response.get("urls_webview") instanceof JSONObject)
                    {
                        // Each value is read with getString, so a number or boolean value is
                        // stored as its text form in the note url.
                        JSONObject urls = response.getJSONObject("urls_webview");
                        String key="";
                        String url="";

                        Iterator<String> keys = urls.keys();

                        while( keys.hasNext() ) {
                            key = keys.next();
                            url =  urls.getString(key);

                            Note note_item = new Note();
                            note_item.setCode(key);
                            note_item.setUrl(url);
                            notes.add(note_item);
                        }
                    }


                    if (response.has("menu_colleges") && !response.isNull("menu_colleges") && response.get("menu_colleges") instanceof JSONArray)
                    {
                        JSONArray colleges = response.getJSONArray("menu_colleges");

                        for (int i = 0; i < colleges.length(); i++)
                        {
                            // getJSONObject throws for an element that is not an object, which
                            // fails the load before any table is cleared.
                            JSONObject item = colleges.getJSONObject(i);
                            // clg_id is required. It is also the key used to find the stored row
                            // whose selected flag is kept.
                            int clg_id = item.getInt("clg_id");
                            String clg_nom = item.has("clg_nom") && !item.isNull("clg_nom") ? item.getString("clg_nom") : "";
                            String clg_adresse = item.has("clg_adresse") && !item.isNull("clg_adresse") ? item.getString("clg_adresse") : "";
                            String clg_cp = item.has("clg_cp") && !item.isNull("clg_cp") ? item.getString("clg_cp") : "";
                            String clg_ville = item.has("clg_ville") && !item.isNull("clg_ville") ? item.getString("clg_ville") : "";
                            String clg_code_rne = item.has("clg_code_rne") && !item.isNull("clg_code_rne") ? item.getString("clg_code_rne") : "";
                            String clg_key_url = item.has("clg_url") && !item.isNull("clg_url") ? item.getString("clg_url") : "";
                            String clg_format_date = item.has("clg_format_date") && !item.isNull("clg_format_date") ? item.getString("clg_format_date") : "";
                            String clg_date_creation = item.has("clg_date_creation") && !item.isNull("clg_date_creation") ? item.getString("clg_date_creation") : "";

                            // Every missing or null text field of the college becomes an empty
                            // string. Only the selected flag can come from the stored row.
                            Contact contact = new Contact();
                            contact.setId(clg_id);
                            contact.setName(clg_nom);
                            contact.setAddress(clg_adresse);
                            contact.setZipCode(clg_cp);
                            contact.setCity(clg_ville);
                            contact.setRneCode(clg_code_rne);
                            contact.setUrl(clg_key_url);
                            contact.setDateFormat(clg_format_date);
                            contact.setCreationDate(clg_date_creation);

                            // The stored selected flag must be read here, before
                            // collegeDao().deleteAll() below, because that call removes the rows
                            // this lookup depends on. A college not yet stored keeps Contact's
                            // default selected value.
                            Contact local = MyApplication.getDatabase().collegeDao().getById(clg_id);
                            if (local != null ) contact.setSelected(local.isSelected());

                            contacts.add(contact);
                        }
                    }


                    // Agenda categories carry no stored state, so unlike colleges, types and
                    // mobile categories they are rebuilt from the response alone. cag_id is
                    // required, cag_code and cag_order default to 0, and cag_name defaults to an
                    // empty string.
                    if (response.has("cat_agenda_temp") && !response.isNull("cat_agenda_temp") && response.get("cat_agenda_temp") instanceof JSONArray)
                    {
                        JSONArray temps = response.getJSONArray("cat_agenda_temp");
                        for (int i = 0; i < temps.length(); i++) {

                            JSONObject item = temps.getJSONObject(i);
                            int cag_id = item.getInt("cag_id");
                            int cag_code = item.has("cag_code") && !item.isNull("cag_code") ? item.getInt("cag_code")  : 0;
                            String out_cag_name = item.has("cag_name") && !item.isNull("cag_name") ? item.getString("cag_name")  : "";
                            int out_cag_order = item.has("cag_order") && !item.isNull("cag_order") ? item.getInt("cag_order")  : 0;

                            NumericRange range_item = new NumericRange();
                            range_item.setId(cag_id);
                            range_item.setCode(cag_code);
                            range_item.setName(out_cag_name);
                            range_item.setOrder(out_cag_order);
                            agendaCategories.add(range_item);
                        }
                    }


                    if (response.has("asi_type") && !response.isNull("asi_type") && response.get("asi_type") instanceof JSONArray)
                    {
                        JSONArray types = response.getJSONArray("asi_type");
                        for (int i = 0; i < types.length(); i++) {

                            JSONObject item = types.getJSONObject(i);
                            // ast_id is required and is the key for the stored selected flag.
                            int asitype_id    = item.getInt("ast_id");
                            // ast_code and ast_libelle fall back to empty strings when they are
                            // missing or null.
                            String out_ast_code = item.has("ast_code") && !item.isNull("ast_code") ? item.getString("ast_code") : "";
                            String out_ast_libelle = item.has("ast_libelle") && !item.isNull("ast_libelle") ? item.getString("ast_libelle")  : "";

                            Tag tag = new Tag();
                            tag.setId(asitype_id);
                            tag.setCode(out_ast_code);
                            tag.setLabel(out_ast_libelle);

                            // Read before tagDao().deleteAll() further down. A type seen for the
                            // first time is selected. A type already stored keeps its stored flag,
                            // so the server never sets it.
                            Tag local = MyApplication.getDatabase().tagDao().findById(asitype_id);
                            tag.setSelected(local != null ? local.isSelected() : true);

                            placeTypes.add(tag);
                        }

                    }


                    // Each entry goes through parseMobileCategory. A JSONException thrown there
                    // propagates to the catch below and aborts the whole global load, just like an
                    // error in the inline sections.
                    if (response.has("categories_mobiles") && !response.isNull("categories_mobiles") && response.get("categories_mobiles") instanceof JSONArray)
                    {
                        JSONArray categories = response.getJSONArray("categories_mobiles");

                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject item = categories.getJSONObject(i);
                            mobileCategories.add(parseMobileCategory(item));
                        }
                    }

                    // Each table is replaced by deleting its rows and then inserting the new ones,
                    // one table after another in this order. A section missing from the response
                    // still ends up with an empty table, because its list is empty when it is
                    // inserted.
                    MyApplication.getDatabase().actuDao().deleteAll();
                    MyApplication.getDatabase().actuDao().insertAll(news);

                    MyApplication.getDatabase().agendaDao().deleteAll();
                    MyApplication.getDatabase().agendaDao().insertAll(agendas);

                    MyApplication.getDatabase().noteDao().deleteAll();
                    MyApplication.getDatabase().noteDao().insertAll(notes);

                    MyApplication.getDatabase().collegeDao().deleteAll();
                    MyApplication.getDatabase().collegeDao().insertAll(contacts);

                    // Filters and agenda categories are written with insertList, while the other
                    // tables use insertAll. Both calls receive the complete list built above.
                    MyApplication.getDatabase().filterDao().deleteAll();
                    MyApplication.getDatabase().filterDao().insertList(mobileCategories);
                    MyApplication.getDatabase().numericRangeDao().deleteAll();
                    MyApplication.getDatabase().numericRangeDao().insertList(agendaCategories);
                    // Links from news and agendas share this one table and are replaced together,
                    // so links stored earlier by loadAgendas are removed here as well.
                    MyApplication.getDatabase().gridCellDao().deleteAll();
                    MyApplication.getDatabase().gridCellDao().insertAll(links);
                    MyApplication.getDatabase().tagDao().deleteAll();
                    MyApplication.getDatabase().tagDao().insertList(placeTypes);

                    // The Catalog passed on carries no data. The parsed lists reach callers only
                    // through the database tables written above.
                    Catalog catalog = new Catalog();

                    // The listener is read only after all database writes, so the writes still
                    // happen when the listener has already been collected.
                    if (callbackRef.get() != null) callbackRef.get().onSuccess(catalog);
                    else Log.e("ERROR_WEAK", (globalDataMethod + " volleyCallbackWeakReference null") );

                }
                catch (JSONException e)
                {
                    // The stack trace and the message are logged, then onError(null) is reported.
                    // No table has changed, because the exception came before the first write.
                    e.printStackTrace();
                    Log.d("WebKey", (globalDataMethod + " : error json:" + e.toString()) );
                    if (callbackRef.get() != null) callbackRef.get().onError(null);
                    else Log.e("ERROR_WEAK", (globalDataMethod + " volleyCallbackWeakReference 3 null") );
                }
            }
        }, params, globalDataMethod);

    }

    /**
     * Maps one categories_mobiles entry to a Filter. ctm_id is required, ctm_ordre defaults to 0,
     * and name, creation date, color and image default to empty strings. The image comes from the
     * key image, which has no ctm_ prefix. The method also queries filterDao, so it needs
     * MyApplication's database to be available whenever it is called.
     */
    public Filter parseMobileCategory(JSONObject item) throws JSONException
    {
        int ctm_id = item.getInt("ctm_id");
        String ctm_nom = item.has("ctm_nom") && !item.isNull("ctm_nom") ? item.getString("ctm_nom") : "";
        String ctm_date_creation = item.has("ctm_date_creation") && !item.isNull("ctm_date_creation") ? item.getString("ctm_date_creation") : "";
        // Active only when ctm_active is present and reads as the integer 1. Absent, null or any
        // other number gives false. A value that cannot be read as an int throws.
        boolean ctm_active = item.has("ctm_active") && !item.isNull("ctm_active") && item.getInt("ctm_active") == 1;
        int ctm_ordre = item.has("ctm_ordre") && !item.isNull("ctm_ordre") ? item.getInt("ctm_ordre") : 0;
        String ctm_couleur = item.has("ctm_couleur") && !item.isNull("ctm_couleur") ? item.getString("ctm_couleur") : "";
        // Only this key lacks the ctm_ prefix, so renaming it on the server would leave every
        // imageUrl empty without raising any error.
        String ctm_image = item.has("image") && !item.isNull("image") ? item.getString("image") : "";

        Filter filter = new Filter();
        filter.setId(ctm_id);
        filter.setTitle(ctm_nom);
        filter.setCreationDate(ctm_date_creation);
        filter.setActive(ctm_active);
        filter.setOrder(ctm_ordre);
        filter.setColor(ctm_couleur);
        filter.setImageUrl(ctm_image);

        // Preserve chosen state from DB if exists
        Filter local = MyApplication.getDatabase().filterDao().getById(ctm_id);
        // This lookup runs while the response is parsed, before filterDao().deleteAll() in
        // loadGlobalData. Moving the delete ahead of parsing would lose every stored chosen
        // value. Only chosen comes from the database; active always comes from the server.
        if (local != null) {
            filter.setChosen(local.isChosen());
        }
        // The returned Filter has not been stored yet. loadGlobalData collects these filters and
        // writes them all in one insertList call.
        return filter;
    }

    /**
     * Maps one agenda entry to EventDates using the same keys and defaults as the inline agenda
     * loop in loadGlobalData. agd_id and agd_nid are required and throw JSONException when
     * missing. Text fields fall back to empty strings, tags keep their JSON array text, and
     * agd_category_id defaults to 0. It does not read id_categories_mobiles, so the caller builds
     * those links.
     */
    private EventDates parseAgenda(JSONObject item) throws JSONException {
        int id = item.getInt("agd_id");
        int nid = item.getInt("agd_nid");
        String title = item.has("agd_titre") && !item.isNull("agd_titre") ? item.getString("agd_titre") : "";
        String publicationDate = item.has("agd_date_publication") && !item.isNull("agd_date_publication") ? item.getString("agd_date_publication") : "";
        String depublicationDate = item.has("agd_date_depublication") && !item.isNull("agd_date_depublication") ? item.getString("agd_date_depublication") : "";
        String author = item.has("agd_auteur") && !item.isNull("agd_auteur") ? item.getString("agd_auteur") : "";
        String imageUrl = item.has("agd_url_image") && !item.isNull("agd_url_image") ? item.getString("agd_url_image") : "";
        String summary = item.has("agd_resume") && !item.isNull("agd_resume") ? item.getString("agd_resume") : "";
        String description = item.has("agd_contenu") && !item.isNull("agd_contenu") ? item.getString("agd_contenu") : "";
        String siteLink = item.has("agd_lien_site") && !item.isNull("agd_lien_site") ? item.getString("agd_lien_site") : "";
        String latitude = item.has("agd_latitude") && !item.isNull("agd_latitude") ? item.getString("agd_latitude") : "";
        String longitude = item.has("agd_longitude") && !item.isNull("agd_longitude") ? item.getString("agd_longitude") : "";
        String cantons = item.has("agd_cantons") && !item.isNull("agd_cantons") ? item.getString("agd_cantons") : "";
        String creationDate = item.has("agd_date_creation") && !item.isNull("agd_date_creation") ? item.getString("agd_date_creation") : "";
        String updateDate = item.has("agd_date_update") && !item.isNull("agd_date_update") ? item.getString("agd_date_update") : "";
        String publicName = item.has("agd_public") && !item.isNull("agd_public") ? item.getString("agd_public") : "";
        String eventAddress = item.has("agd_event_address") && !item.isNull("agd_event_address") ? item.getString("agd_event_address") : "";
        String eventZipCode = item.has("agd_event_pincode") && !item.isNull("agd_event_pincode") ? item.getString("agd_event_pincode") : "";
        String eventLocation = item.has("agd_event_location") && !item.isNull("agd_event_location") ? item.getString("agd_event_location") : "";
        String organizerWebsite = item.has("agd_organizer_website") && !item.isNull("agd_organizer_website") ? item.getString("agd_organizer_website") : "";
        String organizerEmail = item.has("agd_organizer_email") && !item.isNull("agd_organizer_email") ? item.getString("agd_organizer_email") : "";
        String organizerName = item.has("agd_organizer_name") && !item.isNull("agd_organizer_name") ? item.getString("agd_organizer_name") : "";
        String startDate = item.has("agd_date_debut_event") && !item.isNull("agd_date_debut_event") ? item.getString("agd_date_debut_event") : "";
        String endDate = item.has("agd_date_fin_event") && !item.isNull("agd_date_fin_event") ? item.getString("agd_date_fin_event") : "";
        String status = item.has("agd_status") && !item.isNull("agd_status") ? item.getString("agd_status") : "";
        String tags = item.has("tags") && !item.isNull("tags") && item.get("tags") instanceof JSONArray ? item.getJSONArray("tags").toString() : "";
        int categoryId = item.has("agd_category_id") && !item.isNull("agd_category_id") ? item.getInt("agd_category_id") : 0;

        EventDates eventDates = new EventDates();
        eventDates.setId(id);
        eventDates.setNid(nid);
        eventDates.setTitle(title);
        eventDates.setPublicationDate(publicationDate);
        eventDates.setDepublicationDate(depublicationDate);
        eventDates.setAuthor(author);
        eventDates.setImageUrl(imageUrl);
        eventDates.setSummary(summary);
        eventDates.setDescription(description);
        eventDates.setSiteLink(siteLink);
        eventDates.setLatitude(latitude);
        eventDates.setLongitude(longitude);
        eventDates.setCantons(cantons);
        eventDates.setCreationDate(creationDate);
        eventDates.setUpdateDate(updateDate);
        eventDates.setPublicName(publicName);
        eventDates.setEventAddress(eventAddress);
        eventDates.setEventZipCode(eventZipCode);
        eventDates.setEventLocation(eventLocation);
        eventDates.setOrganizerWebsite(organizerWebsite);
        eventDates.setOrganizerEmail(organizerEmail);
        eventDates.setOrganizerName(organizerName);
        eventDates.setStartDate(startDate);
        eventDates.setEndDate(endDate);
        eventDates.setStatus(status);
        eventDates.setTags(tags);
        eventDates.setCategoryId(categoryId);

        return eventDates;
    }

    /**
     * Fetches one page of agendas. offset, limit and the category filter are sent as decimal
     * strings, so offset 20, limit 10 and filter 3 become "20", "10" and "3". The page is added to
     * the stored agendas and links without clearing them first, and it is also returned in the
     * Catalog.
     */
    public void loadAgendas(int offset, int limit, int filter, final ApiClient.ResponseListener callback) {
        callbackRef = new WeakReference<>(callback);

        HashMap<String, String> params = new HashMap<>();
        params.put("offset",String.valueOf(offset));
        params.put("limit",String.valueOf(limit));
        params.put("agd_category_id",String.valueOf(filter));

        sendRequest(callback, new JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    ArrayList<GridCell> links = new ArrayList<>();
                    ArrayList<EventDates> dates = new ArrayList<>();

                    if (response.has("agendas") && !response.isNull("agendas") && response.get("agendas") instanceof JSONArray){
                        JSONArray agendas = response.getJSONArray("agendas");

                        // Items are parsed one at a time. A JSONException from any item, including
                        // an unreadable id_categories_mobiles entry, skips the database writes
                        // below, so a partially parsed page is never stored.
                        for (int i = 0; i < agendas.length(); i++){
                            JSONObject item = agendas.getJSONObject(i);
                            // parseAgenda throws when agd_id or agd_nid is missing, which ends the
                            // loop and jumps to the catch below.
                            EventDates eventDates = parseAgenda(item);

                            dates.add(eventDates);

                            if (item.has("id_categories_mobiles") && !item.isNull("id_categories_mobiles") && item.get("id_categories_mobiles") instanceof JSONArray){
                                JSONArray catMobiles = item.getJSONArray("id_categories_mobiles");
                                for (int j = 0; j < catMobiles.length(); j++){
                                    int category_id = catMobiles.getInt(j);

                                    GridCell link = new GridCell();
                                    link.setCategoryId(category_id);
                                    // tableId uses the parsed agd_id. An item with agd_id 8 and
                                    // categories [1, 4] yields (1, 8, "agendas") and (4, 8,
                                    // "agendas").
                                    link.setTableId(eventDates.getId());
                                    link.setTypeData("agendas");
                                    links.add(link);
                                }
                            }
                        }
                    }

                    // There is no deleteAll here, so each page is added to what is already stored,
                    // agendas first and then their links. How an id that already exists is handled
                    // depends on the DAO's insert.
                    MyApplication.getDatabase().agendaDao().insertAll(dates);
                    MyApplication.getDatabase().gridCellDao().insertAll(links);

                    Catalog catalog = new Catalog();
                    // Unlike the global load, this handler hands the parsed page straight to the
                    // listener in the Catalog.
                    catalog.setDates(dates);

                    if (callbackRef.get() != null) callbackRef.get().onSuccess(catalog);
                    else Log.e("ERROR_WEAK", (agendaMethod + " volleyCallbackWeakReference null") );

                } catch (JSONException e) {

                    e.printStackTrace();
                    Log.d("WebKey", (agendaMethod + " : error json:" + e.toString()) );
                    if (callbackRef.get() != null)  callbackRef.get().onError(null);
                    else Log.e("ERROR_WEAK", (agendaMethod + " volleyCallbackWeakReference 3 null") );

                }
            }
        }, params, agendaMethod);
    }

    /**
     * Fetches one page of place sheets. It passes the sort and filter strings and, when known, the
     * user's position. The parsed sheets are added to the stored sheets and also returned in the
     * Catalog.
     */
    public void loadBriririx(
            int page,
            Double lat,
            Double lng,
            String orderType,
            String typeFilter,
            final ApiClient.ResponseListener callback
    ) {
        callbackRef = new WeakReference<>(callback);

        HashMap<String, String> params = new HashMap<>();
        // The page argument is sent under the offset key, the same key loadAgendas uses for its
        // offset.
        params.put("offset",String.valueOf(page));
        // Coordinates are sent only as a pair, so if either one is null, neither is sent.
        // String.valueOf gives the Double's decimal text, for example 45.5 becomes "45.5".
        if(lat!=null && lng!=null ) {
            params.put("lat_user", String.valueOf(lat));
            params.put("lng_user", String.valueOf(lng));
        }
        // orderType and typeFilter are put into the map as given, with no null check.
        params.put("order_type", orderType);
        params.put("type_filter", typeFilter);


        sendRequest(callback, new JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    ArrayList<EventSheet> sheets = new ArrayList<>();

                    // An absent or non-array briririx entry stores nothing and still reports success
                    // with an empty list.
                    if (response.has("briririx") && !response.isNull("briririx") && response.get("briririx") instanceof JSONArray){
                        JSONArray sheetArray = response.getJSONArray("briririx");

                        for (int i = 0; i < sheetArray.length(); i++){
                            JSONObject item = sheetArray.getJSONObject(i);

                            // asi_id is the only required key. asi_rubrique defaults to 0, and
                            // every other scalar field is read as text or becomes an empty string.
                            int asi_id = item.getInt("asi_id");
                            String asi_type = item.has("asi_type") && !item.isNull("asi_type") ? item.getString("asi_type") : "";
                            int asi_rubrique  = item.has("asi_rubrique") && !item.isNull("asi_rubrique") ? item.getInt("asi_rubrique") : 0;
                            String asi_name = item.has("asi_nom") && !item.isNull("asi_nom") ? item.getString("asi_nom") : "";
                            String asi_proprio_nom = item.has("asi_proprio_nom") && !item.isNull("asi_proprio_nom") ? item.getString("asi_proprio_nom") : "";
                            String asi_proprio_site_web = item.has("asi_proprio_site_web") && !item.isNull("asi_proprio_site_web") ? item.getString("asi_proprio_site_web") : "";
                            String asi_date_creation = item.has("asi_date_creation") && !item.isNull("asi_date_creation") ? item.getString("asi_date_creation") : "";
                            String asi_date_modif = item.has("asi_date_modif") && !item.isNull("asi_date_modif") ? item.getString("asi_date_modif") : "";
                            String asi_mails_signalement = item.has("asi_mails_signalement") && !item.isNull("asi_mails_signalement") ? item.getString("asi_mails_signalement") : "";
                            String asi_tel = item.has("asi_tel") && !item.isNull("asi_tel") ? item.getString("asi_tel") : "";
                            String asi_fax = item.has("asi_fax") && !item.isNull("asi_fax") ? item.getString("asi_fax") : "";
                            String asi_email = item.has("asi_email") && !item.isNull("asi_email") ? item.getString("asi_email") : "";
                            String asi_site_web = item.has("asi_site_web") && !item.isNull("asi_site_web") ? item.getString("asi_site_web") : "";
                            String asi_facebook = item.has("asi_facebook") && !item.isNull("asi_facebook") ? item.getString("asi_facebook") : "";
                            String asi_twitter = item.has("asi_twitter") && !item.isNull("asi_twitter") ? item.getString("asi_twitter") : "";
                            String asi_descriptif_court = item.has("asi_descriptif_court") && !item.isNull("asi_descriptif_court") ? item.getString("asi_descriptif_court") : "";
                            String asi_descriptif_detaille = item.has("asi_descriptif_detaille") && !item.isNull("asi_descriptif_detaille") ? item.getString("asi_descriptif_detaille") : "";
                            String asi_adresse_1 = item.has("asi_adresse_1") && !item.isNull("asi_adresse_1") ? item.getString("asi_adresse_1") : "";
                            String asi_adresse_2 = item.has("asi_adresse_2") && !item.isNull("asi_adresse_2") ? item.getString("asi_adresse_2") : "";
                            String asi_adresse_3 = item.has("asi_adresse_3") && !item.isNull("asi_adresse_3") ? item.getString("asi_adresse_3") : "";
                            String asi_code_postal = item.has("asi_code_postal") && !item.isNull("asi_code_postal") ? item.getString("asi_code_postal") : "";
                            // The city comes from the key commune, without the asi_ prefix.
                            // distance also has no prefix.
                            String asi_commune = item.has("commune") && !item.isNull("commune") ? item.getString("commune") : "";
                            String asi_altitude = item.has("asi_altitude") && !item.isNull("asi_altitude") ? item.getString("asi_altitude") : "";
                            String asi_latitude = item.has("asi_latitude") && !item.isNull("asi_latitude") ? item.getString("asi_latitude") : "";
                            String asi_longitude = item.has("asi_longitude") && !item.isNull("asi_longitude") ? item.getString("asi_longitude") : "";
                            String asi_animaux_acceptes = item.has("asi_animaux_acceptes") && !item.isNull("asi_animaux_acceptes") ? item.getString("asi_animaux_acceptes") : "";
                            String asi_animaux_acceptes_descriptif = item.has("asi_animaux_acceptes_descriptif") && !item.isNull("asi_animaux_acceptes_descriptif") ? item.getString("asi_animaux_acceptes_descriptif") : "";
                            String asi_animaux_supplement = item.has("asi_animaux_supplement") && !item.isNull("asi_animaux_supplement") ? item.getString("asi_animaux_supplement") : "";
                            String asi_periodes_ouverture = item.has("asi_periodes_ouverture") && !item.isNull("asi_periodes_ouverture") ? item.getString("asi_periodes_ouverture") : "";
                            String asi_gratuit = item.has("asi_gratuit") && !item.isNull("asi_gratuit") ? item.getString("asi_gratuit") : "";
                            String asi_tarifs = item.has("asi_tarifs") && !item.isNull("asi_tarifs") ? item.getString("asi_tarifs") : "";
                            String asi_indication_tarif = item.has("asi_indication_tarif") && !item.isNull("asi_indication_tarif") ? item.getString("asi_indication_tarif") : "";
                            String asi_devise = item.has("asi_devise") && !item.isNull("asi_devise") ? item.getString("asi_devise") : "";
                            String asi_visitable = item.has("asi_visitable") && !item.isNull("asi_visitable") ? item.getString("asi_visitable") : "";
                            String asi_complement_visite = item.has("asi_complement_visite") && !item.isNull("asi_complement_visite") ? item.getString("asi_complement_visite") : "";
                            String asi_bons_plans = item.has("asi_bons_plans") && !item.isNull("asi_bons_plans") ? item.getString("asi_bons_plans") : "";
                            String asi_taille_groupe_max = item.has("asi_taille_groupe_max") && !item.isNull("asi_taille_groupe_max") ? item.getString("asi_taille_groupe_max") : "";
                            String distance = item.has("distance") && !item.isNull("distance") ? item.getString("distance") : "";
                            // The seven list fields are each kept as JSON array text. Each one is
                            // an empty string when its value is missing, null or not an array.
                            String images = item.has("images") && !item.isNull("images") && item.get("images") instanceof JSONArray ? item.getJSONArray("images").toString() : "";
                            String categories = item.has("categories") && !item.isNull("categories") && item.get("categories") instanceof JSONArray ? item.getJSONArray("categories").toString() : "";
                            String equipements = item.has("equipements") && !item.isNull("equipements") && item.get("equipements") instanceof JSONArray ? item.getJSONArray("equipements").toString() : "";
                            String langues = item.has("langues") && !item.isNull("langues") && item.get("langues") instanceof JSONArray ? item.getJSONArray("langues").toString() : "";
                            String produits = item.has("produits") && !item.isNull("produits") && item.get("produits") instanceof JSONArray ? item.getJSONArray("produits").toString() : "";
                            String services = item.has("services") && !item.isNull("services") && item.get("services") instanceof JSONArray ? item.getJSONArray("services").toString() : "";
                            String themes = item.has("themes") && !item.isNull("themes") && item.get("themes") instanceof JSONArray ? item.getJSONArray("themes").toString() : "";

                            // One EventSheet is built per array entry, in server order, with every
                            // field set before it is added to the list.
                            EventSheet sheet = new EventSheet();

                            sheet.setId(asi_id);
                            sheet.setType(asi_type);
                            sheet.setRubric(asi_rubrique);
                            sheet.setName(asi_name);
                            sheet.setOwnerName(asi_proprio_nom);
                            sheet.setOwnerWebsite(asi_proprio_site_web);
                            sheet.setCreationDate(asi_date_creation);
                            sheet.setModificationDate(asi_date_modif);
                            sheet.setReportEmails(asi_mails_signalement);
                            sheet.setPhone(asi_tel);
                            sheet.setFax(asi_fax);
                            sheet.setEmail(asi_email);
                            sheet.setWebsite(asi_site_web);
                            sheet.setFacebook(asi_facebook);
                            sheet.setTwitter(asi_twitter);
                            sheet.setShortDescription(asi_descriptif_court);
                            sheet.setDetailedDescription(asi_descriptif_detaille);
                            sheet.setAddress1(asi_adresse_1);
                            sheet.setAddress2(asi_adresse_2);
                            sheet.setAddress3(asi_adresse_3);
                            sheet.setZipCode(asi_code_postal);
                            sheet.setCity(asi_commune);
                            sheet.setAltitude(asi_altitude);
                            sheet.setLatitude(asi_latitude);
                            sheet.setLongitude(asi_longitude);
                            sheet.setPetsAllowed(asi_animaux_acceptes);
                            sheet.setPetsDescription(asi_animaux_acceptes_descriptif);
                            sheet.setPetsSupplement(asi_animaux_supplement);
                            sheet.setOpeningPeriods(asi_periodes_ouverture);
                            sheet.setFree(asi_gratuit);
                            sheet.setPrices(asi_tarifs);
                            sheet.setPriceIndication(asi_indication_tarif);
                            sheet.setCurrency(asi_devise);
                            sheet.setVisitable(asi_visitable);
                            sheet.setVisitDetails(asi_complement_visite);
                            sheet.setGoodDeals(asi_bons_plans);
                            sheet.setMaxGroupSize(asi_taille_groupe_max);
                            sheet.setDistance(distance);
                            sheet.setImages(images);
                            sheet.setCategories(categories);
                            sheet.setEquipment(equipements);
                            sheet.setLanguages(langues);
                            sheet.setProducts(produits);
                            sheet.setServices(services);
                            sheet.setThemes(themes);

                            sheets.add(sheet);
                        }
                    }

                    // Sheets are inserted without clearing the earlier ones, so paging adds rows.
                    // The list is written even when it is empty.
                    MyApplication.getDatabase().eventSheetDao().insertAll(sheets);

                    Catalog catalog = new Catalog();
                    catalog.setSheets(sheets);
                    if (callbackRef.get() != null) callbackRef.get().onSuccess(catalog);
                    else Log.e("ERROR_WEAK", (briririxMethod + " volleyCallbackWeakReference null") );

                } catch (JSONException e) {
                    // Nothing has been stored at this point, because the insert comes only after
                    // the loop finishes.
                    e.printStackTrace();
                    Log.d("WebKey", (briririxMethod + " : error json:" + e.toString()) );
                    if (callbackRef.get() != null)  callbackRef.get().onError(null);
                    else Log.e("ERROR_WEAK", (briririxMethod + " volleyCallbackWeakReference 3 null") );

                }
            }
        }, params, briririxMethod);
    }


    /**
     * Sends the device id and the category list, with cat_ids exactly as passed in one string. The
     * reply body is never read, so any response that reaches the JsonCallback counts as success
     * with an empty Catalog. There is no JSON parsing here and therefore no onError call.
     */
    public void updateCategorySubscription(String registration_id, String cat_ids, final ApiClient.ResponseListener callback) {

        callbackRef = new WeakReference<>(callback);

        HashMap<String, String> params = new HashMap<>();
        params.put("device_id",registration_id);
        params.put("list_id_cats",cat_ids);

        sendRequest(callback, new JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {

                // Built only to pass to onSuccess. Nothing is set on it.
                Catalog catalog = new Catalog();

                if (callbackRef.get() != null)  callbackRef.get().onSuccess(catalog);
                else Log.e("ERROR_WEAK", (catSubscriberMethod + " volleyCallbackWeakReference null") );
            }
        }, params, catSubscriberMethod);
    }

    /**
     * Sends registration_id, the previous id under device_id, and status under active as decimal
     * text, so status 1 becomes "1". As with the subscription update, the reply is not read and
     * success is reported with an empty Catalog.
     */
    public void updateRegistration(String registration_id, String prev_registration_id, int status, final ApiClient.ResponseListener callback) {

        callbackRef = new WeakReference<>(callback);

        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id",registration_id);
        params.put("device_id",prev_registration_id);
        params.put("active",String.valueOf(status));

        sendRequest(callback, new JsonCallback() {
            @Override
            public void onResponse(JSONObject response) {

                // An empty Catalog, since this call returns no data to the listener.
                Catalog catalog = new Catalog();

                if (callbackRef.get() != null)  callbackRef.get().onSuccess(catalog);
                else Log.e("ERROR_WEAK", (registrationMethod + " volleyCallbackWeakReference null") );
            }
        }, params, registrationMethod);
    }

}
