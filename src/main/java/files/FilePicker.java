/*
 * Shows a two-entry dialog, photo or document, and forwards the user's choice to the
 * FilePickerListener given at construction. The listener's own code then does the capture or the
 * file picking. Each show() builds a fresh dialog, so it may be called any number of times.
 */
package files;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import fr.melvelia.melvelia.R;

/**
 * Asks whether the file comes from the camera or from a document, and tells the listener.
 */
public class FilePicker {

    public interface FilePickerListener {
        void onCameraSelected();

        void onFileSelected();
    }

    private Context context;
    private FilePickerListener listener;

    public FilePicker(Context context, FilePickerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        String[] choices = {"Prendre une photo", "Choisir un document"};
        // The dialog is built on a themed wrapper of the context, so it takes AlertDialogCustom
        // without changing the caller's theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        builder.setTitle("Ajouter un fichier")
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first entry of choices, the photo. Every other index,
                        // here only 1, goes to the document callback, so reordering choices means
                        // changing this test.
                        if (which == 0) {
                            listener.onCameraSelected();
                        } else {
                            listener.onFileSelected();
                        }
                    }
                });
        builder.create().show();
    }
}
