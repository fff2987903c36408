/*
 * Shows EventSheet entries in a RecyclerView. Each row has an optional Glide image, a distance in
 * metres or kilometres, a name, a type name, a city and a short description. A tap goes from a
 * row's zone to its holder, which passes the adapter position to a listener built in
 * onCreateViewHolder. That listener looks up the item and calls the outside
 * BriririxItemClickListener. The list and context come from the constructor, and the outside
 * listener comes from setOnItemClickListener.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.EventSheet;

import fr.melvelia.melvelia.R;

import java.util.List;

public class BriririxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as Object but cast to EventSheet on bind and on tap, so every non-null element must be
     * an EventSheet or a ClassCastException follows.
     */
    private List<Object> items;
    private Context context;
    /**
     * May stay null; taps are then dropped.
     */
    private BriririxItemClickListener listener;

    public interface BriririxItemClickListener
    {
        void onItemClick(int id);
    }

    /**
     * Looks up the row's views once, so each bind only sets values.
     */
    public static class BriririxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ConstraintLayout zone;
        private ImageView image;
        private TextView title;
        private TextView type;
        private TextView city;
        private TextView content;
        private TextView distance;
        private BriririxViewHolderListener listener;

        public interface BriririxViewHolderListener {
            void onItemClick(int position);
        }

        public BriririxViewHolder(View itemView, BriririxViewHolderListener listener)
        {
            super(itemView);

            zone = itemView.findViewById(R.id.zone_all_geoloc_data);
            // Only the zone gets this click listener, which is why onClick checks for its id.
            zone.setOnClickListener(this);

            image = itemView.findViewById(R.id.image_data);
            // Clips the picture to the view's outline, so a rounded background shape also rounds
            // the image.
            image.setClipToOutline(true);
            title = itemView.findViewById(R.id.titre_data);
            type = itemView.findViewById(R.id.asitype_data);
            city = itemView.findViewById(R.id.city_data);
            content = itemView.findViewById(R.id.content_data);
            distance = itemView.findViewById(R.id.km_data);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row is being removed or not yet
            // laid out, and such taps are ignored.
            if (position != RecyclerView.NO_POSITION) {
                if (v.getId() == R.id.zone_all_geoloc_data) {
                    listener.onItemClick(position);
                }
            }
        }
    }

    /**
     * Keeps the given list itself, not a copy, so the caller's later changes show after a notify
     * call.
     */
    public BriririxListAdapter(List<Object> items, Context ctx)
    {
        this.items = items;
        context = ctx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_briririx_raw, parent, false);
        // Maps the tapped row to its item's getId(). The outside listener gets that value,
        // not the list index.
        BriririxListAdapter.BriririxViewHolder holder = new BriririxListAdapter.BriririxViewHolder(view, new BriririxListAdapter.BriririxViewHolder.BriririxViewHolderListener() {
            @Override
            public void onItemClick(int position){
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // A null element gives no callback.
                    EventSheet item = (EventSheet) items.get(position);
                    if (item != null) {
                        listener.onItemClick(item.getId());
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BriririxViewHolder.
        BriririxListAdapter.BriririxViewHolder localHolder = (BriririxListAdapter.BriririxViewHolder) holder;
        EventSheet item = (EventSheet) items.get(position);
        // A null item binds nothing, so a recycled row keeps what its previous item showed.
        if (item != null) {
            if (item.hasSlides()) {
                String imageUrl = item.firstSlideUrl();
                // VISIBLE is set again because a recycled holder may have been hidden by an item
                // without slides.
                localHolder.image.setVisibility(View.VISIBLE);
                Glide.with(context).load(imageUrl).into(localHolder.image);
            }
            else {
                localHolder.image.setVisibility(View.GONE);
            }
            String dist = item.getDistance();
            if (dist != null && dist.length() > 0) {
                // distance is in metres; shown in km from 1000 m on
                int metres = Integer.valueOf(dist);
                String distance;
                if (metres < 1000) {
                    // For example, 850 m formats briririx_distance_m with 850.
                    distance = context.getString(R.string.briririx_distance_m, metres);
                }
                else {
                    // For example, 1500 m gives 1.5f, which %.2f prints in the default locale as
                    // 1.50, or as 1,50 under a French locale.
                    String kmText = String.format("%.2f", metres/1000f);
                    distance = context.getString(R.string.briririx_distance_km, kmText);
                }
                localHolder.distance.setVisibility(View.VISIBLE);
                localHolder.distance.setText(distance);
            }
            else {
                // A null or empty distance hides the view, so a recycled row does not show an old
                // value.
                localHolder.distance.setVisibility(View.GONE);
            }
            localHolder.title.setText(item.getName());
            localHolder.type.setText(item.getTypeName());
            localHolder.city.setText(item.getCity());
            localHolder.content.setText(item.getShortDescription());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current list, including null elements.
        return items.size();
    }

    /**
     * The holder listeners read this field on each tap, so it can be set or replaced after rows
     * exist.
     */
    public void setOnItemClickListener(BriririxItemClickListener listener)
    {
        this.listener = listener;
    }
}
