/*
 * Drives one android.media.MediaPlayer at a time for the video screen and reports to the attached
 * player view and the BasePlayer listeners. The MediaPlayer is created once both a surface and a
 * URI exist. It is prepared asynchronously and started on preparation if play-when-ready is set. A
 * seek asked for before preparation is kept in pendingSeek and applied then. The prepared flag
 * guards every call that MediaPlayer allows only after preparation. releaseOutput drops the
 * instance and, unless it is released for good, reopens the same URI.
 */
package com.calculator.calculatorlock.ModVideo;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.Surface;

import java.util.function.Consumer;

/**
 * The vault's player on android.media.MediaPlayer. States: 0 idle, 1 preparing, 2 prepared,
 * 3 playing (VideoPlayerHelper.isStatePlaying), 4 paused, -1 error.
 */
public class MediaVideoPlayer extends BasePlayer {
    /**
     * Null before the first open and after releaseOutput; isPlayable reports exactly this.
     */
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    /**
     * Kept so that a MediaPlayer created later receives the current surface.
     */
    public Surface surface;

    public MediaVideoPlayer(Context context) {
        super(context);
    }

    /** Opens the current URI and prepares it; playback starts once prepared if it was asked for. */
    private void open() {
        // open is only reached when mediaPlayer is null or has just been released, so a new
        // instance is built each time.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(defaultParams.usage).setContentType(defaultParams.contentType).build());
        mediaPlayer.setLooping(isLooping());
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            setDuration(mp.getDuration());
            setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            setState(2);
            // A seek requested before preparation is applied once, clamped, then cleared. A
            // negative value means none is pending.
            if (pendingSeek >= 0) {
                mp.seekTo(clampPosition(pendingSeek));
                pendingSeek = -1;
            }
            // Starting only from onPrepared matters, because calling MediaPlayer.start before
            // preparation is an illegal state.
            if (getPlayWhenReady()) {
                start();
            }
        });
        // Completion is reported as state 4, the paused state, so the view's pausePlayback can
        // recognise an ended video by its position.
        mediaPlayer.setOnCompletionListener(mp -> {
            setState(4);
            if (player != null) {
                player.pausePlayback();
            }
            notifyListeners(listener -> listener.onCompletion());
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(-1);
            notifyListeners(listener -> listener.onError());
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(appContext, mediaUri);
            // State 1 is set only after the data source is accepted. A failure there skips
            // preparing and reports an error instead.
            setState(1);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(-1);
            notifyListeners(listener -> listener.onError());
        }
    }

    private void notifyListeners(Consumer<Listener> event) {
        if (hasListeners()) {
            // Listeners are walked from last to first, so a listener added later hears each event
            // first.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                event.accept(listeners.get(i));
            }
        }
    }

    private void start() {
        mediaPlayer.start();
        setState(3);
        onStarted();
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPlayable() {
        return mediaPlayer != null;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void attachSurface(Surface surface) {
        setVideoSurface(surface);
        // The first surface that arrives while a URI is already set is what triggers opening the
        // media.
        if (mediaPlayer == null && mediaUri != null) {
            open();
        }
    }

    /** Closes the open media; unless it is released for good, the current URI is opened again. */
    @Override
    public void releaseOutput(boolean forGood) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        setState(0);
        // With forGood false, the same URI is opened again from the start and stays in state 0
        // until it begins preparing.
        if (!forGood && mediaUri != null) {
            open();
        }
    }

    @Override
    public void updatePlayback(boolean flag) {
        // The flag is always set, so an unprepared player starts as soon as onPrepared runs. A
        // prepared one starts now unless it is already playing in state 3.
        setPlayWhenReady(true);
        if (prepared && state != 3) {
            start();
        }
    }

    @Override
    public void resume(boolean render) {
        updatePlayback(render);
    }

    @Override
    public void pause(boolean render) {
        // Clearing play-when-ready stops a pending preparation from starting playback. The
        // MediaPlayer itself is only paused if it is in state 3.
        setPlayWhenReady(false);
        if (prepared && state == 3) {
            mediaPlayer.pause();
            setState(4);
            if (player != null) {
                player.pausePlayback();
            }
        }
    }

    @Override
    public void stop() {
        releaseOutput(true);
        super.stop();
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 until prepared, because the position is only read from a prepared MediaPlayer.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int millis) {
        if (prepared) {
            mediaPlayer.seekTo(clampPosition(millis));
        } else {
            // Remembered and applied in onPrepared, where it is clamped and then cleared.
            pendingSeek = millis;
        }
    }

    @Override
    public void seekAndPlay(int seekTime, boolean play) {
        seekTo(seekTime);
        if (play) {
            resume(true);
        }
    }

    @Override
    public void setMuted(boolean mute) {
        updateMuted(mute);
        if (mediaPlayer != null) {
            // Muting sets both channels to 0; unmuting restores the volume field on both.
            mediaPlayer.setVolume(mute ? 0 : volume, mute ? 0 : volume);
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (player != null) {
            player.setFullscreen(fullscreen);
        }
    }

    @Override
    public boolean isFormatSupported(int trackType) {
        return getTrackIndex(trackType) >= 0;
    }

    /** The selected track of a type (1 audio, 2 video, 3 subtitle), or -1. */
    @Override
    public int getTrackIndex(int trackType) {
        // Index 0 is unused, so the track type indexes the array directly. For example, type 2
        // maps to MEDIA_TRACK_TYPE_VIDEO.
        int[] mediaTypes = {0, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO,
                MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE};
        if (!prepared || trackType < 1 || trackType > 3) {
            return -1;
        }
        // getSelectedTrack can throw; that is reported as -1, the same as an unknown type.
        try {
            return mediaPlayer.getSelectedTrack(mediaTypes[trackType]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public void selectTrack(int index) {
        if (prepared) {
            mediaPlayer.selectTrack(index);
        }
    }

    @Override
    public void deselectTrack(int index) {
        if (prepared) {
            mediaPlayer.deselectTrack(index);
        }
    }
}
