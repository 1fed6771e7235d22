/*
 * The list behind the grid is set whole by the screen, and each item's selected flag is the only
 * record of selection. A tap either flips that flag and calls refresh, or hands the list and the
 * tapped position to the host's preview. A long press goes straight to the host, which decides
 * whether selection mode starts. refresh is the one place that pushes selection state back out,
 * through setUnhideVisible and setSelectAllIcon. The host must call setSelectionMode, since a tap
 * checks only that flag.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calculator.calculatorlock.Activity.intruder.IntruderActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.MediaRecord;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;

/**
 * The intruder photos' grid. A tap opens the preview, or in selection mode selects; the screen is
 * told whether anything (and everything) is selected. A long press starts selection mode.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    private final IntruderActivity host;
    /**
     * Starts empty, so the grid shows nothing before setItems. setItems keeps the caller's list
     * object itself, so later changes the caller makes to that list show up here after a refresh.
     */
    private ArrayList<MediaRecord> items = new ArrayList<>();
    private boolean selectionMode;

    public GalleryAdapter(Context context, IntruderActivity host) {
        this.host = host;
    }

    public void setItems(ArrayList<MediaRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MediaRecord getItem(int position) {
        return items.get(position);
    }

    /**
     * Walks the whole list on every call, in list order. refresh relies on it for the count, so
     * the cost grows with the grid size.
     */
    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        for (MediaRecord item : items) {
            if (item.isSelected()) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    /** Redraws the grid and tells the screen what is selected. */
    public void refresh() {
        notifyDataSetChanged();
        // Example: with 3 items, 2 selected shows unhide and a plain icon, and 3 selected shows
        // both. With 0 items, selected > 0 fails, so the select-all icon stays off even though 0
        // equals 0.
        int selected = getSelectedPaths().size();
        host.setUnhideVisible(selected > 0);
        host.setSelectAllIcon(selected > 0 && selected == items.size());
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Each call runs a full refresh, so the host's buttons follow at once.
     */
    public void clearSelection() {
        for (MediaRecord item : items) {
            item.setSelected(false);
        }
        refresh();
    }

    public void selectAll() {
        for (MediaRecord item : items) {
            item.setSelected(true);
        }
        refresh();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(Layouts.raw_intuders, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaRecord item = items.get(position);
        // Glide shows the placeholder until the file at the record's path loads, and cancels any
        // earlier load into a recycled ImageView.
        Glide.with(holder.image).load(item.getPath()).placeholder(Drawables.ic_launcher_foreground).into(holder.image);
        holder.selectLayer.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because the
            // holder may have moved since it was bound.
            int at = holder.getAdapterPosition();
            if (selectionMode) {
                items.get(at).setSelected(!items.get(at).isSelected());
                refresh();
            } else {
                host.openPreview(items, at);
            }
        });
        // The adapter changes no flag here; the host's toggleSelection decides what the long press
        // does. Returning true consumes the press, so no tap follows it.
        holder.itemView.setOnLongClickListener(v -> {
            host.toggleSelection(holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View selectLayer;

        Holder(View view) {
            super(view);
            image = view.findViewById(Ids.img);
            selectLayer = view.findViewById(Ids.rl_select);
        }
    }
}
