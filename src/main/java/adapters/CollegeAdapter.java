/*
 * Shows each Contact in the list as a row with its name and a check icon that is visible only when
 * the contact reports itself selected. onCreateViewHolder inflates a row once per holder and
 * installs its click handler, and onBindViewHolder refills the row each time it is recycled. A tap
 * reads the holder's current position and passes the id of the Contact there to the listener set
 * last.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Contact;

import fr.melvelia.melvelia.R;

import java.util.List;

/**
 * Lists the colleges, the chosen one marked. A tap reports the college's id, not the list index.
 */
public class CollegeAdapter extends RecyclerView.Adapter<CollegeAdapter.CollegeViewHolder> {

    /**
     * The caller's list itself, not a copy: changes show only after the caller notifies the
     * adapter, and clicks and binds read whatever the list holds when they run.
     */
    private List<Contact> items;
    private OnCollegeClickListener listener;

    public interface OnCollegeClickListener
    {
        void onCollegeSelected(int id);
    }

    public static class CollegeViewHolder extends RecyclerView.ViewHolder
    {
        public TextView name;
        public ImageView checkIcon;

        public CollegeViewHolder(View itemView)
        {
            super(itemView);
            name = itemView.findViewById(R.id.nom_college);
            checkIcon = itemView.findViewById(R.id.icon_college_chosen);
        }
    }

    public CollegeAdapter(List<Contact> items, Context ctx)
    {
        this.items = items;
    }

    @NonNull
    @Override
    public CollegeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_college_raw, parent, false);
        final CollegeViewHolder holder = new CollegeViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at creation, because the holder is reused
                // for many rows. NO_POSITION comes back while a row is being removed or not yet
                // laid out; such taps are dropped, as are taps made before a listener is set.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onCollegeSelected(items.get(position).getId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CollegeViewHolder holder, int position)
    {
        Contact college = items.get(position);
        holder.name.setText(college.getName());
        // GONE rather than INVISIBLE frees the icon's space in unselected rows. Both branches are
        // set because a recycled holder may still show the icon from its previous row.
        holder.checkIcon.setVisibility(college.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnCollegeSelectedListener(OnCollegeClickListener listener)
    {
        this.listener = listener;
    }
}
