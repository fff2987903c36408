/*
 * Fills a RecyclerView with MenuItem rows, each showing the item's icon and its title, resolved
 * through the context given at construction. onCreateViewHolder inflates a row and hooks its
 * click, and onBindViewHolder refills a recycled row for a position. A tap hands the key of the
 * item now at that position to the listener set through setOnItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MenuItem;

import fr.melvelia.melvelia.R;

import java.util.List;

/**
 * The menu grid: icon and title of each MenuItem. A tap reports the item's key.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<MenuItem> items;
    /**
     * Kept for the adapter's lifetime, only to turn title string ids into text in
     * onBindViewHolder.
     */
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener
    {
        void onItemClick(String code);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public TextView title;

        public MenuViewHolder(View itemView)
        {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_menu_item);
            title = itemView.findViewById(R.id.title_menu_item);
        }
    }

    public MenuAdapter(List<MenuItem> items, Context ctx)
    {
        this.items = items;
        context = ctx;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_menu_raw, parent, false);
        final MenuViewHolder holder = new MenuViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because holders are recycled. Taps while the row has
                // NO_POSITION, or before any listener is set, do nothing.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(position).getKey());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position)
    {
        MenuItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        // getTitleRes must be a string resource id, since getString throws for an unknown id.
        holder.title.setText(context.getString(item.getTitleRes()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }
}
