/*
 * Plays the vault's videos from a list passed in the intent extras. It builds a MediaVideoPlayer,
 * connects it to the TextureVideoView, and registers itself as the player's callback for next and
 * previous. playAt is the only path that starts a video: it is used for the first play, playlist
 * taps, the skip callbacks and auto-advance on completion. A 500 ms main-thread loop copies the
 * player's position into the seek bar and time label until onDestroy removes it.
 */
package com.calculator.calculatorlock.ModVideo;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.resources.Ids;
import app.resources.Layouts;
import format.TimeFormatter;
import mediasession.MediaButtonEventReceiver;

/**
 * The vault's video player. Extras: "video_list" (Gson of the VideoItem list), "video_position"
 * (the one to play) and "video_gotoNext" (go on with the next video when one ends).
 */
public class VideoActivity extends BaseActivity implements BasePlayer.MetaDataCallback {
    /**
     * Never null: when the extra is missing, this empty list stays.
     */
    public List<VideoItem> videos = new ArrayList<>();
    public int position;
    public boolean gotoNext;
    public TextureVideoView videoView;
    public MediaVideoPlayer player;
    /**
     * When true, the toggle, both skip buttons and the seek bar are disabled.
     */
    public boolean locked;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            // Reads 0 until the player is prepared, so the bar stays at the start while the video
            // loads.
            int at = player.getCurrentPosition();
            ((SeekBar) findViewById(Ids.sb_video)).setProgress(at);
            ((TextView) findViewById(Ids.text_videoProgressDuration)).setText(TimeFormatter.formatTime(at));
            // Reposts itself, so it runs every half second until it is removed in onDestroy.
            progressHandler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_video_player);
        List<VideoItem> list = new Gson().fromJson(getIntent().getStringExtra("video_list"), new TypeToken<List<VideoItem>>() {
        }.getType());
        // Gson returns null for a missing extra, in which case the empty list is kept.
        if (list != null) {
            videos = list;
        }
        position = getIntent().getIntExtra("video_position", 0);
        gotoNext = getIntent().getBooleanExtra("video_gotoNext", false);

        videoView = findViewById(Ids.videoview);
        player = new MediaVideoPlayer(this);
        // Wired in both directions: the player reports to the view, and the view passes surfaces
        // back to the player.
        player.setPlayer(videoView);
        player.setCallback(this);
        videoView.setVideoPlayer(player);
        videoView.setPlaylist(videos);
        videoView.onPlaylistPick = this::playAt;
        player.addListener(new VideoPlayer.Listener() {
            @Override
            public void onCompletion() {
                // Advances only when video_gotoNext was set and the video that ended is not the
                // last one.
                if (gotoNext && position < videos.size() - 1) {
                    playAt(position + 1);
                }
            }

            @Override
            public void onPrepared() {
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onBuffering(boolean isBuffering) {
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onError() {
            }
        });
        // A static slot that routes media button events to this player. It is cleared in onDestroy
        // so it no longer points at a stopped player.
        MediaButtonEventReceiver.target = new BasePlayer.PlayerHandler(player);

        findViewById(Ids.btn_toggle).setOnClickListener(v -> player.notifyStateChange(true));
        findViewById(Ids.btn_skipNext).setOnClickListener(v -> player.requestPlay());
        findViewById(Ids.btn_skipPrevious).setOnClickListener(v -> player.requestPause());
        findViewById(Ids.btn_lockUnlock).setOnClickListener(v -> {
            locked = !locked;
            // The lock button itself stays enabled, so the controls can always be unlocked again.
            for (int id : new int[]{Ids.btn_toggle, Ids.btn_skipNext, Ids.btn_skipPrevious, Ids.sb_video}) {
                findViewById(id).setEnabled(!locked);
            }
        });
        ((SeekBar) findViewById(Ids.sb_video)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The progress loop's own updates also fire this listener
                // and must not cause a seek.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        if (!videos.isEmpty()) {
            // The requested position is clamped into the list: with 5 videos, 9 becomes 4 and -2
            // becomes 0. Nothing plays for an empty list.
            playAt(Math.max(0, Math.min(position, videos.size() - 1)));
        }
        progressHandler.post(progressUpdate);
    }

    /** Plays the video at that place in the list. */
    public void playAt(int index) {
        position = index;
        player.setDataSourcePath(Uri.fromFile(new File(videos.get(index).originalPath)).toString());
        player.play();
    }

    /** The next video (the player's skip-next). */
    @Override
    public void playWhenReadyCommitted() {
        // Ignored on the last video, so skipping forward never wraps around.
        if (position < videos.size() - 1) {
            playAt(position + 1);
        }
    }

    /** The previous video (the player's skip-previous). */
    @Override
    public void pauseCommitted() {
        // Ignored on the first video, so skipping back never wraps around.
        if (position > 0) {
            playAt(position - 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when the screen leaves the foreground also clears play-when-ready, so a
        // preparation finishing later does not start playback.
        player.pause(false);
    }

    @Override
    protected void onDestroy() {
        // The loop is stopped first so it no longer reads the player once the player is stopped.
        progressHandler.removeCallbacks(progressUpdate);
        MediaButtonEventReceiver.target = null;
        player.stop();
        super.onDestroy();
    }
}
