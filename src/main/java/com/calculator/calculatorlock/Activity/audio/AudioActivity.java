/*
 * Shows the vault's hidden audio entries from LockDatabaseManager in a list and lets the user
 * delete them or copy them back to their original paths. onResume reloads the list; the edit menu
 * item turns on multiSelectMode, taps go through toggleSelection into the static selectedAudios
 * list, and the bottom card's buttons act on that list after a ConfirmationDialog. Deletion runs
 * on the UI thread, while unhiding runs moveAudio on a background thread and reports byte progress
 * to a dialog that also hosts a native ad. Both paths end in onOperationDone, which acts only for
 * the last index, reloads the list and resets all selection state.
 */
package com.calculator.calculatorlock.Activity.audio;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.StringResources;
import app.resources.StyleResources;

import android.app.Activity;
import android.view.ViewGroup;
import android.graphics.Color;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ScanBaseActivity;

import app.adapters.FileListAdapter;
import app.vault.SelectionListener;
import lock.model.FileDetails;
import app.vault.AdConfig;
import app.vault.ConfirmationDialog;
import ads.banner.NativeBannerAdManager2;
import ads.banner.NativeBannerLargeAdManager2;
import db.FileStore;
import lock.db.LockDatabaseManager;

import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.Utills.CenterTitleToolbar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.models.general.AdErrors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class AudioActivity extends ScanBaseActivity implements View.OnClickListener, SelectionListener {
    /**
     * Static, so it is shared by every instance of this activity; toggleSelection ignores taps
     * while it is false, and it is set only by the edit menu item and reset by handleBackPress,
     * the add button and onOperationDone.
     */
    public static boolean multiSelectMode = false;
    /**
     * Static list of the rows the delete and unhide actions work on; the last-index checks in
     * deleteAudio, moveAudio and onOperationDone all compare against its size, so it must not
     * change while a batch runs.
     */
    public static List<FileDetails> selectedAudios = new ArrayList<>();

    public Timer timer;
    public MenuItem allItem;
    /**
     * Replaced on every loadAudios call; selection indexes passed to toggleSelection refer to
     * positions in this list.
     */
    public List<FileDetails> arraylist = new ArrayList();
    public FileListAdapter adapter;
    public LockDatabaseManager databaseManager;
    public FileStore fileStore;
    public TextView txtError;
    public ViewAnimator viewAnimator;
    public RecyclerView recyclerView;
    public FloatingActionButton fabAdd;
    public LinearLayout btnUnhide;
    public LinearLayout btnDelete;
    public CenterTitleToolbar toolbar;
    public CardView unhideCard;
    public MenuItem editItem;
    public Menu menu;
    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView txtCount;
    /**
     * Running byte count across the whole unhide batch; reset to 0 by showMoveDialog and grown by
     * moveAudio, so the progress bar fills once for all files together rather than once per file.
     */
    public int progress;
    public NativeBannerAdManager2 nativeBannerAdManager;
    public NativeBannerLargeAdManager2 nativeBannerLargeAdManager;
    public LinearLayout nativeAdContainer;
    public View ggAdView;
    public View ggAdViewLarge;
    public boolean canRefresh = true;
    public boolean showAds = true;
    public boolean editMode = false;
    public boolean allSelected = false;

    /**
     * Binds the views, attaches the adapter with this activity as its SelectionListener, and wires
     * the delete and unhide buttons; it clears selectedAudios because the static list can still
     * hold rows from an earlier instance.
     */
    private void initViews() {
        this.ggAdView = findViewById(Ids.ggAdView);
        this.ggAdViewLarge = findViewById(Ids.ggAdViewLarge);
        this.databaseManager = new LockDatabaseManager(this);
        this.recyclerView = (RecyclerView) findViewById(Ids.recyclerview);
        this.toolbar = (CenterTitleToolbar) findViewById(Ids.toolbar);
        this.txtError = (TextView) findViewById(Ids.txt_error);
        this.viewAnimator = (ViewAnimator) findViewById(Ids.viewanimator);
        this.fabAdd = (FloatingActionButton) findViewById(Ids.fab_add);
        this.btnUnhide = (LinearLayout) findViewById(Ids.btnUnhide);
        this.btnDelete = (LinearLayout) findViewById(Ids.btnDelete);
        this.unhideCard = (CardView) findViewById(Ids.viewUnHide);
        this.fabAdd.setOnClickListener(this);
        selectedAudios.clear();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The 1 is DividerItemDecoration.VERTICAL, drawing a divider between rows.
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        this.recyclerView = (RecyclerView) findViewById(Ids.recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty arraylist; loadAudios later hands it the real rows
        // through setItems.
        FileListAdapter fileListAdapter = new FileListAdapter(this, this.arraylist, this);
        this.adapter = fileListAdapter;
        this.recyclerView.setAdapter(fileListAdapter);
        // Delete asks for confirmation, then removes each selected file and its database row
        // synchronously on the UI thread.
        this.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ConfirmationDialog confirmationDialog = new ConfirmationDialog(AudioActivity.this, StyleResources.DialogThme);
                confirmationDialog.setCancelable(false);
                confirmationDialog.setDialogTitle(AudioActivity.this.getString(StringResources.alert));
                confirmationDialog.setMessage(AudioActivity.this.getString(StringResources.delete_msg));
                confirmationDialog.setIconResource(Drawables.ic_alert);
                confirmationDialog.setOkText(AudioActivity.this.getString(StringResources.yes));
                confirmationDialog.setCancelText(AudioActivity.this.getString(StringResources.no));
                confirmationDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        // The index lets deleteAudio spot the last item; with 3 selected, index 2
                        // is the one that triggers onOperationDone.
                        int index = 0;
                        // Iterate over a copy: the selection is cleared once the last item is done
                        for (FileDetails audio : new ArrayList<>(AudioActivity.selectedAudios)) {
                            AudioActivity.this.deleteAudio(audio, index);
                            index++;
                        }
                        confirmationDialog.dismiss();
                    }
                });
                confirmationDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        confirmationDialog.dismiss();
                    }
                });
                confirmationDialog.show();
            }
        });
        // Unhide asks for confirmation, opens the progress dialog on the UI thread and then copies
        // the files back on a background thread.
        this.btnUnhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ConfirmationDialog confirmationDialog = new ConfirmationDialog(AudioActivity.this, StyleResources.DialogThme);
                confirmationDialog.setCancelable(false);
                confirmationDialog.setDialogTitle(AudioActivity.this.getString(StringResources.alert));
                confirmationDialog.setMessage(AudioActivity.this.getString(StringResources.unhide_msg));
                confirmationDialog.setIconResource(Drawables.ic_alert);
                confirmationDialog.setOkText(AudioActivity.this.getString(StringResources.yes));
                confirmationDialog.setCancelText(AudioActivity.this.getString(StringResources.no));
                confirmationDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        // The dialog must exist before the background loop starts, because
                        // moveAudio and updateMoveProgress write into its progress bar and count
                        // text.
                        AudioActivity.this.showMoveDialog(AudioActivity.selectedAudios);
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                int index = 0;
                                // Iterate over a copy: the selection is cleared once the last item is done
                                for (FileDetails audio : new ArrayList<>(AudioActivity.selectedAudios)) {
                                    // The loop variable changes before the posted Runnable runs,
                                    // so a final copy carries the value for this item.
                                    final int finalIndex = index;
                                    AudioActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posted before the copy of this item starts, so the
                                            // text already names the file being moved, such as
                                            // "Moving 2 of 3" for index 1.
                                            AudioActivity.this.updateMoveProgress(finalIndex, AudioActivity.selectedAudios.size());
                                        }
                                    });
                                    AudioActivity.this.moveAudio(audio, index);
                                    index++;
                                }
                            }
                        });
                        confirmationDialog.dismiss();
                    }
                });
                confirmationDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        confirmationDialog.dismiss();
                    }
                });
                confirmationDialog.show();
            }
        });
    }

    /**
     * Null-checked because editItem is assigned only in onCreateOptionsMenu.
     */
    private void setEditItemVisible(boolean visible) {
        if (this.editItem != null) {
            this.editItem.setVisible(visible);
        }
    }

    /**
     * Guarded so it can be called from onStop and from both moveAudio paths without failing when
     * no dialog is open.
     */
    private void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Fills the container with an AdMob native ad, reusing the ad kept in AdConfig.cachedNativeAd
     * when there is one so that later dialogs skip a network load.
     */
    private void loadAdmobNative(final Activity activity, final RelativeLayout relativeLayout) {
        relativeLayout.removeAllViews();
        // With no cached ad, a new one is requested and the view is built only in the load
        // callback; the early return keeps the cached-ad branch below from running.
        if (AdConfig.cachedNativeAd == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, AdConfig.nativeAdUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Stored in the shared AdConfig field, so the next call in any screen that
                    // reads it takes the cached branch.
                    AdConfig.cachedNativeAd = nativeAd;
                    View adLayout = AudioActivity.this.getLayoutInflater().inflate(Layouts.google_native, null);
                    NativeAdView nativeAdView = (NativeAdView) adLayout.findViewById(Ids.google_native);
                    AudioActivity.this.populateNativeAd(AdConfig.cachedNativeAd, nativeAdView);
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adLayout);
                }
            }).withAdListener(new AdListener() {
                // On failure the cache is cleared and the GreedyGame view is tried in the same
                // container instead.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdConfig.cachedNativeAd = null;
                    relativeLayout.removeAllViews();
                    AudioActivity.this.loadGgAdview(activity, relativeLayout);
                }

                // A clicked ad is dropped from the cache and a fresh one is requested at once, so
                // the same ad is not shown again.
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdConfig.cachedNativeAd = null;
                    relativeLayout.removeAllViews();
                    AudioActivity.this.loadAdmobNative(activity, relativeLayout);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
            return;
        }
        // Cached path: the same NativeAd object is bound to a freshly inflated layout.
        View adLayout = getLayoutInflater().inflate(Layouts.google_native, null);
        NativeAdView nativeAdView = (NativeAdView) adLayout.findViewById(Ids.google_native);
        populateNativeAd(AdConfig.cachedNativeAd, nativeAdView);
        relativeLayout.removeAllViews();
        relativeLayout.addView(adLayout);
    }

    /**
     * Updates only while the dialog is showing. index is zero-based, so index = 0 of 3 shows
     * "Moving 1 of 3".
     */
    private void updateMoveProgress(int index, int total) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.txtCount.setText("Moving " + (index + 1) + " of " + total);
            this.progressBar.setProgress(this.progress);
        }
    }

    /**
     * Empty; both callers run it only for its place in the refresh order.
     */
    private void onListRefresh() {
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Fallback ad source; nothing is added to the container unless loading succeeds, so a failed
     * load leaves it empty.
     */
    private void loadGgAdview(Activity activity, final RelativeLayout relativeLayout) {
        // With an empty unit id no request is made at all.
        if (!AdConfig.greedyGameUnitId.equals("")) {
            final GGAdview adView = new GGAdview(activity);
            adView.setUnitId(AdConfig.greedyGameUnitId);
            adView.setAdsMaxHeight(780);
            adView.loadAd(new AdLoadCallback() {
                @Override
                public void onAdLoadFailed(AdErrors adErrors) {
                }

                @Override
                public void onAdLoaded() {
                    // Clears whatever was there, such as an earlier ad, before adding the loaded
                    // view.
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                }

                @Override
                public void onReadyForRefresh() {
                }

                @Override
                public void onUiiClosed() {
                }

                @Override
                public void onUiiOpened() {
                }
            });
        }
    }

    /**
     * Must run after initViews, since it uses the toolbar field bound there.
     */
    private void setupToolbar() {
        this.toolbar.setNavigationIcon(Drawables.ic_arrow);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle(getString(StringResources.audio));
    }

    /**
     * Called by the adapter for row i; it flips that row's selected flag and keeps selectedAudios
     * in step, adding on select and removing on deselect.
     */
    @Override
    public void toggleSelection(int i) {
        // Runs the edit item's action first; when that reaches onOptionsItemSelected it sets
        // multiSelectMode, which the check below needs on the first tap.
        this.menu.performIdentifierAction(Ids.itemEdit, 0);
        if (multiSelectMode) {
            if (this.arraylist.get(i).isSelected()) {
                this.arraylist.get(i).setSelected(false);
                selectedAudios.remove(this.arraylist.get(i));
            } else {
                this.arraylist.get(i).setSelected(true);
                selectedAudios.add(this.arraylist.get(i));
            }
            // A full rebind, so every row redraws its check state, then onSelectionChanged updates
            // the select-all icon and the bottom card.
            this.adapter.notifyDataSetChanged();
            onSelectionChanged(i);
        }
    }

    /**
     * Removes the hidden file and its database row; the index only decides whether this is the
     * last item of the batch.
     */
    public final void deleteAudio(FileDetails fileDetails, final int i) {
        File file = new File(fileDetails.getHiddenPath());
        if (file.exists()) {
            file.delete();
        }
        // A fresh manager is opened and closed for each item, and the finally block closes it even
        // when the delete fails.
        LockDatabaseManager lockDatabaseManager = new LockDatabaseManager(this);
        try {
            try {
                lockDatabaseManager.open();
                lockDatabaseManager.deleteFileById(String.valueOf(fileDetails.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            lockDatabaseManager.close();
            // With 3 selected, only i = 2 reaches onOperationDone; it sits in finally, so the
            // batch still finishes when the database step throws.
            if (i == selectedAudios.size() - 1) {
                onOperationDone(i, "Audio Deleted Successfully");
            }
        }
    }

    /**
     * Ends a batch: shows the message, reloads the list and returns the screen to normal mode.
     */
    public final void onOperationDone(final int position, final String message) {
        // Checked again here because moveAudio calls this from a background thread; an empty
        // selection gives size - 1 = -1, which no index matches.
        if (position == selectedAudios.size() - 1) {
            // Posted to the UI thread because moveAudio runs on a worker, while deleteAudio
            // already runs on the UI thread, where the Runnable runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AudioActivity.this, message, Toast.LENGTH_SHORT).show();
                    AudioActivity.this.loadAudios();
                    if (AudioActivity.this.editItem != null) {
                        AudioActivity.this.editItem.setVisible(true);
                    }
                    if (AudioActivity.this.allItem != null) {
                        AudioActivity.this.allItem.setVisible(false);
                        AudioActivity.this.allItem.setIcon(Drawables.ic_check_box_outline);
                    }
                    AudioActivity.this.editMode = false;
                    AudioActivity.this.toolbar.setNavigationIcon(Drawables.ic_arrow);
                    AudioActivity.multiSelectMode = false;
                    // Cleared inside the last item's call, which is why both button handlers loop
                    // over a copy of the list.
                    AudioActivity.selectedAudios.clear();
                    AudioActivity.this.unhideCard.setVisibility(View.GONE);
                    if (AudioActivity.this.adapter != null) {
                        AudioActivity.this.adapter.clearSelection();
                    }
                    AudioActivity.this.loadAudios();
                }
            });
        }
    }

    /**
     * Exactly one of the two ad views is visible at a time: the large one when isLarge is true,
     * otherwise the small one.
     */
    public void setAdVisible(boolean isLarge) {
        Log.e("onchangeads---", "--" + isLarge);
        if (isLarge) {
            this.ggAdView.setVisibility(View.GONE);
            this.ggAdViewLarge.setVisibility(View.VISIBLE);
            return;
        }
        this.ggAdViewLarge.setVisibility(View.GONE);
        this.ggAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the rows of type "3" from the database, hands them to the adapter and switches the
     * animator, menu and ad size to match an empty or non-empty list.
     */
    public void loadAudios() {
        LockDatabaseManager lockDatabaseManager = new LockDatabaseManager(this);
        try {
            try {
                lockDatabaseManager.open();
                // getFilesByType returns a new list, so arraylist is replaced rather than filled
                // in place.
                this.arraylist = lockDatabaseManager.getFilesByType(String.valueOf(3));
                this.adapter.setItems(this.arraylist);
                // Stores the row count in the application object.
                CalcApp.getInstance().setImageCount(this.arraylist.size());
                setEditItemVisible(true);
                // Child 1 is shown first and then replaced by child 2 when there are no rows.
                this.viewAnimator.setDisplayedChild(1);
                if (this.arraylist.size() == 0) {
                    this.viewAnimator.setDisplayedChild(2);
                }
                // An empty list gets the large ad and hides the edit item, since there is nothing
                // to select; a non-empty list gets the small ad.
                if (this.arraylist.size() != 0) {
                    setAdVisible(false);
                    MenuItem menuItem = this.editItem;
                    if (menuItem != null) {
                        menuItem.setVisible(true);
                    }
                } else {
                    setAdVisible(true);
                    MenuItem menuItem2 = this.editItem;
                    if (menuItem2 != null) {
                        menuItem2.setVisible(false);
                    }
                }
                this.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            lockDatabaseManager.close();
        }
    }

    /**
     * In edit mode it only leaves edit mode and clears the selection; otherwise it closes the
     * activity.
     */
    public void handleBackPress() {
        // Undoes everything the edit item and selection set: menu items, navigation icon, the
        // static mode flag, the bottom card and the adapter's selection.
        if (this.editMode) {
            MenuItem menuItem = this.editItem;
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
            MenuItem menuItem2 = this.allItem;
            if (menuItem2 != null) {
                menuItem2.setVisible(false);
                this.allItem.setIcon(Drawables.ic_check_box_outline);
            }
            this.editMode = false;
            this.toolbar.setNavigationIcon(Drawables.ic_arrow);
            multiSelectMode = false;
            this.unhideCard.setVisibility(View.GONE);
            selectedAudios.clear();
            FileListAdapter fileListAdapter = this.adapter;
            if (fileListAdapter != null) {
                fileListAdapter.clearSelection();
                return;
            }
            return;
        }
        // Reached only outside edit mode, because both edit-mode paths return first.
        finishActivity();
    }

    /**
     * Called by the select-all item so the bottom card's actions follow the whole-list selection.
     */
    public void setUnhideCardVisible(boolean visible) {
        this.unhideCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the ad's assets to the inflated layout's views and finally registers the ad with the
     * view.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView mediaView = (MediaView) nativeAdView.findViewById(Ids.ad_media);
        nativeAdView.setMediaView(mediaView);
        // Media content is set only when the media view was found and registered.
        if (nativeAdView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(Ids.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(Ids.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(Ids.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(Ids.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(Ids.ad_price));
        nativeAdView.setStoreView(nativeAdView.findViewById(Ids.ad_store));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Assets the ad lacks are hidden: the icon with GONE, which frees its space, and price and
        // store with 4, which is View.INVISIBLE and keeps theirs.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(4);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(4);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        // Done after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Builds a full-screen, transparent progress dialog for the unhide batch, sizes its bar to the
     * batch's total bytes and loads an ad into it.
     */
    public void showMoveDialog(List<FileDetails> list) {
        // progress starts from 0 for each batch, matching the bar's max computed below.
        this.progress = 0;
        this.progressDialog = new Dialog(this);
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setContentView(Layouts.dialog_progress);
        if (this.progressDialog.getWindow() != null) {
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.progressBar = (ProgressBar) this.progressDialog.findViewById(Ids.progress_bar);
        this.txtCount = (TextView) this.progressDialog.findViewById(Ids.txt_count);
        this.nativeAdContainer = (LinearLayout) this.progressDialog.findViewById(Ids.native_ad_container);
        ((TextView) this.progressDialog.findViewById(Ids.txt_title)).setText("Moving Audio(s)");
        this.txtCount.setText("Moving 1 of " + list.size());
        // The bar's max is the sum of the hidden files' sizes; for files of 3000 and 5000 bytes
        // the max is 8000, and the bar reaches 3000 after the first copy.
        int totalSize = 0;
        Iterator<FileDetails> it = list.iterator();
        while (it.hasNext()) {
            // File.length() gives 0 for a missing file, so such entries add nothing to the total.
            totalSize += (int) new File(it.next().getHiddenPath()).length();
        }
        this.progressBar.setMax(totalSize);
        RelativeLayout relativeLayout = (RelativeLayout) this.progressDialog.findViewById(Ids.relative_native);
        // AdMob is tried first when its unit id is set; otherwise GreedyGame is used directly.
        if (!AdConfig.nativeAdUnitId.equals("")) {
            loadAdmobNative(this, relativeLayout);
        } else {
            loadGgAdview(this, relativeLayout);
        }
        this.progressDialog.show();
    }

    /**
     * Keeps the select-all icon and bottom card in step with the selection count.
     */
    @Override
    public void onSelectionChanged(int i) {
        if (selectedAudios.size() > 0) {
            // For 3 rows, 3 selected shows the filled icon and 2 selected shows the outline; any
            // non-empty selection shows the card.
            if (selectedAudios.size() == this.arraylist.size()) {
                MenuItem menuItem = this.allItem;
                if (menuItem != null) {
                    menuItem.setIcon(Drawables.ic_check_filled);
                }
            } else {
                MenuItem menuItem2 = this.allItem;
                if (menuItem2 != null) {
                    menuItem2.setIcon(Drawables.ic_check_box_outline);
                }
            }
            this.unhideCard.setVisibility(View.VISIBLE);
            return;
        }
        this.unhideCard.setVisibility(View.GONE);
        MenuItem menuItem3 = this.allItem;
        if (menuItem3 != null) {
            menuItem3.setIcon(Drawables.ic_check_box_outline);
        }
    }

    /**
     * Runs on the background thread for one file: copies the hidden file to its original path,
     * deletes the hidden copy and its database row, and finishes the batch on the last index.
     */
    public final void moveAudio(FileDetails fileDetails, final int index) {
        // Removing the file name from the full path leaves the folder; for "/a/b/song.mp3" with
        // name "song.mp3" it gives "/a/b/".
        String hiddenDir = fileDetails.getHiddenPath().replace(fileDetails.getHiddenName(), "");
        String originalDir = fileDetails.getOriginalPath().replace(fileDetails.getOriginalName(), "");
        // When the hidden file is gone there is nothing to copy, and the else branch below only
        // drops the database row.
        if (new File(fileDetails.getHiddenPath()).exists()) {
            // Makes sure a "Calculator" folder exists at the external storage root before any
            // copying starts.
            File appFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Calculator");
            if (!appFolder.exists()) {
                appFolder.mkdir();
            }
            File hiddenFolder = new File(hiddenDir);
            File originalFolder = new File(originalDir);
            // The original folder may no longer exist, so mkdirs recreates the whole chain.
            if (!originalFolder.exists()) {
                originalFolder.mkdirs();
            }
            try {
                // Copy the hidden file back to its original location
                File restoredFile = new File(originalFolder, fileDetails.getOriginalName());
                if (!restoredFile.exists()) {
                    try {
                        restoredFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Opening the stream creates or truncates the target file, so an existing file at
                // the original path is overwritten.
                FileOutputStream fileOutputStream = new FileOutputStream(restoredFile);
                InputStream fileInputStream = new FileInputStream(fileDetails.getHiddenPath());
                // Copies in 1024-byte chunks; a 3000-byte file takes reads of 1024, 1024 and 952,
                // then read returns -1 and the copy ends.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    // End of input: both streams are closed before the media scanner is told about
                    // the new file and the hidden one is deleted.
                    if (read <= 0) {
                        fileOutputStream.close();
                        fileInputStream.close();
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media store to index the
                        // restored file.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(restoredFile));
                        sendBroadcast(intent);
                        // The hidden copy is deleted only after the full copy is written and
                        // closed.
                        File hiddenFile = new File(fileDetails.getHiddenPath());
                        if (hiddenFile.exists()) {
                            hiddenFile.delete();
                        }
                        // A second scan is sent for the hidden folder after its file has been
                        // removed.
                        Intent hiddenScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        hiddenScanIntent.setData(Uri.fromFile(hiddenFolder));
                        sendBroadcast(hiddenScanIntent);
                        // Uses the shared manager from initViews; the row is removed only after
                        // the file is restored.
                        this.databaseManager.open();
                        this.databaseManager.deleteFileById(String.valueOf(fileDetails.getId()));
                        this.databaseManager.close();
                        // Only the last index closes the dialog and ends the batch; earlier items
                        // just return to the caller's loop.
                        if (index == selectedAudios.size() - 1) {
                            dismissProgressDialog();
                            onOperationDone(index, "Audio Unhide successfully..");
                            return;
                        }
                        return;
                    }
                    fileOutputStream.write(buffer, 0, read);
                    // Counts bytes across all files of the batch, the same unit as the bar's max
                    // set in showMoveDialog.
                    this.progress += read;
                    Log.d("TAG", "HideFile:progress :::  " + this.progress);
                    // The bar is posted to the UI thread, once per chunk.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AudioActivity.this.progressBar.setProgress(AudioActivity.this.progress);
                        }
                    });
                }
            } catch (Exception e) {
                // On any failure the dialog is closed and this file's database row is left in
                // place, while the caller's loop goes on with the next item.
                e.printStackTrace();
                dismissProgressDialog();
                return;
            }
        } else {
            // Hidden file missing: the row is removed anyway so the entry disappears from the
            // list.
            try {
                this.databaseManager.open();
                this.databaseManager.deleteFileById(String.valueOf(fileDetails.getId()));
                this.databaseManager.close();
                if (index == selectedAudios.size() - 1) {
                    dismissProgressDialog();
                    onOperationDone(index, "Audio Unhide successfully..");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also runs onListRefresh after the animator switch; the list itself is reloaded in onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1012 with RESULT_OK switches the animator to child 0.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            this.viewAnimator.setDisplayedChild(0);
            onListRefresh();
        }
    }

    /**
     * The add button first leaves edit mode, resetting the same state as handleBackPress, before
     * the add screen is opened.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == Ids.fab_add) {
            if (this.editMode) {
                MenuItem menuItem = this.editItem;
                if (menuItem != null) {
                    menuItem.setVisible(true);
                }
                MenuItem menuItem2 = this.allItem;
                if (menuItem2 != null) {
                    menuItem2.setVisible(false);
                    this.allItem.setIcon(Drawables.ic_check_box_outline);
                }
                this.editMode = false;
                FileListAdapter fileListAdapter = this.adapter;
                if (fileListAdapter != null) {
                    fileListAdapter.clearSelection();
                }
                this.toolbar.setNavigationIcon(Drawables.ic_arrow);
                multiSelectMode = false;
                selectedAudios.clear();
                this.unhideCard.setVisibility(View.GONE);
            }
            // The intent is handed to startAfterAd rather than started directly.
            startAfterAd(new Intent(this, AddAudioActivity.class));
        }
    }

    /**
     * Views must be bound by initViews before setupToolbar and the ad managers use them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_audio);
        this.fileStore = new FileStore(this);
        initViews();
        setupToolbar();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(Ids.relative_native_banner);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(Ids.relative_native_banner_large);
        this.nativeBannerAdManager = NativeBannerAdManager2.getInstance();
        this.nativeBannerLargeAdManager = NativeBannerLargeAdManager2.getInstance();
        // The small banner is shown right away, while the large one is only loaded; setAdVisible
        // later picks which one is visible.
        this.nativeBannerAdManager.init(relativeLayout, this);
        this.nativeBannerAdManager.showAd(this);
        this.nativeBannerLargeAdManager.init(relativeLayout2, this, true);
        this.nativeBannerLargeAdManager.loadAd(this);
        // Back presses go to handleBackPress, so in edit mode back only leaves edit mode.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AudioActivity.this.handleBackPress();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The list is reloaded on every resume, so rows added in AddAudioActivity appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAudios();
    }

    /**
     * Closes any open progress dialog when the activity stops, along with the timer when one is
     * set.
     */
    @Override
    public void onStop() {
        super.onStop();
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        dismissProgressDialog();
    }

    /**
     * editItem and allItem stay null until this runs, which is why every other method null-checks
     * them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.image_menu, menu);
        this.menu = menu;
        this.allItem = this.menu.findItem(Ids.itm_select);
        this.editItem = this.menu.findItem(Ids.itemEdit);
        // The edit item is shown only when there are rows to select.
        if (this.arraylist.size() != 0) {
            MenuItem menuItem = this.editItem;
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        } else {
            MenuItem menuItem2 = this.editItem;
            if (menuItem2 != null) {
                menuItem2.setVisible(false);
            }
        }
        onListRefresh();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles three items: home goes back, the edit item enters edit mode, and the select item
     * toggles the whole selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            handleBackPress();
        } else if (itemId != Ids.itemEdit) {
            if (itemId == Ids.itm_select && this.allItem != null) {
                // allSelected tracks only this item's own toggling; the first press selects all
                // rows and fills the icon, and the next clears them.
                if (this.allSelected) {
                    menuItem.setIcon(Drawables.ic_check_box_outline);
                    FileListAdapter fileListAdapter = this.adapter;
                    if (fileListAdapter != null) {
                        fileListAdapter.clearSelection();
                        selectedAudios.clear();
                    }
                    setUnhideCardVisible(false);
                    this.allSelected = false;
                } else {
                    menuItem.setIcon(Drawables.ic_check_filled);
                    FileListAdapter fileListAdapter2 = this.adapter;
                    if (fileListAdapter2 != null) {
                        fileListAdapter2.selectAll();
                        // Cleared before addAll so no row is added twice when some rows were
                        // already selected.
                        selectedAudios.clear();
                        selectedAudios.addAll(this.arraylist);
                    }
                    setUnhideCardVisible(true);
                    this.allSelected = true;
                }
            }
        } else {
            // Entering edit mode hides the edit item, shows the select item and rebinds the list
            // so rows can show selection.
            this.editMode = true;
            multiSelectMode = true;
            menuItem.setVisible(false);
            MenuItem menuItem2 = this.allItem;
            if (menuItem2 != null) {
                menuItem2.setVisible(true);
            }
            this.toolbar.setNavigationIcon(Drawables.ic_arrow);
            this.adapter.notifyDataSetChanged();
        }
        // Every branch falls through to the framework handler, whose result is returned.
        return super.onOptionsItemSelected(menuItem);
    }
}
