/*
 * Pairs a file on disk with a database row of the same id: removeFromStore deletes the file first
 * and removes the row through the cached-file DAO only when that deletion returned true.
 * sendStatus and attached are in-memory values that callers set and read.
 */
package app.model;

import fr.melvelia.melvelia.MyApplication;

import java.io.File;

public class CachedFile {
    private int id;
    private String path;
    private int sendStatus;
    private boolean attached = false;

    public void removeFromStore() {
        // A missing file or a failed delete leaves deleted false, so the database row is kept.
        boolean deleted = this.deleteFile();
        if(deleted) {
            MyApplication.getDatabase().cachedFileDao().deleteById(this.id);
        }
    }

    public boolean deleteFile() {
        boolean deleted = false;

        // path must be set before this call, because new File(null) throws NullPointerException.
        File f = new File(path);
        if (f.exists()) {
            deleted = f.delete();
        }
        return deleted;


    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    /**
     * Two files are equal when their id matches; path, sendStatus and attached are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        CachedFile fichier = (CachedFile)obj;
        if(this.id==fichier.getId()){
            return true;
        } else{
            return false;
        }
    }

    /**
     * Cancels the file's pending send: this object's sendStatus (the STATUS_ENVOI value) goes back
     * to 0.
     */
    public void cancelTask() {
        this.sendStatus = 0;
    }

    public boolean isAttached() {
        return attached;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }
}
