/*
 * Shows audio files in a picker list where each tap checks or unchecks a row. The selection lives
 * in two places: each row's `FileDetails` flag, and the shared static list
 * `AddAudioActivity.selectedAudios`. Taps, `selectAll` and `clearSelection` all keep these two in
 * step. Each tap that changes a row reports its position to the `SelectionListener`.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import lock.model.FileDetails;
import app.resources.Drawables;
import app.resources.Layouts;
import app.resources.Ids;
import app.vault.SelectionListener;

import com.calculator.calculatorlock.Activity.audio.AddAudioActivity;
import com.calculator.calculatorlock.Application.CalcApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioSelectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<FileDetails> items;
    public SelectionListener listener;

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so `RecyclerView` reuses a holder only for the
        // same position and never across rows.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list is stored by reference, so the caller and this adapter share it; no copy is made.
     */
    public AudioSelectAdapter(Context context, List list, SelectionListener selectionListener) {
        this.context = context;
        this.items = list;
        this.listener = selectionListener;
    }

    /**
     * Replaces the list and redraws every row, but does not touch
     * `AddAudioActivity.selectedAudios`.
     */
    public void updateItems(ArrayList<FileDetails> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_file_hide, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty picker rather than throwing.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FileDetails item = this.items.get(position);
        if (holder instanceof AudioViewHolder) {
            // An empty path leaves the title and size views as the layout set them.
            if (!item.getPath().isEmpty()) {
                File file = new File(item.getPath());
                ((AudioViewHolder) holder).titleView.setText(file.getName());
                ((AudioViewHolder) holder).sizeView.setText(CalcApp.getInstance().formatFileSize(file.length()));
            }
            ((AudioViewHolder) holder).thumbnail.setImageDrawable(this.context.getResources().getDrawable(Drawables.audio_grid));
            // The check icon follows the item's own flag, so a rebind shows the same state as the
            // last tap.
            if (item.isSelected()) {
                ((AudioViewHolder) holder).checkView.setImageResource(Drawables.ic_check_filled);
            } else {
                ((AudioViewHolder) holder).checkView.setImageResource(Drawables.ic_check_box_outline);
            }
            ((AudioViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At most 10 audios may be selected; deselecting is always allowed
                    if (AddAudioActivity.selectedAudios.size() < 10 || item.isSelected()) {
                        // The flag flips first, so the branch below sees the new state.
                        item.setSelected(!item.isSelected());
                        if (item.isSelected()) {
                            // Adds the same object the row shows, so the later `remove` can find
                            // it by `equals`.
                            AddAudioActivity.selectedAudios.add(AudioSelectAdapter.this.items.get(position));
                            ((AudioViewHolder) holder).checkView.setImageResource(Drawables.ic_check_filled);
                        } else {
                            AddAudioActivity.selectedAudios.remove(AudioSelectAdapter.this.items.get(position));
                            ((AudioViewHolder) holder).checkView.setImageResource(Drawables.ic_check_box_outline);
                        }
                        // Called only when the selection really changed, so a refused tap does not
                        // notify the listener.
                        AudioSelectAdapter.this.listener.onSelectionChanged(position);
                        return;
                    }
                    // Reached only when 10 rows are already selected and this row is not one of
                    // them.
                    Toast.makeText(AudioSelectAdapter.this.context, "you can select only 10 audio", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkView;
        public View rootView;
        public TextView sizeView;
        public ImageView thumbnail;
        public TextView titleView;

        public AudioViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(Ids.img);
            this.titleView = (TextView) view.findViewById(Ids.txt_title);
            this.sizeView = (TextView) view.findViewById(Ids.txt_size);
            this.checkView = (ImageView) view.findViewById(Ids.img_selection);
            this.rootView = view;
        }
    }

    /**
     * Selects every row and puts it in the picker's selection list; the limit of 10 holds for taps.
     */
    public void selectAll() {
        for (FileDetails item : this.items) {
            item.setSelected(true);
        }
        // Clearing first avoids duplicates: with 3 rows already selected, `addAll` alone would
        // leave them in the list twice.
        AddAudioActivity.selectedAudios.clear();
        AddAudioActivity.selectedAudios.addAll(this.items);
        notifyDataSetChanged();
    }

    /**
     * Unchecks every row and empties the shared selection list, so both views of the selection
     * stay equal.
     */
    public void clearSelection() {
        for (FileDetails item : this.items) {
            item.setSelected(false);
        }
        AddAudioActivity.selectedAudios.clear();
        notifyDataSetChanged();
    }
}
