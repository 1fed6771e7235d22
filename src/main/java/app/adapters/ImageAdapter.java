/*
 * A grid over the caller's GalleryImage list. Each item carries its own selected flag, and the
 * picker's static list mirrors those flags. A tap keeps the flag and the static list in step, then
 * reports the list's size to the SelectionListener. selectAll and deselectAll rewrite both at
 * once. Because the list is static, every adapter of the same kind writes the same selection.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calculator.calculatorlock.Activity.Image.AddImageActivity;
import com.calculator.calculatorlock.Activity.video.AddVideoActivity;

import java.util.ArrayList;
import java.util.List;

import app.models.GalleryImage;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.vault.SelectionListener;

/**
 * The pickers' grid of gallery pictures or videos. A tap selects or deselects; the selection is
 * kept in the picker's static list (AddImageActivity.selectedImages, or
 * AddVideoActivity.selectedVideos for videos).
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    private final Context context;
    private final ArrayList<GalleryImage> items;
    private final boolean isVideo;
    private final SelectionListener listener;

    public ImageAdapter(Context context, ArrayList<GalleryImage> items, boolean isVideo, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.isVideo = isVideo;
        this.listener = listener;
    }

    /**
     * isVideo picks the list on every call, so the image and video pickers never share a
     * selection.
     */
    private List<GalleryImage> selection() {
        return isVideo ? AddVideoActivity.selectedVideos : AddImageActivity.selectedImages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(Layouts.raw_all_images, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GalleryImage item = items.get(position);
        Glide.with(context).load(item.getFilePath()).placeholder(Drawables.ic_launcher_foreground).into(holder.image);
        // The play badge depends only on the adapter's mode, not on the item.
        holder.videoIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.selectLayer.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The flag flips first, and its new value decides whether the item is added to or
            // removed from the shared list. This keeps the two in agreement for items toggled by
            // tap.
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                selection().add(item);
            } else {
                selection().remove(item);
            }
            // Only the tapped cell is rebound, so the overlay updates without redrawing the grid.
            notifyItemChanged(holder.getAdapterPosition());
            // The count reported is the size of the static list, not the number of flagged items
            // in this adapter.
            listener.onSelectionChanged(selection().size());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void selectAll() {
        // Clearing first keeps items that were already selected from being added twice. For
        // example, with 2 of 5 selected, the list ends with 5 entries, not 7.
        selection().clear();
        for (GalleryImage item : items) {
            item.setSelected(true);
            selection().add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Flags are reset before the list is cleared, so a rebind reads unselected states.
     */
    public void deselectAll() {
        for (GalleryImage item : items) {
            item.setSelected(false);
        }
        selection().clear();
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView videoIcon;
        final View selectLayer;

        Holder(View view) {
            super(view);
            image = view.findViewById(Ids.img);
            videoIcon = view.findViewById(Ids.imgVideo);
            selectLayer = view.findViewById(Ids.rl_select);
        }
    }
}
