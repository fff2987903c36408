/*
 * Builds one Volley POST to the server API from a caller's parameters and the shared base fields,
 * then routes the answer. The setters must run before buildRequest: setParams and setApiMethod
 * shape the body, and setJsonCallback receives the parsed JSONObject. Every failure goes to the
 * ResponseListener. The listener is held only weakly, so a pending request does not keep it alive;
 * when it is already gone, the failure is only logged.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One POST to the server API. The body holds the request's params plus baseParams, which
 * MultipartUploadTask sends too. A JSON answer goes to the JsonCallback; a network or HTTP error,
 * or an answer that is not JSON, goes to the listener's onError(null).
 */
public class ApiRequest {
    /**
     * Address of the server API, also used by MultipartUploadTask. The system property
     * melvelia.api.url, or an assignment before the first request, points it elsewhere.
     */
    public static String apiUrl = System.getProperty("melvelia.api.url", "https://upload.example/api");

    /**
     * Weak so that a queued request does not keep the listener alive; onError checks it before
     * use.
     */
    private WeakReference<ApiClient.ResponseListener> volleyCallbackWeakReference;
    private HashMap<String, String> params;
    private String apiMethod;
    private ApiClient.JsonCallback jsonCallback;

    public ApiRequest(Context context, ApiClient.ResponseListener callback) {
        volleyCallbackWeakReference = new WeakReference<>(callback);
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }

    public void setJsonCallback(ApiClient.JsonCallback jsonCallback) {
        this.jsonCallback = jsonCallback;
    }

    /**
     * The request token of a method for a user: the MD5 hex of the method name followed by the uid.
     */
    public static String getToken(String method, int uid) {
        try {
            // getBytes takes the platform default charset, which is UTF-8 on Android. For example,
            // method news with uid 0 hashes the text news0.
            byte[] digest = MessageDigest.getInstance("MD5").digest((method + uid).getBytes());
            // Signum 1 keeps the digest positive, and %032x pads with leading zeros, so a digest
            // starting with a zero byte still yields all 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The fields every request to the server API carries: module (the API method), platform, token
     * and uid.
     */
    public static Map<String, String> baseParams(String apiMethod) {
        Map<String, String> params = new HashMap<>();
        params.put("module", apiMethod);
        params.put("platform", "android");
        // Token and uid both use 0 here, so the token depends only on the method name.
        params.put("token", getToken(apiMethod, 0));
        params.put("uid", String.valueOf(0));
        return params;
    }

    public Request<String> buildRequest() {
        // params must be set first, because copying a null map throws. The copy leaves the
        // caller's map unchanged. Because putAll runs after the copy, the base values replace any
        // caller value under module, platform, token or uid.
        final Map<String, String> postParams = new HashMap<>(params);
        postParams.putAll(baseParams(apiMethod));

        return new StringRequest(Request.Method.POST, apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A JSONException thrown from inside the callback is also caught here and
                    // reported as an error, just like a body that is not JSON.
                    jsonCallback.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    Log.d("WebKey", (apiMethod + " : error json:" + e.toString()) );
                    onError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("WebKey", (apiMethod + " : error:" + error.toString()) );
                onError();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads the form body through getParams when it sends, so the map is built
                // and captured beforehand.
                return postParams;
            }
        };
    }

    private void onError() {
        if (volleyCallbackWeakReference.get() != null) volleyCallbackWeakReference.get().onError(null);
        else Log.e("ERROR_WEAK", (apiMethod + " volleyCallbackWeakReference 2 null") );
    }
}
