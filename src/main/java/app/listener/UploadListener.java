/*
 * Declares three upload callbacks: success or failure with the Catalog involved, and progress as
 * an int.
 */
package app.listener;

import app.model.Catalog;

/** Told by MultipartUploadTask, on the main thread, how an upload went. */
public interface UploadListener {
    void onUploadSuccess(Catalog catalog);

    void onUploadFailure(Catalog catalog, String errorMessage);

    void onProgress(int progress);
}
