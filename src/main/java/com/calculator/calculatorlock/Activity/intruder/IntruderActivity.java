/*
 * Shows intruder photos in a four-column grid, lets the user select and delete them after a
 * confirmation dialog, and hands a list of them to IntruderImagePreviewActivity for paging. Every
 * load goes through loadImages, which installs a fresh GalleryAdapter and starts a FileListTask
 * whose result lands in onItemsLoaded. That callback fills the adapter, stores the file count with
 * CalcApp, shows or hides the edit menu item and switches the ViewAnimator page. Edit mode lives
 * in the editing, selectMode and allSelected flags: the edit menu item turns it on and
 * exitSelectionMode turns it off. The menu items are captured in onCreateOptionsMenu, and a
 * RESULT_OK return from the preview under request code 1012 triggers a reload.
 */
package com.calculator.calculatorlock.Activity.intruder;

import app.adapters.GalleryAdapter;
import ads.banner.NativeBannerAdManager2;
import ads.banner.NativeBannerLargeAdManager2;
import app.listener.ItemClickListener;
import app.vault.SelectionListener;
import app.media.ScanBaseActivity;
import lock.model.FileDetails;
import app.model.MediaRecord;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;
import app.resources.StyleResources;
import app.vault.ConfirmationDialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntruderActivity
        extends ScanBaseActivity implements ItemClickListener, SelectionListener {
    /**
     * Static, so one value is shared by every instance. toggleSelection changes an item's selection
     * only while this is true; edit mode sets it.
     */
    public static boolean selectMode;
    /**
     * deleteButton opens the same delete confirmation as the delete menu item; unhideButton is
     * hidden as soon as bindViews finds it.
     */
    public LinearLayout unhideButton, deleteButton;

    public GalleryAdapter adapter;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, which is why every use of them in
     * this class checks for null first.
     */
    public MenuItem selectMenuItem;
    public MenuItem editMenuItem;
    public CenterTitleToolbar toolbar;
    public CardView unhideCard;
    public ViewAnimator viewAnimator;
    public RecyclerView recyclerView;
    public Menu optionsMenu;
    /**
     * Refilled by openPreview with one FileDetails per record, carrying only the path, and sent
     * whole as the PhotoList extra.
     */
    public List<FileDetails> images = new ArrayList<>();

    /**
     * Mirrors the select-all icon: set by the select-all item and setSelectAllIcon, cleared by the
     * toggle and by exitSelectionMode.
     */
    public boolean allSelected;
    public NativeBannerAdManager2 smallBanner;
    public NativeBannerLargeAdManager2 largeBanner;
    public View adView;
    public View adViewLarge;
    public boolean adLoaded;
    /**
     * True from tapping the edit item until exitSelectionMode; it decides whether back and home
     * leave edit mode or close the activity.
     */
    public boolean editing;

    public IntruderActivity() {
        adLoaded = true;
    }

    /**
     * Each call builds a new adapter, so any selection and selection mode are dropped. Results
     * come back through onItemsLoaded on this activity. On start this runs from both onCreate and
     * onCreateOptionsMenu.
     */
    private void loadImages() {
        adapter = new GalleryAdapter(this, this);
        recyclerView.setAdapter(adapter);
        ScanBaseActivity.FileListTask task = new ScanBaseActivity.FileListTask();
        task.listener = this;
        task.execute();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(StringResources.intuders));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Both delete dialogs' OK listeners call this static entry, which only forwards to the private
     * deleteSelectedFiles.
     */
    public static void deleteSelected(IntruderActivity intruderActivity) {
        intruderActivity.deleteSelectedFiles();
    }

    private void bindViews() {
        unhideButton = findViewById(Ids.btnUnhide);
        unhideButton.setVisibility(View.GONE);
        unhideCard = findViewById(Ids.viewUnHide);
        deleteButton = findViewById(Ids.btnDelete);

        adView = findViewById(Ids.ggAdView);
        adViewLarge = findViewById(Ids.ggAdViewLarge);

        toolbar = findViewById(Ids.toolbar);
        viewAnimator = findViewById(Ids.viewanimator);
        recyclerView = findViewById(Ids.recyclerview);
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * Deletes each selected file, lowers the stored count by the number of selected paths, hides
     * the unhide card and reloads. The reload replaces the adapter, so the selection is dropped,
     * and onItemsLoaded then overwrites the count with the number of files actually found. For
     * example, a count of 7 with 3 paths selected stores 4 until the scan reports. With a null
     * adapter nothing runs; with an empty selection only the hide and the reload run.
     */
    private void deleteSelectedFiles() {
        if (adapter != null) {
            List<String> paths = adapter.getSelectedPaths();
            if (paths != null && paths.size() > 0) {
                for (String path : paths) {
                    new File(path).delete();
                }
                CalcApp.getInstance().setSelfieCount(CalcApp.getInstance().getSelfieCount() - paths.size());
            }
            setUnhideVisible(false);
            loadImages();
        }
    }

    private void setEditVisible(boolean visible) {
        if (editMenuItem != null) {
            editMenuItem.setVisible(visible);
        }
    }

    /**
     * Performing the edit action first means tapping an item enters edit mode. This needs
     * onCreateOptionsMenu to have run, because optionsMenu is null before it. position indexes the
     * grid.
     */
    @Override
    public void toggleSelection(int position) {
        optionsMenu.performIdentifierAction(Ids.itemEdit, 0);
        if (selectMode) {
            // Flips the tapped item's selected flag; refresh then redraws the grid so the change
            // shows.
            if (adapter.getItem(position).isSelected()) {
                adapter.getItem(position).setSelected(false);
            } else {
                adapter.getItem(position).setSelected(true);
            }
            adapter.refresh();
        }
    }

    @Override
    public void onSelectionChanged(int size) {

    }

    @Override
    public void onItemsLoaded(ArrayList<MediaRecord> files) {

        Log.d("inloadedintru==","--true--"+smallBanner);
        // A null or empty result shows the large ad and page 2 and hides the edit item; otherwise
        // the small ad, the grid on page 1 and the edit item are shown. Both branches reset the
        // stored count to what the scan found, so earlier arithmetic on it does not last.
        if (files!=null && files.size() > 0) {
            setAdVisible(false);
            adapter.setItems(files);
            CalcApp.getInstance().setSelfieCount(files.size());
            setEditVisible(true);
            viewAnimator.setDisplayedChild(1);
        } else {
            setAdVisible(true);
            CalcApp.getInstance().setSelfieCount(0);
            setEditVisible(false);
            viewAnimator.setDisplayedChild(2);
        }
    }

    /**
     * True shows the large ad view and hides the small one, false does the reverse; neither branch
     * shows or hides both at once.
     */
    public void setAdVisible(boolean show) {
        Log.e("onchangeads---", "--" + show);
        if (show) {
            adView.setVisibility(View.GONE);
            adViewLarge.setVisibility(View.VISIBLE);
        } else {
            adViewLarge.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1012 is the request code openPreview sends, and -1 is Activity.RESULT_OK, which the
        // preview sets after deleting an image. Page 0 is shown while the new load runs.
        if (requestCode == 1012) {
            if (resultCode == -1) {
                viewAnimator.setDisplayedChild(0);
                loadImages();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_intruder);
        bindViews();
        setupToolbar();

        // The small banner is shown at once while the large one is only loaded; onItemsLoaded
        // later picks which container is visible through setAdVisible.
        RelativeLayout relativeAd = findViewById(Ids.relative_native_banner);
        RelativeLayout relativeLarge = findViewById(Ids.relative_native_banner_large);
        this.smallBanner = NativeBannerAdManager2.getInstance();
        this.largeBanner = NativeBannerLargeAdManager2.getInstance();
        smallBanner.init(relativeAd, this);
        smallBanner.showAd(this);
        largeBanner.init(relativeLarge, this ,true);
        largeBanner.loadAd(this);
        Log.d("inloadedintru==","--init--");
        loadImages();

        // Back goes through exitSelectionMode, so in edit mode it leaves edit mode instead of
        // finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitSelectionMode();
            }
        });

        // The dialog is not cancelable, so only its yes and no buttons close it, and only yes
        // deletes.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ConfirmationDialog dlg = new ConfirmationDialog(IntruderActivity.this, StyleResources.DialogThme);
                dlg.setCancelable(false);
                dlg.setDialogTitle(getString(StringResources.alert));
                dlg.setMessage(getString(StringResources.delete_msg));
                dlg.setIconResource(Drawables.ic_alert);
                dlg.setOkText(getString(StringResources.yes));
                dlg.setCancelText(getString(StringResources.no));
                dlg.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntruderActivity.deleteSelected(IntruderActivity.this);
                        dlg.dismiss();
                    }
                });
                dlg.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dlg.dismiss();
                    }
                });
                dlg.show();
            }
        });
    }

    /**
     * Outside edit mode this finishes the activity. Inside it, it restores the edit item, hides
     * the select-all item and resets its icon, hides the unhide card, clears all three mode flags
     * and the adapter's selection, and returns without finishing.
     */
    public void exitSelectionMode() {
        if (editing) {
            if (editMenuItem != null) {
                editMenuItem.setVisible(true);
            }
            if (selectMenuItem != null) {
                selectMenuItem.setVisible(false);
                selectMenuItem.setIcon(Drawables.ic_check_box_outline);
            }
            this.unhideCard.setVisibility(View.GONE);
            this.editing = false;
            this.allSelected = false;
            selectMode = false;
            if (adapter != null) {
                adapter.setSelectionMode(false);
            }
            if (adapter != null) {
                adapter.clearSelection();
            }
            toolbar.setNavigationIcon(Drawables.ic_arrow);
            return;
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.image_menu, menu);
        this.optionsMenu = menu;
        this.selectMenuItem = menu.findItem(Ids.itm_select);
        this.editMenuItem = menu.findItem(Ids.itemEdit);
        // Reloading once the menu exists lets onItemsLoaded set the edit item's visibility. A
        // load that finished earlier found editMenuItem null and skipped that step.
        loadImages();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every branch falls through to the superclass call; home shares exitSelectionMode with
        // the back callback.
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            exitSelectionMode();
        } else if (itemId == Ids.itemEdit) {
            // Entering edit mode swaps the edit item for the select-all item and puts the adapter
            // into selection mode.
            this.editing = true;
            selectMode = true;
            menuItem.setVisible(false);
            if (selectMenuItem != null) {
                selectMenuItem.setVisible(true);
            }
            if (adapter != null) {
                adapter.setSelectionMode(true);
            }
            toolbar.setNavigationIcon(Drawables.ic_arrow);
        } else if (itemId == Ids.itm_select) {
            if (selectMenuItem != null) {
                // Toggles on allSelected: from false it selects everything, fills the icon and
                // shows the unhide card; from true it clears the selection, empties the icon and
                // hides the card. Before the menu exists this does nothing.
                if (allSelected) {
                    selectMenuItem.setIcon(Drawables.ic_check_box_outline);
                    if (adapter != null) {
                        adapter.clearSelection();
                    }
                    setUnhideVisible(false);
                    this.allSelected = false;
                } else {
                    selectMenuItem.setIcon(Drawables.ic_check_filled);
                    if (adapter != null) {
                        adapter.selectAll();
                    }
                    setUnhideVisible(true);
                    this.allSelected = true;
                }
            }
        } else if (itemId == Ids.itm_delete) {
            final ConfirmationDialog dlg = new ConfirmationDialog(this, StyleResources.DialogThme);
            dlg.setCancelable(false);
            dlg.setDialogTitle(getString(StringResources.alert));
            dlg.setMessage(getString(StringResources.delete_msg));
            dlg.setIconResource(Drawables.ic_alert);
            dlg.setOkText(getString(StringResources.yes));
            dlg.setCancelText(getString(StringResources.no));
            dlg.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntruderActivity.deleteSelected(IntruderActivity.this);
                    dlg.dismiss();
                }
            });
            dlg.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.dismiss();
                }
            });
            dlg.show();

        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Keeps allSelected matched to the icon, but only once the menu exists; before that neither
     * the icon nor the flag changes.
     */
    public void setSelectAllIcon(boolean selected) {
        if (selectMenuItem != null) {
            selectMenuItem.setIcon(selected ? Drawables.ic_check_filled : Drawables.ic_check_box_outline);
            this.allSelected = selected;
        }
    }

    public void setUnhideVisible(boolean visible) {
        unhideCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * position picks the preview's starting page. The list goes as a Serializable extra, and
     * request code 1012 is the one onActivityResult checks.
     */
    public void openPreview(ArrayList<MediaRecord> images, int position) {
        // Rebuild the list so earlier previews do not leave stale entries behind
        this.images.clear();
        for (MediaRecord record : images) {
            FileDetails detail = new FileDetails();
            detail.setPath(record.getPath());
            this.images.add(detail);
        }
        Intent intent = new Intent(this, IntruderImagePreviewActivity.class);
        intent.putExtra("PhotoList", (Serializable) this.images);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1012);
    }}
