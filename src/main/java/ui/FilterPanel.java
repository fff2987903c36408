/*
 * Lists every tag of the app's tag store as a checkbox, ticked as each tag's selected flag says.
 * On Appliquer it writes the list back and calls onApply. Each show() reads the store again, so
 * the dialog starts from what getAll returns then.
 */
package ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import java.util.List;

import app.model.Tag;
import fr.melvelia.melvelia.MyApplication;
import fr.melvelia.melvelia.R;

/**
 * Dialog of the place types. The types ticked when the user applies are stored as selected, where
 * getTagStore().getSelectedTags() reads them back, then the listener is told.
 */
public class FilterPanel {

    public interface FilterListener {
        void onApply();
    }

    private Context context;
    private FilterListener listener;

    public FilterPanel(Context context, FilterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        // The list whose Tag objects the ticks change and that Appliquer stores; it is final so
        // the click listeners can use it.
        final List<Tag> tags = MyApplication.getInstance().getTagStore().getAll();

        // a tag's label is the type's name as shown to the user
        String[] names = new String[tags.size()];
        // checked and names run parallel to tags by index, which the dialog's which relies on.
        boolean[] checked = new boolean[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            names[i] = tags.get(i).getLabel();
            checked[i] = tags.get(i).isSelected();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        builder.setTitle("Types de lieux");
        builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // which is the index in names, and so in tags. A tick changes the Tag object at
                // once; the store gets the list only when Appliquer is pressed.
                tags.get(which).setSelected(isChecked);
            }
        });
        builder.setPositiveButton("Appliquer", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The whole list is stored, ticked and unticked tags alike, before the listener is
                // told, so onApply can read the new selection.
                MyApplication.getInstance().getTagStore().updateAll(tags);
                listener.onApply();
            }
        });
        // Annuler only closes the dialog: no store update and no onApply.
        builder.setNegativeButton("Annuler", null);
        builder.show();
    }
}
