/*
 * Background task that posts each given Article to ApiRequest.apiUrl as one multipart/form-data
 * request, sending text fields first, then content-URI images, then cached files, and reports the
 * result to an UploadListener. setContext and setListener must be called before execute, because
 * the image loop reads the context and onPostExecute calls the listener. upload records the
 * outcome in success and errorMessage, which onPostExecute reads on the main thread after
 * doInBackground finishes. Any exception during upload is logged and does not set success.
 */
package app.upload;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiRequest;
import app.model.Article;
import app.model.CachedFile;
import app.model.Catalog;
import app.listener.UploadListener;

/**
 * Sends the form fields and attached files of an article as a multipart POST request.
 */
public class MultipartUploadTask extends AsyncTask<Article, Integer, String> {
    /**
     * Status code of the last response read; stays 0 if no response was read.
     */
    int responseCode = 0;
    String uploadUrl = ApiRequest.apiUrl;

    /**
     * Held weakly so the task does not keep the Context alive; if the Context has been collected,
     * get() returns null and the image loop throws, which the catch in upload logs.
     */
    private WeakReference<Context> contextRef;

    /**
     * Set only from a parsed HTTP 200 response; otherwise it stays false and the listener gets
     * onUploadFailure.
     */
    private boolean success = false;

    private String errorMessage = "";

    private UploadListener listener;

    private Catalog request;

    /**
     * Returns an empty string on every path; the outcome is reported through responseCode, success
     * and errorMessage instead.
     */
    private String upload(Article article) {
        HttpURLConnection httpURLConnection;
        for (CachedFile file : article.getFiles()) {
            String sourceFile = file.getPath();
            // A single missing cached file aborts before any connection is opened, so nothing is
            // sent.
            if (!new File(sourceFile).isFile()) {
                Log.e("UL_TEST", "Source File not exist :" + sourceFile);
                return "";
            }
        }
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.uploadUrl).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            String lineEnd = "\r\n";
            httpURLConnection.setRequestMethod("POST");
            // Each part starts with --***** and the body ends with --*****--; the same literal
            // goes in the Content-Type header so the server can split the parts.
            String boundary = "*****";

            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;charset=UTF-8;boundary=" + boundary);

            Map<String, String> params = ApiRequest.baseParams(ApiClient.contactFormMethod);
            params.put("profil", article.getProfile());
            params.put("nom", article.getLastName());
            params.put("prenom", article.getFirstName());
            params.put("email", article.getEmail());
            params.put("details", article.getDetails());
            params.put("adresse", article.getAddress());
            params.put("cp", article.getZipCode());
            params.put("ville", article.getCity());
            params.put("siret", article.getSiret());
            params.put("num_assoc", article.getAssociationNumber());
            // Latitude and longitude are sent only when non-null.
            if (article.getLatitude() != null) {
                params.put("latitude", article.getLatitude());
            }
            if (article.getLongitude() != null) {
                params.put("longitude", article.getLongitude());
            }

            // Text goes through this UTF-8 writer, but file bytes are written straight to the
            // connection stream, so the writer is flushed before each raw copy to keep the parts
            // in order.
            BufferedWriter request = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));
            request.write(lineEnd);

            // Each field becomes one part: the delimiter, a Content-Disposition line with the key,
            // a text/plain header, a blank line, then the value. A null value makes write throw
            // NullPointerException, which is caught below.
            for (String key : params.keySet()) {
                String value = params.get(key);

                request.write("--" + boundary + lineEnd);
                request.write("Content-Disposition: form-data; name=\"" + key + "\"" + lineEnd);
                request.write("Content-Type: text/plain; charset=utf-8" + lineEnd);
                request.write(lineEnd);
                request.write(value);
                request.write(lineEnd);

            }
            request.flush();
            for (Uri imageUri : article.getImageUris()) {
                request.write("--" + boundary + lineEnd);
                request.write("Content-Disposition: form-data;name=\"" + "file" + "\";filename=\"" + imageUri.toString() + "\"" + lineEnd);
                request.write(lineEnd);
                request.flush();

                // Images are read through the ContentResolver, which needs the context from
                // setContext; the full URI string is sent as the filename.
                InputStream stream = contextRef.get().getContentResolver().openInputStream(imageUri);
                writeStream(stream, httpURLConnection.getOutputStream());
                httpURLConnection.getOutputStream().flush();
                request.write(lineEnd);
                request.flush();
            }
            for (CachedFile file : article.getFiles()) {
                String sourceFile = file.getPath();
                request.write("--" + boundary + lineEnd);
                // The full local path is sent as the filename, and file parts use the same field
                // name as the images.
                request.write("Content-Disposition: form-data;name=\"" + "file" + "\";filename=\"" + sourceFile + "\"" + lineEnd);
                request.write(lineEnd);
                request.flush();

                File f = new File(sourceFile);
                FileInputStream stream = new FileInputStream(f);
                writeStream(stream, httpURLConnection.getOutputStream());
                httpURLConnection.getOutputStream().flush();
                request.write(lineEnd);
                request.flush();
            }

            // The closing boundary ends the body once, after the last part.
            request.write("--" + boundary + "--" + lineEnd);

            // Closing flushes the closing boundary and ends the body; getResponseCode below then
            // waits for the server's reply.
            request.close();

            this.responseCode = httpURLConnection.getResponseCode();

            Log.i("UL_TEST", "HTTP Response is : " + httpURLConnection.getResponseMessage() + ": " + this.responseCode);

            // Only a 200 response is read and parsed; other codes are logged and leave success
            // unset.
            if (this.responseCode == HttpURLConnection.HTTP_OK) {
                StringBuilder responseBody = new StringBuilder();
                BufferedInputStream responseStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));

                String line;
                while ((line = responseStreamReader.readLine()) != null) {
                    responseBody.append(line);
                }

                Log.d("UL_TEST", "params:" + responseBody.toString());
                JSONObject jsonObject = new JSONObject(responseBody.toString());
                // A body that is not JSON, or that lacks error or error_message, throws
                // JSONException, which is caught below before success is set.
                boolean error = jsonObject.getBoolean("error");
                this.errorMessage = jsonObject.getString("error_message");
                this.success = !error;
                Log.i("UL_TEST", "File Multiple Upload Completed.fileName: ");
            }

        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            Log.e("UL_TEST", "error: " + ex.getMessage(), ex);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UL_TEST", "Exception : " + e.getMessage(), e);
        }
        return "";
    }

    /**
     * Copies the stream into the body in chunks of 1048576 bytes (1 MiB), whatever available
     * reports (0 for some streams), until read returns 0 or -1; then closes the stream.
     */
    private static void writeStream(InputStream stream, OutputStream out) throws IOException {
        int bufferSize = 1048576;
        byte[] buffer = new byte[bufferSize];
        int bytesRead = stream.read(buffer, 0, bufferSize);
        while (bytesRead > 0) {
            out.write(buffer, 0, bytesRead);
            bytesRead = stream.read(buffer, 0, bufferSize);
        }
        stream.close();
    }

    @Override
    protected String doInBackground(Article... params) {

        // Articles are sent one after another on the background thread and share the same fields,
        // so success and errorMessage hold whatever the last parsed response set.
        for (Article param : params) {
            upload(param);
        }


        return "";
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread after doInBackground; if no listener was set, this throws
        // NullPointerException.
        if (this.success) {
            listener.onUploadSuccess(this.request);
        } else {
            listener.onUploadFailure(this.request, this.errorMessage);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    public void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }
}
