/*
 * Shows what MediaVideoPlayer reports: the video on a TextureView, the play/pause label, the seek
 * bar limits, the title from the URI, and a playlist in the drawer. setVideoPlayer must be called
 * after the layout is inflated. It hooks the TextureView so that whenever its surface appears or
 * goes away, the surface field changes and videoPlayer.updateSurface is called. Looping, mute,
 * volume and auto-play are only stored here. The completed flag tracks whether the last pause was
 * the end of the video.
 */
package com.calculator.calculatorlock.ModVideo;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.IntConsumer;

import app.resources.Ids;
import format.TimeFormatter;

/**
 * The player's screen: the video on a TextureView, its controls, and the playlist in a drawer.
 * The player reports to it; it shows what the player reports.
 */
public class TextureVideoView extends BaseDrawerLayout {
    public MediaVideoPlayer videoPlayer;
    /**
     * True only after a pause at the end of the video; play, prepare and setSource reset it.
     */
    public boolean completed;
    public boolean looping;
    public boolean muted;
    public boolean autoPlay;
    public boolean fullscreen;
    public float volume = 1f;
    public int videoWidth;
    public int videoHeight;
    /**
     * The Surface over the current SurfaceTexture, or null while none exists.
     */
    public Surface surface;
    /** Told the position of the playlist row that was tapped. */
    public IntConsumer onPlaylistPick;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setVideoPlayer(MediaVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        TextureView textureView = findViewById(Ids.textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // A new Surface wraps each new texture, for example after the view is reattached.
                surface = new Surface(texture);
                videoPlayer.updateSurface();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                videoPlayer.updateSurface();
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /**
     * The button's label is the only playback state shown, and it is switched between Pause and
     * Play here.
     */
    private void showPlaying(boolean playing) {
        ((Button) findViewById(Ids.btn_toggle)).setText(playing ? "Pause" : "Play");
    }

    @Override
    public boolean isPrepared() {
        return videoPlayer != null && videoPlayer.isPrepared();
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void setAutoPlay(boolean enabled) {
        autoPlay = enabled;
    }

    /** Fullscreen hides the controls. */
    @Override
    public void setFullscreen(boolean enabled) {
        fullscreen = enabled;
        // GONE rather than INVISIBLE, so the hidden controls take up no space.
        findViewById(Ids.frame_bottomControls).setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /** The player's duration: the seek bar's length and the end time. */
    @Override
    public void setProgress(int duration) {
        ((SeekBar) findViewById(Ids.sb_video)).setMax(Math.max(duration, 0));
        ((TextView) findViewById(Ids.text_endtime)).setText(duration < 0 ? "00:00" : TimeFormatter.formatTime(duration));
    }

    @Override
    public void play() {
        completed = false;
        showPlaying(true);
    }

    @Override
    public void setSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Only stores the size and asks for a new layout pass.
        requestLayout();
    }

    @Override
    public void pausePlayback() {
        // Completed means paused in state 4 with the position at or past the duration. For a 60000
        // ms video stopped at 60000 this is true; a pause at 30000 leaves it false.
        completed = videoPlayer != null && videoPlayer.getState() == 4
                && videoPlayer.getCurrentPosition() >= videoPlayer.getDuration();
        showPlaying(false);
    }

    /**
     * Resets the progress display to zero and the button to Play. The seek bar's maximum is left
     * unchanged.
     */
    @Override
    public void release() {
        ((SeekBar) findViewById(Ids.sb_video)).setProgress(0);
        ((TextView) findViewById(Ids.text_videoProgressDuration)).setText("00:00");
        showPlaying(false);
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void prepare() {
        completed = false;
    }

    /** The video's file name as the title. */
    @Override
    public void setSource(Uri uri) {
        completed = false;
        ((TextView) findViewById(Ids.text_title)).setText(uri == null ? "" : uri.getLastPathSegment());
    }

    /** This player has no subtitle track to show. */
    @Override
    public void setSubtitle(CharSequence text, Rect bounds) {
    }

    @Override
    public void setPlaylist(List items) {
        // A new adapter replaces any earlier playlist. Rows are read straight from the list passed
        // in, and later changes to that list are not announced to the RecyclerView.
        PlaylistAdapter adapter = new PlaylistAdapter(items);
        ((RecyclerView) findViewById(Ids.rv_playlist)).setAdapter(adapter);
    }

    @Override
    public boolean hasAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Each call asks for permanent music focus with no focus listener, so later focus loss is
        // not reported here. The result is whether this particular request was granted.
        return audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Only the button label follows play-when-ready.
        showPlaying(playWhenReady);
    }

    /** The playlist's rows: each video's file name; a tap plays it. */
    class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * A raw list; every item must be a VideoItem, since binding casts it.
         */
        private final List items;

        PlaylistAdapter(List items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses Android's single-TextView row layout, so the row's item view is itself the
            // TextView that binding fills in.
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoItem item = (VideoItem) items.get(position);
            ((TextView) holder.itemView).setText(Uri.parse(item.originalPath).getLastPathSegment());
            // The position is read when the row is tapped, not when it is bound, so a row that has
            // moved reports where it is now.
            holder.itemView.setOnClickListener(v -> onPlaylistPick.accept(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
