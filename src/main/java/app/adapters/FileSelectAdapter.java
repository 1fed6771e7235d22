/*
 * Shows candidate files in a picker for hiding and keeps the selection in each `FileItem`'s flag.
 * There is no separate selected list: `getSelectedPaths` rebuilds it by scanning the items. A tap
 * toggles one row through `toggleSelection`, which enforces a limit of 10. It then updates only
 * that row's icon and tells the host whether any row is selected. The host must be an
 * `AddFilesActivity`, because the context is cast to it.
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

import app.models.FileItem;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;

import com.calculator.calculatorlock.Activity.files.AddFilesActivity;
import com.calculator.calculatorlock.Application.CalcApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSelectAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Owned by the adapter, starting empty, and grown only through `addItems`.
     */
    public ArrayList<FileItem> items;
    /**
     * Reset by `clearSelection`; no other shown method writes it.
     */
    public boolean allSelected = false;

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public FileSelectAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows every file twice.
     */
    public void addItems(List<FileItem> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (FileItem item : this.items) {
            item.setSelected(false);
        }
        // Kept in step with the flags cleared just above.
        this.allSelected = false;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FileSelectViewHolder(LayoutInflater.from(this.context).inflate(Layouts.raw_add_files, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FileItem item = this.items.get(position);
        if (holder instanceof FileSelectViewHolder) {
            if (item.isSelected()) {
                ((FileSelectViewHolder) holder).selectionView.setImageResource(Drawables.ic_check_filled);
            } else {
                ((FileSelectViewHolder) holder).selectionView.setImageResource(Drawables.ic_check_box_outline);
            }
            // The name and size come straight from the file on disk; a missing file reports length
            // 0.
            File file = new File(item.getPath());
            ((FileSelectViewHolder) holder).titleView.setText(file.getName());
            ((FileSelectViewHolder) holder).sizeView.setText(CalcApp.getInstance().formatFileSize(file.length()));
            ((FileSelectViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this holder's icon so a tap repaints just that row, without
                    // `notifyDataSetChanged`.
                    FileSelectAdapter.this.toggleSelection(item, ((FileSelectViewHolder) holder).selectionView);
                }
            });
        }
    }

    public final void toggleSelection(FileItem fileItem, ImageView imageView) {
        boolean allChecked = false;
        // At most 10 files may be selected; deselecting is always allowed
        if (getSelectedPaths().size() < 10 || fileItem.isSelected()) {
            // The selection is recounted from all items after the flip, so the count includes this
            // tap.
            List<String> selectedPaths = new ArrayList<>();
            fileItem.setSelected(!fileItem.isSelected());
            // Only this icon changes; other rows keep what they were last bound with.
            imageView.setImageResource(fileItem.isSelected() ? Drawables.ic_check_filled : Drawables.ic_check_box_outline);
            for (FileItem entry : this.items) {
                if (entry.isSelected()) {
                    selectedPaths.add(entry.getPath());
                }
            }
            // Nothing selected hides the host's hide button, any selection shows it. allChecked
            // tells whether every item is selected: 3 of 3 gives true, 2 of 3 gives false.
            if (selectedPaths.size() == 0) {
                ((AddFilesActivity) this.context).setDeleteButtonVisible(false);
                allChecked = false;
            } else {
                if (selectedPaths.size() == this.items.size()) {
                    ((AddFilesActivity) this.context).setDeleteButtonVisible(true);
                    allChecked = true;
                } else {
                    ((AddFilesActivity) this.context).setDeleteButtonVisible(true);
                    allChecked = false;
                }
            }
            return;
        }
        // Reached when 10 files are already selected and this one is not among them.
        Toast.makeText(this.context, "you can select only 10 files", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets every flag to `checked` without checking the 10-item limit and without updating the
     * host's button. With 15 items and `checked` true, all 15 become selected.
     */
    public void selectAll(boolean checked) {
        for (FileItem item : this.items) {
            item.setSelected(checked);
        }
        notifyDataSetChanged();
    }

    public class FileSelectViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectionView;
        public TextView sizeView;
        public View rootView;
        public TextView titleView;

        public FileSelectViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(Ids.txt_title);
            this.sizeView = (TextView) view.findViewById(Ids.txt_size);
            this.selectionView = (ImageView) view.findViewById(Ids.img_selection);
            this.rootView = view;
        }
    }

    /**
     * Returns the paths of selected items in list order. Each call scans every item, and
     * `toggleSelection` calls it on every tap.
     */
    public List getSelectedPaths() {
        ArrayList selectedPaths = new ArrayList();
        for (FileItem fileItem : this.items) {
            if (fileItem.isSelected()) {
                selectedPaths.add(fileItem.getPath());
            }
        }
        return selectedPaths;
    }
}
