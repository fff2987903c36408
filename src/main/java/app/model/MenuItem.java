/*
 * Builds the menu entries from three parallel static arrays: index i of keys, icons and titles
 * together form one MenuItem, and items come out in array order.
 */
package app.model;

import fr.melvelia.melvelia.R;

import java.util.ArrayList;
import java.util.List;

public class MenuItem {
    /**
     * The three arrays must stay the same length and order; index 1, for example, pairs
     * "MENU_AGENDA" with R.drawable.agenda and R.string.agenda.
     */
    public static String keys[]={"MENU_ACTUS","MENU_AGENDA","MENU_TOP_DEPART","MENU_INFOROUTE","A_PIED_A_VELO","AUTOUR_DE_MOI",
            "MENU_COLLEGE","MENU_CONTACT","MENU_LA_DROME"};
    public static int[] icons={R.drawable.journal,R.drawable.agenda,R.drawable.topdepart,R.drawable.inforoute,R.drawable.velo,R.drawable.localisation,
            R.drawable.assiette,R.drawable.lettre,R.drawable.globe};
    public static int[] titles={R.string.actualites,R.string.agenda,R.string.top_depart,R.string.inforoute,R.string.a_pied_velo,R.string.autour_de_moi,
            R.string.menus,R.string.contact,R.string.site_melvelia};

    private String key;
    private int icon, titleRes;

    public static List<MenuItem> buildItems() {
        // Each call returns a new list of new items, so changing one call's result does not alter
        // another's.
        List<MenuItem> items = new ArrayList<>();

        // The loop length comes from keys alone, so a shorter icons or titles array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keys.length; i++) {
            MenuItem item = new MenuItem();
            item.setKey(keys[i]);
            item.setIcon(icons[i]);
            item.setTitleRes(titles[i]);

            items.add(item);
        }

        return items;
    }

    public String getKey() {
        return key;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }
}
