/*
 * Shows a mixed list of ExtraInfo news items and EventDates events. Position 0 uses the full
 * layout on a themeColor background, and every other position uses the light layout.
 * onBindViewHolder first takes the image, title, date, content and a type tag from whichever of
 * the two model types the item is, then fills the holder according to its view type. Taps go from
 * a holder's zone to an adapter-made listener that routes by model type to onActusClick or
 * onAgendaClick. setThemeColor and setItems change state that later binds read.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.EventDates;
import app.model.ExtraInfo;

import fr.melvelia.melvelia.R;

import java.util.List;

import utils.AppPrefs;

public class DataListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Meant to hold ExtraInfo and EventDates entries. Any other element binds with empty text and
     * no image, and its taps are ignored.
     */
    private List<Object> items;
    private Context context;
    private DataItemClickListener listener;
    /**
     * Read once in the constructor from corner_radius and reused for every full-row background.
     */
    private int cornerRadius;
    /**
     * Both view types are final ints with constant values, so they can serve as case labels in
     * onBindViewHolder's switch.
     */
    private final int viewTypeFull = 1;
    private final int viewTypeLight = 2;
    /**
     * Set only by setThemeColor. It fills the full row and colours the light row's actus date.
     */
    private int themeColor;

    public interface DataItemClickListener
    {
        /**
         * Both callbacks receive the model's getId(): EventDates ids go to onAgendaClick and
         * ExtraInfo ids go to onActusClick.
         */
        void onAgendaClick(int id);
        void onActusClick(int id);
    }

    /**
     * Holder for the first row. It and LightDataViewHolder look up the same view ids in different
     * layouts and differ only in their listener type.
     */
    public static class FullDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ConstraintLayout zone;
        private ImageView image;
        private TextView title;
        private TextView date;
        private TextView content;
        private OnFullItemClickListener listener;

        public interface OnFullItemClickListener {
            void onItemClick(int position);
        }

        public FullDataViewHolder(View itemView, OnFullItemClickListener listener)
        {
            super(itemView);

            zone = itemView.findViewById(R.id.zone_all_data);
            // Only the zone is wired to this holder, so onClick checks for its id.
            zone.setOnClickListener(this);
            image = itemView.findViewById(R.id.image_data);
            // Clips the picture to the view outline, so a shaped background also trims the image.
            image.setClipToOutline(true);
            title = itemView.findViewById(R.id.titre_data);
            date = itemView.findViewById(R.id.date_data);
            content = itemView.findViewById(R.id.content_data);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION, during a removal or before layout, drops the tap.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (v.getId() == R.id.zone_all_data) {
                    listener.onItemClick(position);
                }
            }
        }
    }

    public static class LightDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ConstraintLayout zone;
        private ImageView image;
        private TextView title;
        private TextView date;
        private TextView content;
        private OnLightItemClickListener listener;

        public interface OnLightItemClickListener {
            void onItemClick(int position);
        }

        public LightDataViewHolder(View itemView, OnLightItemClickListener listener)
        {
            super(itemView);

            zone = itemView.findViewById(R.id.zone_all_data);
            zone.setOnClickListener(this);
            image = itemView.findViewById(R.id.image_data);
            image.setClipToOutline(true);
            title = itemView.findViewById(R.id.titre_data);
            date = itemView.findViewById(R.id.date_data);
            content = itemView.findViewById(R.id.content_data);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (v.getId() == R.id.zone_all_data) {
                    listener.onItemClick(position);
                }
            }
        }
    }

    /**
     * Keeps the caller's list, not a copy. The corner radius is resolved here, so the context must
     * already have resources.
     */
    public DataListAdapter(List<Object> items, Context ctx)
    {
        this.items = items;
        context = ctx;
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than viewTypeFull inflates the light layout; getItemViewType only
        // ever returns 2 here.
        if (viewType != viewTypeFull) {
            view = inflater.inflate(R.layout.layout_data_light_raw, parent, false);
            holder = new LightDataViewHolder(view, new LightDataViewHolder.OnLightItemClickListener(){
                @Override
                public void onItemClick(int position) {
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // ExtraInfo taps send getId() to onActusClick. EventDates taps send
                        // getId() to onAgendaClick. Taps on other types are ignored.
                        if (items.get(position) instanceof ExtraInfo)
                            listener.onActusClick(((ExtraInfo) items.get(position)).getId());
                        else if (items.get(position) instanceof EventDates)
                            listener.onAgendaClick(((EventDates) items.get(position)).getId());
                    }
                }
            });
        }
        else {

            view = inflater.inflate(R.layout.layout_data_full_raw, parent, false);
            holder = new FullDataViewHolder(view, new FullDataViewHolder.OnFullItemClickListener(){
                @Override
                public void onItemClick(int position) {
                    // Routes by model type the same way as the light branch.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        if (items.get(position) instanceof ExtraInfo)
                            listener.onActusClick(((ExtraInfo) items.get(position)).getId());
                        else if (items.get(position) instanceof EventDates)
                            listener.onAgendaClick(((EventDates) items.get(position)).getId());
                    }
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Empty-string defaults mean an item of neither type binds with no image, an empty title,
        // a hidden date and empty content.
        String imageUrl = "";
        String title = "";
        String date = "";
        String content = "";
        String type = "";
        String addressSuffix = "";

        if (items.get(position) instanceof ExtraInfo) {
            ExtraInfo item = (ExtraInfo) items.get(position);
            // getImageUrl() must not return null for either type, because imageUrl.length() is
            // read later.
            imageUrl = item.getImageUrl();
            title = item.getTitle();
            date = item.getPublicationDate();
            // Precondition: getPublicationDate() is non-null, since its length is read directly.
            if (date.length() > 0) {
                date = AppPrefs.formatDate(date);
                // Upper-cases only the first character, e.g. a formatted mardi 12 mars becomes
                // Mardi 12 mars.
                date = date.substring(0, 1).toUpperCase() + date.substring(1);
            }
            content = item.getSummary();
            // An empty or null summary falls back to the content.
            if (content == null || content.length() == 0)
                content = item.getContent();
            // The type tag chooses the date and content colours below.
            type = "actus";
        }
        else if (items.get(position) instanceof EventDates) {
            EventDates item = (EventDates) items.get(position);
            imageUrl = item.getImageUrl();
            title = item.getTitle();
            date = item.formatPeriod(context);
            content = item.getDescription();
            // The address is appended to the date only. Date "12 mars" with address "Valence" shows
            // "12 mars - Valence". With an empty date the address is not shown.
            if (item.getEventAddress() != null && item.getEventAddress().length() > 0)
                addressSuffix = " - " + item.getEventAddress();
            type = "agendas";
        }

        // The holder's view type is 1 or 2, as set by getItemViewType, so one case always matches.
        switch (holder.getItemViewType())
        {
            case viewTypeFull:
                // A new drawable on every bind keeps the full row from sharing a mutable
                // background.
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setCornerRadius(cornerRadius);
                // themeColor fills the full row's background. Until setThemeColor is called it is 0,
                // a fully transparent ARGB colour.
                background.setColor(themeColor);

                FullDataViewHolder fullHolder = (FullDataViewHolder) holder;

                // VISIBLE is reset because a holder may be recycled from an item that hid its
                // image.
                if (imageUrl.length() > 0) {
                    fullHolder.image.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imageUrl).into(fullHolder.image);
                }
                else
                    fullHolder.image.setVisibility(View.GONE);
                fullHolder.zone.setBackground(background);

                fullHolder.title.setText(title);

                // An empty date hides the view, and the address suffix then goes unused.
                if (date.length() > 0) {
                    date += addressSuffix;
                    fullHolder.date.setText(date);

                    // In the full row, actus text is white over the theme colour and agendas text
                    // is dark grey. Other types keep whatever colour was last set.
                    if (type.equals("actus"))
                        fullHolder.date.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_white));
                    else if (type.equals("agendas"))
                        fullHolder.date.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_texte2_grey_dark));

                    fullHolder.date.setVisibility(View.VISIBLE);
                }
                else
                    fullHolder.date.setVisibility(View.GONE);
                // Content is HTML, so Html.fromHtml renders its tags instead of showing them as
                // text.
                fullHolder.content.setText(Html.fromHtml(content));
                if (type.equals("actus"))
                    fullHolder.content.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_white));
                else if (type.equals("agendas"))
                    fullHolder.content.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_texte2_grey_dark));
                break;
            case viewTypeLight:
                // The light row gets no background drawable. Only its actus date uses themeColor.
                LightDataViewHolder lightHolder = (LightDataViewHolder) holder;

                // Same image rule as the full row, reset on every bind for recycled holders.
                if (imageUrl.length() > 0) {
                    lightHolder.image.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imageUrl).into(lightHolder.image);
                }
                else
                    lightHolder.image.setVisibility(View.GONE);
                lightHolder.title.setText(title);
                if (date.length() > 0) {
                    date += addressSuffix;
                    lightHolder.date.setText(date);

                    if (type.equals("actus"))
                        lightHolder.date.setTextColor(themeColor);
                    else if (type.equals("agendas"))
                        lightHolder.date.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_texte2_grey_dark));

                    lightHolder.date.setVisibility(View.VISIBLE);
                }
                else
                    lightHolder.date.setVisibility(View.GONE);
                // Content colour is never set in the light row, so it keeps the layout's value.
                lightHolder.content.setText(Html.fromHtml(content));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every element, including those of neither model type.
        return items.size();
    }

    // the first item is shown with the full layout, the others with the light one
    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
            return viewTypeFull;
        return viewTypeLight;
    }

    public void setOnItemClickListener(DataItemClickListener listener)
    {
        // The holder listeners read this field at tap time, so it can be set or replaced after
        // holders exist. While it is null, taps are dropped.
        this.listener = listener;
    }

    /**
     * Only rows bound after this call use the new colour. Rows already shown need a notify to
     * redraw.
     */
    public void setThemeColor(int color)
    {
        themeColor = color;
    }

    /**
     * Replaces the list reference only. The caller must notify the adapter, or RecyclerView keeps
     * the old count and rows.
     */
    public void setItems(List<Object> items)
    {
        this.items = items;
    }
}
