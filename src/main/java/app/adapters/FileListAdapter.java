/*
 * Lists hidden files for three kinds of host screen: the audio list, the audio picker and the
 * general files list. Behaviour is chosen by checking which activity type the context is. Two
 * static flags, `AudioActivity.multiSelectMode` and `FilesActivity.selectionEnabled`, switch every
 * row between selection mode and open mode. In selection mode a tap flips the row's flag, mirrors
 * it into the matching activity's static list, and tells the `SelectionListener`. Otherwise a tap
 * opens the file in another app. A long press always goes to `listener.toggleSelection`, which is
 * expected to enter selection mode.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import lock.model.FileDetails;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.vault.SelectionListener;

import com.calculator.calculatorlock.Activity.audio.AddAudioActivity;
import com.calculator.calculatorlock.Activity.audio.AudioActivity;
import com.calculator.calculatorlock.Activity.files.FilesActivity;
import com.calculator.calculatorlock.Application.CalcApp;

import java.io.File;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<FileDetails> items;
    public SelectionListener listener;

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are never shared between positions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the list by reference, not a copy.
     */
    public FileListAdapter(Context context, List list, SelectionListener selectionListener) {
        this.context = context;
        this.items = list;
        this.listener = selectionListener;
    }

    /**
     * Swaps the data and rebinds all rows; flags on the new items are shown as they are.
     */
    public void setItems(List<FileDetails> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Resets only the rows' flags. The static selection lists in the activities are not changed
     * here.
     */
    public void clearSelection() {
        for (FileDetails item : this.items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FileViewHolder(LayoutInflater.from(this.context).inflate(Layouts.item_file_hide, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FileDetails item = this.items.get(position);
        if (holder instanceof FileViewHolder) {
            // With an empty path, no title, size or thumbnail is set.
            if (!item.getPath().isEmpty()) {
                File file = new File(item.getPath());
                ((FileViewHolder) holder).titleView.setText(file.getName());
                ((FileViewHolder) holder).sizeView.setText(CalcApp.getInstance().formatFileSize(file.length()));
                // The thumbnail depends on the host type. A host that is neither `AudioActivity`
                // nor `FilesActivity` keeps the layout's default image.
                if (this.context instanceof AudioActivity) {
                    ((FileViewHolder) holder).thumbnail.setImageDrawable(this.context.getResources().getDrawable(Drawables.audio_grid));
                }
                if (this.context instanceof FilesActivity) {
                    ((FileViewHolder) holder).thumbnail.setImageDrawable(this.context.getResources().getDrawable(Drawables.file_grid));
                }
            }
            // The check box is shown whenever either host's static selection flag is on, whichever
            // screen this adapter belongs to.
            if (AudioActivity.multiSelectMode || FilesActivity.selectionEnabled) {
                ((FileViewHolder) holder).checkView.setVisibility(View.VISIBLE);
            } else {
                ((FileViewHolder) holder).checkView.setVisibility(View.GONE);
            }
            // The icon is set even while hidden, so it is correct as soon as selection mode turns
            // on.
            if (item.isSelected()) {
                ((FileViewHolder) holder).checkView.setImageResource(Drawables.ic_check_filled);
            } else {
                ((FileViewHolder) holder).checkView.setImageResource(Drawables.ic_check_box_outline);
            }
            ((FileViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mode is read at tap time, not bind time, so switching modes takes effect
                    // without a rebind.
                    if (AudioActivity.multiSelectMode || FilesActivity.selectionEnabled) {
                        item.setSelected(!item.isSelected());
                        if (item.isSelected()) {
                            // Each host type checks separately and adds to its own static list; a
                            // context that is none of them only changes the row flag.
                            if (FileListAdapter.this.context instanceof AddAudioActivity) {
                                AddAudioActivity.selectedAudios.add(FileListAdapter.this.items.get(position));
                            }
                            if (FileListAdapter.this.context instanceof AudioActivity) {
                                AudioActivity.selectedAudios.add(FileListAdapter.this.items.get(position));
                            }
                            if (FileListAdapter.this.context instanceof FilesActivity) {
                                FilesActivity.selectedItems.add(FileListAdapter.this.items.get(position));
                            }
                            ((FileViewHolder) holder).checkView.setImageResource(Drawables.ic_check_filled);
                        } else {
                            // `List.remove(Object)` drops the first entry equal to this row's
                            // item.
                            if (FileListAdapter.this.context instanceof AddAudioActivity) {
                                AddAudioActivity.selectedAudios.remove(FileListAdapter.this.items.get(position));
                            }
                            if (FileListAdapter.this.context instanceof AudioActivity) {
                                AudioActivity.selectedAudios.remove(FileListAdapter.this.items.get(position));
                            }
                            if (FileListAdapter.this.context instanceof FilesActivity) {
                                FilesActivity.selectedItems.remove(FileListAdapter.this.items.get(position));
                            }
                            ((FileViewHolder) holder).checkView.setImageResource(Drawables.ic_check_box_outline);
                        }
                        // Runs after both the flag and the host list have changed, so the listener
                        // sees the updated selection.
                        FileListAdapter.this.listener.onSelectionChanged(position);
                    } else if ((FileListAdapter.this.context instanceof AddAudioActivity) || (FileListAdapter.this.context instanceof AudioActivity)) {
                        // Any failure lands in the catch, including `getUriForFile` rejecting a
                        // path outside the provider's configured folders, and shows a toast.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The read grant lets the receiving player read the uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(FileProvider.getUriForFile(FileListAdapter.this.context, FileListAdapter.this.context.getPackageName() + ".fileprovider", new File(FileListAdapter.this.items.get(position).getPath())), "audio/*");
                            FileListAdapter.this.context.startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(FileListAdapter.this.context, "You have no any application to perform this action", Toast.LENGTH_SHORT).show();
                        }
                    } else if (FileListAdapter.this.context instanceof FilesActivity) {
                        // Files screens go through `openFile` with a type guessed from the path.
                        openFile(new File(FileListAdapter.this.items.get(position).getPath()));
                    }
                }
            });
            ((FileViewHolder) holder).rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The listener decides how a long press changes the selection; this adapter
                    // only passes the position.
                    FileListAdapter.this.listener.toggleSelection(position);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    /**
     * Builds a `VIEW` intent for a plain `file` uri and guesses the MIME type from text found
     * anywhere in the path. The checks run in order, so the first match wins. For example,
     * `report.docx` contains `.doc` and gets `application/msword`, and `a.pdf.txt` matches `.pdf`
     * before `.txt` is checked.
     */
    public final void openFile(File file) {
        String mimeType;
        try {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.VIEW");
            if (file.toString().contains(".doc") || file.toString().contains(".docx")) {
                mimeType = "application/msword";
            } else if (file.toString().contains(".pdf")) {
                mimeType = "application/pdf";
            } else if (file.toString().contains(".ppt") || file.toString().contains(".pptx")) {
                mimeType = "application/vnd.ms-powerpoint";
            } else if (file.toString().contains(".xls") || file.toString().contains(".xlsx")) {
                mimeType = "application/vnd.ms-excel";
            } else if (file.toString().contains(".txt")) {
                mimeType = "text/plain";
            } else {
                // Any other extension falls back to a wildcard type, letting the user choose any
                // app.
                mimeType = "*/*";
            }
            intent.setDataAndType(uri, mimeType);
            // `NEW_TASK` lets the start succeed even when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this.context, "No application found which can open the file", Toast.LENGTH_SHORT).show();
        }
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkView;
        public View rootView;
        public TextView sizeView;
        public ImageView thumbnail;
        public TextView titleView;

        public FileViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(Ids.img);
            this.titleView = (TextView) view.findViewById(Ids.txt_title);
            this.sizeView = (TextView) view.findViewById(Ids.txt_size);
            this.checkView = (ImageView) view.findViewById(Ids.img_selection);
            this.rootView = view;
        }
    }

    /**
     * Sets only the row flags; no static selection list is filled.
     */
    public void selectAll() {
        for (FileDetails item : this.items) {
            item.setSelected(true);
        }
        notifyDataSetChanged();
    }
}
