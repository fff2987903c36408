package app.model;

import fr.melvelia.melvelia.MyApplication;

import java.io.File;

public class CachedFile {
    private int downloadId;
    private String path;
    private int size;
    private boolean downloaded = false;

    public void removeFromStore() {
        // The database row is removed only when the file on disk was actually deleted. A file that
        // is already missing therefore keeps its row.
        boolean deleted = this.deleteFile();
        if(deleted) {
            MyApplication.getDatabase().cachedFileDao().deleteById(this.downloadId);
        }
    }

    /**
     * Returns false when nothing exists at path, as well as when deletion fails.
     */
    public boolean deleteFile() {
        boolean deleted = false;

        File f = new File(path);
        if (f.exists()) {
            deleted = f.delete();
        }
        return deleted;


    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    /**
     * Two files are equal when their downloadId matches; path, size and downloaded are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        CachedFile fichier = (CachedFile)obj;
        if(this.downloadId==fichier.getDownloadId()){
            return true;
        } else{
            return false;
        }
    }

    /**
     * Cancels the file's pending send: its status (size, stored in STATUS_ENVOI) goes back to 0.
     */
    public void cancelTask() {
        this.size = 0;
    }

    public boolean isDownloaded() {
        return downloaded;
    }


    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
