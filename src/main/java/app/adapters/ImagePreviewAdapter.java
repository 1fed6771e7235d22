/*
 * Feeds a `ViewPager` with full-screen previews, one page per `FileDetails`. Each page loads its
 * image with Glide inside a `ZoomLayout`. A page shows a play button when the item's MIME type
 * starts with `video`; the button launches `VideoActivity` with every item as a `VideoItem`. A
 * zoom gesture toggles between minimum and maximum scale, and a long press reports the page
 * position to the `ProgressListener`. `views` tracks the live pages so `removeItem` can take one
 * down before the data change redraws the pager.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calculator.calculatorlock.Application.CalcApp;
import com.calculator.calculatorlock.ModVideo.VideoActivity;
import com.calculator.calculatorlock.ModVideo.VideoItem;
import com.calculator.calculatorlock.Utills.ZoomLayout;
import com.google.gson.Gson;

import lock.model.FileDetails;
import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.vault.ProgressListener;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
    public Context context;
    public List<FileDetails> items = new ArrayList<>();
    public ProgressListener listener;
    /**
     * Pages are appended on creation and removed when destroyed. After pages are rebuilt, an index
     * here need not match an item position.
     */
    public List views = new ArrayList();

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are returned as their own key objects, so the match is by identity.
        return view == obj;
    }

    // POSITION_NONE: pages are recreated on every data change
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }

    public ImagePreviewAdapter(Context context, List<FileDetails> list, ProgressListener progressListener) {
        this.context = context;
        this.items = list;
        this.listener = progressListener;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Binds before adding to the container, so the page is fully wired when it appears.
        View page = LayoutInflater.from(this.context).inflate(Layouts.layout_image_preview, viewGroup, false);
        bindImage(position, page);
        viewGroup.addView(page);
        // Recorded so `removeItem` can find a live page later.
        this.views.add(page);
        return page;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
        // Removes by object, not index, so the list stays accurate whatever order pages are
        // destroyed in.
        this.views.remove(obj);
    }

    /**
     * Does nothing unless `position` is a valid item index: with 5 items, position 5 is ignored.
     * The data is removed first, then the page at the same index in `views` is destroyed if one
     * exists. Finally the pager is told to rebuild.
     */
    public void removeItem(ViewPager viewPager, int position) {
        if (this.items.size() > position) {
            this.items.remove(position);
            if (this.views.size() > position) {
                destroyItem(viewPager, position, this.views.get(position));
            }
            notifyDataSetChanged();
        }
    }

    public final void bindImage(final int position, View view) {
        ImageView imageView = view.findViewById(Ids.imgPreview);
        ImageView playButton = view.findViewById(Ids.playVideo);
        ZoomLayout zoomLayout = view.findViewById(Ids.ZoomLayout);
        // The launcher drawable shows until the file has loaded.
        Glide.with(this.context).load(this.items.get(position).getPath()).placeholder(Drawables.ic_launcher_foreground).into(imageView);
        // A null MIME type hides the button; `video/mp4` shows it.
        playButton.setVisibility((this.items.get(position).getMimeType() == null || !this.items.get(position).getMimeType().startsWith("video")) ? View.GONE : View.VISIBLE);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets a global flag on the application object before the video screen opens.
                CalcApp.adsEnabled = true;
                ArrayList videoList = new ArrayList();
                // Every item is converted, images included, so `video_position` indexes the same
                // list the pager uses.
                for (int i = 0; i < ImagePreviewAdapter.this.items.size(); i++) {
                    VideoItem videoItem = new VideoItem();
                    videoItem.setOriginalPath(ImagePreviewAdapter.this.items.get(i).getPath());
                    videoList.add(videoItem);
                }
                Intent intent = new Intent(ImagePreviewAdapter.this.context, VideoActivity.class);
                // The player receives this page's position, a `video_gotoNext` flag set to true,
                // and the converted list as JSON.
                intent.putExtra("video_position", position);
                intent.putExtra("video_gotoNext", true);
                intent.putExtra("video_list", new Gson().toJson(videoList));
                ImagePreviewAdapter.this.context.startActivity(intent);
            }
        });
        zoomLayout.setOnZoomListener(new ZoomLayout.OnZoomListener() {
            @Override
            public boolean onZoom(ZoomLayout zoomLayout, ZoomLayout.ZoomEvent zoomEvent) {
                // An out-of-range index during the gesture is swallowed, and the event still
                // counts as handled.
                try {
                    ImagePreviewAdapter.this.toggleZoom(zoomLayout, zoomEvent.getX(), zoomEvent.getY(), position);
                    return true;
                } catch (ArrayIndexOutOfBoundsException ex) {
                    return true;
                }
            }
        });
        zoomLayout.setOnLongPressListener(new ZoomLayout.OnLongPressListener() {
            @Override
            public boolean onLongPress(ZoomLayout zoomLayout, ZoomLayout.ZoomEvent zoomEvent) {
                // The listener gets only the page position; what it does with it is up to the
                // host.
                ImagePreviewAdapter.this.listener.onProgress(position);
                return true;
            }
        });
    }

    // Switches between the minimum and maximum zoom
    public final void toggleZoom(ZoomLayout zoomLayout, float x, float y, int position) {
        // Only the current scale decides the result; `x`, `y` and `position` are not used. With
        // minimum 1 and maximum 3, a scale of 1.5 drops to 1, and a scale of 1 goes to 3.
        zoomLayout.setScale(zoomLayout.getScale() > zoomLayout.getMinScale() ? zoomLayout.getMinScale() : zoomLayout.getMaxScale(), true);
    }
}
