/*
 * Lazily creates one RequestManager and its Volley RequestQueue under a lock, then hands every
 * request to that queue with a tag.
 */
package app.attrs;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue, made from the first context it is given (callers pass
 * the application context).
 */
public class RequestManager {
    private static RequestManager instance;
    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        // Runs once per process, so every request shares one queue, its cache and its worker
        // threads.
        requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    /** Tags the request (ApiClient tags each with its API method) and queues it. */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets a caller cancel all requests of one kind through the queue.
        request.setTag(tag);
        requestQueue.add(request);
    }
}
