/*
 * Binds each CachedFile of a list to a layout_photo_raw row and loads the file at its path into
 * the row's image with Glide. Once setPhotos hands a list over, the adapter reads it on every
 * count and bind, so the caller's later changes show after a notify.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.CachedFile;

import fr.melvelia.melvelia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The contact form's photos: each CachedFile shown from its path.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * Starts empty, so the list shows no rows before setPhotos.
     */
    private List<CachedFile> photos = new ArrayList<>();
    private Context context;
    private PhotoAdapterListener listener;

    public interface PhotoAdapterListener
    {
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;

        public PhotoViewHolder(View itemView)
        {
            super(itemView);
            // Looked up once per holder, so binds don't search the row's view tree.
            image = itemView.findViewById(R.id.image_photo);
        }
    }

    public PhotoAdapter(Context ctx)
    {
        // Kept for the Glide requests made in onBindViewHolder.
        context = ctx;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_photo_raw, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position)
    {
        CachedFile photo = photos.get(position);
        // Glide into a recycled ImageView replaces that view's earlier request, so a reused row
        // doesn't end up showing a previous photo.
        Glide.with(context).load(new File(photo.getPath())).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Read from the same list as the binds, so count and rows always agree.
        return photos.size();
    }

    public void setListener(PhotoAdapterListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only replaces the list reference. The caller must notify the adapter.
     */
    public void setPhotos(List<CachedFile> photos)
    {
        this.photos = photos;
    }
}
