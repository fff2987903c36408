/*
 * Binds each Filter to a tile. The tile background comes from the filter's colour string, over it
 * sits a rounded translucent shadow layer with a stroke, and the tile also shows an optional Glide
 * image, the title and a check icon. A tap goes from the tile's zone to its holder, then to a
 * listener made in onCreateViewHolder that looks up the filter and calls the outside
 * CategoryItemClickListener. setItems and setOnItemClickListener change the state that later binds
 * and taps read.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.Filter;

import fr.melvelia.melvelia.R;

import java.util.List;

/**
 * Lists Filter categories. A tap reports the filter's id, not the list index.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filters in display order; setItems replaces this list.
     */
    private List<Filter> items;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    private CategoryItemClickListener listener;

    public interface CategoryItemClickListener
    {
        void onItemClick(int id);
    }

    /**
     * Caches the tile's views. Only zone has a click listener.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public RelativeLayout zone;
        public ImageView image;
        public ImageView checkIcon;
        public TextView name;
        public RelativeLayout shadow;
        private CategoryClickListener listener;

        public interface CategoryClickListener
        {
            void onItemClick(int position);
        }

        public CategoryViewHolder(View itemView, CategoryClickListener listener)
        {
            super(itemView);

            // Shadow layer drawn over the coloured zone. Its white stroke marks chosen filters.
            shadow = itemView.findViewById(R.id.shadow_background);
            zone = itemView.findViewById(R.id.zone_all_cat_mob);
            zone.setOnClickListener(this);
            image = itemView.findViewById(R.id.image_cat_mob);
            checkIcon = itemView.findViewById(R.id.icon_check_chosen);
            name = itemView.findViewById(R.id.nom_cat_mob);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // A tap on a row being removed or not yet laid out gives NO_POSITION and is ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (v.getId() == R.id.zone_all_cat_mob) {
                    listener.onItemClick(position);
                }
            }
        }
    }

    /**
     * Stores the given list and context. The context supplies colours, dimensions and the Glide
     * request for every bind.
     */
    public CategoryListAdapter(List<Filter> items, Context ctx)
    {
        this.items = items;
        context = ctx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_cat_mobile_raw, parent, false);
        // The inner listener reads the adapter's items and listener fields at tap time, so later
        // setItems or setOnItemClickListener calls take effect without new holders.
        CategoryViewHolder holder = new CategoryViewHolder(view, new CategoryViewHolder.CategoryClickListener() {
            @Override
            public void onItemClick(int position){
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // The outside listener receives getId() of the tapped item.
                    listener.onItemClick(items.get(position).getId());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        Filter item = items.get(position);
        // A null Filter skips binding, so a recycled tile keeps its previous look.
        if (item != null) {
            int bgColor;
            // A non-empty colour must be a string Color.parseColor accepts, such as #RRGGBB, or it
            // throws IllegalArgumentException. A null or empty colour gives white.
            if (item.getColor() != null && item.getColor().length() > 0)
                bgColor = Color.parseColor(item.getColor());
            else
                bgColor = androidx.core.content.ContextCompat.getColor(context, R.color.color_white);
            // A new drawable on every bind keeps tiles from sharing one mutable background.
            GradientDrawable zoneBackground = new GradientDrawable();
            zoneBackground.setShape(GradientDrawable.RECTANGLE);
            zoneBackground.setColor(bgColor);

            CategoryViewHolder localHolder = (CategoryViewHolder) holder;
            localHolder.zone.setBackground(zoneBackground);
            GradientDrawable shadowBackground = new GradientDrawable();
            shadowBackground.setShape(GradientDrawable.RECTANGLE);
            // The shadow fill is black_trans20, with corners of theme_corner_light_radius
            // converted to pixels.
            shadowBackground.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_trans20));
            shadowBackground.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.theme_corner_light_radius));
            // The stroke is 5 px when chosen and 0 when not, so a recycled row loses an earlier
            // border.
            if (item.isChosen())
                shadowBackground.setStroke(5, androidx.core.content.ContextCompat.getColor(context, R.color.color_white));
            else
                shadowBackground.setStroke(0, androidx.core.content.ContextCompat.getColor(context, R.color.color_white));

            localHolder.shadow.setBackground(shadowBackground);
            // A set URL loads through Glide and makes the view visible again in case a recycled
            // tile hid it. A null or empty URL hides the image.
            if (item.getImageUrl() != null && item.getImageUrl().length() > 0) {
                Glide.with(context).load(item.getImageUrl()).into(localHolder.image);
                localHolder.image.setVisibility(View.VISIBLE);
            }
            else
                localHolder.image.setVisibility(View.GONE);
            localHolder.name.setText(item.getTitle());
            // The check icon follows isChosen, the same as the stroke.
            if (item.isChosen())
                localHolder.checkIcon.setVisibility(View.VISIBLE);
            else
                localHolder.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current list, null elements included.
        return items.size();
    }

    public void setOnItemClickListener(CategoryItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Swaps the reference only. The caller must notify the adapter so RecyclerView reads the new
     * size and rebinds rows.
     */
    public void setItems(List<Filter> items)
    {
        this.items = items;
    }
}
