/*
 * Shows a grid of image or video thumbnails loaded by Glide from each item's path. Two static
 * flags, `ImagesActivity.selectMode` and `VideoActivity.isSelecting`, decide what a tap does. In
 * selection mode a tap flips the item's flag, shows or hides the overlay, and mirrors the change
 * into the host's static selection list. Outside selection mode a tap opens `ImagePreviewActivity`
 * with the whole list and the tapped position. A long press is handed to the `SelectionListener`.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calculator.calculatorlock.Activity.Image.ImagePreviewActivity;
import com.calculator.calculatorlock.Activity.Image.ImagesActivity;
import com.calculator.calculatorlock.Activity.video.AddVideoActivity;
import com.calculator.calculatorlock.Activity.video.VideoActivity;
import com.google.gson.Gson;

import lock.model.FileDetails;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.vault.SelectionListener;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so the initial value only
     * matters until then.
     */
    public List<FileDetails> items = new ArrayList<>();
    public SelectionListener listener;
    /**
     * Holds the row most recently created in `onCreateViewHolder`; each new holder overwrites it.
     */
    public View lastInflatedView;

    public ImageListAdapter(Context context, List<FileDetails> list, SelectionListener selectionListener) {
        this.context = context;
        this.items = list;
        this.listener = selectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(Layouts.raw_all_images, viewGroup, false);
        this.lastInflatedView = view;
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed in must not be null.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        StringBuilder sb = new StringBuilder();
        sb.append("--");
        sb.append(this.items.get(position).getPath());
        // Logs each bound path under a fixed tag.
        Log.d("photolist==", sb.toString());
        // Glide shows the launcher drawable until the file's image has loaded.
        Glide.with(this.context).load(this.items.get(position).getPath()).placeholder(Drawables.ic_launcher_foreground).into(imageViewHolder.imageView);
        // The overlay follows the item's flag, so recycled holders show the right state.
        if (this.items.get(position).isSelected()) {
            imageViewHolder.selectLayer.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.selectLayer.setVisibility(View.GONE);
        }
        // The play badge depends on the host screen, not on the item's type.
        if ((this.context instanceof VideoActivity) || (this.context instanceof AddVideoActivity)) {
            imageViewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.videoIcon.setVisibility(View.GONE);
        }
        imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read at tap time from static flags, so no rebind is needed when
                // selection mode changes.
                if (ImagesActivity.selectMode || VideoActivity.isSelecting) {
                    if (ImageListAdapter.this.items.get(position).isSelected()) {
                        ImageListAdapter.this.items.get(position).setSelected(false);
                        imageViewHolder.selectLayer.setVisibility(View.GONE);
                        // Only `ImagesActivity` and `VideoActivity` hosts have a list updated; for
                        // other hosts only the flag and overlay change.
                        if (ImageListAdapter.this.context instanceof ImagesActivity) {
                            ImagesActivity.selectedImages.remove(ImageListAdapter.this.items.get(position));
                        }
                        if (ImageListAdapter.this.context instanceof VideoActivity) {
                            VideoActivity.selectedVideos.remove(ImageListAdapter.this.items.get(position));
                        }
                    } else {
                        ImageListAdapter.this.items.get(position).setSelected(true);
                        imageViewHolder.selectLayer.setVisibility(View.VISIBLE);
                        if (ImageListAdapter.this.context instanceof ImagesActivity) {
                            ImagesActivity.selectedImages.add(ImageListAdapter.this.items.get(position));
                        }
                        if (ImageListAdapter.this.context instanceof VideoActivity) {
                            VideoActivity.selectedVideos.add(ImageListAdapter.this.items.get(position));
                        }
                    }
                    // The overlay is already set directly; rebinding the row keeps it consistent
                    // with the flag.
                    ImageListAdapter.this.notifyItemChanged(position);
                    // Called after the host list is updated, so the listener sees the new
                    // selection.
                    ImageListAdapter.this.listener.onSelectionChanged(position);
                    return;
                }
                Intent intent = new Intent(ImageListAdapter.this.context, ImagePreviewActivity.class);
                // The whole list is sent as JSON under `PhotoList`, with the tapped index under
                // `position`, so the preview can page through every item.
                intent.putExtra("PhotoList", new Gson().toJson(ImageListAdapter.this.items));
                intent.putExtra("position", position);
                ImageListAdapter.this.context.startActivity(intent);
            }
        });
        imageViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true below consumes the press, so a click does not follow.
                ImageListAdapter.this.listener.toggleSelection(position);
                return true;
            }
        });
    }

    public void setItems(List<FileDetails> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Flags only; the activities' static selection lists are not filled here.
     */
    public void selectAll() {
        for (FileDetails item : this.items) {
            item.setSelected(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the flags and redraws, leaving the static selection lists as they are.
     */
    public void deselectAll() {
        for (FileDetails item : this.items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout selectLayer;
        public ImageView videoIcon;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(Ids.img);
            this.videoIcon = view.findViewById(Ids.imgVideo);
            this.selectLayer = view.findViewById(Ids.rl_select);
        }
    }
}
