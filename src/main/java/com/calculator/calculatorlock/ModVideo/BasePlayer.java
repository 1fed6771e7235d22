/*
 * Holds the playback state shared by video player backends and keeps an optional BaseDrawerLayout
 * view and a list of listeners in step with it. Subclasses supply the engine steps: surface
 * attach, track select and deselect, playback updates and output release. This class stores size,
 * duration, speed, a bit set of flags and packed per-type track choices. Most setters act only
 * when the value really changes, then forward it to the view if one is attached. Some also notify
 * listeners, walking the list in reverse insertion order. PlayerHandler turns numbered messages
 * into requestPlay, requestPause or a play/pause toggle.
 */
package com.calculator.calculatorlock.ModVideo;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioAttributes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import format.TimeFormatter;
import math.RangeUtils;
import mediasession.MediaButtonEventReceiver;
import mediasession.SessionController;
import util.NullSafe;

public abstract class BasePlayer implements VideoPlayer {

    /**
     * Single-bit masks into stateFlags, so each flag can be set or cleared without touching the
     * others.
     */
    private static final int FLAG_PLAY_WHEN_READY = 1;
    private static final int FLAG_LOOPING = 2;
    private static final int FLAG_MUTED = 4;
    private static final int FLAG_PREPARED = 8;
    private static final int FLAG_PENDING_SEEK = 16;
    
    public static final AudioAttributes defaultParams =
        new AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build();

    public String timeLabel = "00:00";
    /**
     * Static and created only while null, so the first Context to construct a player decides it
     * and later instances reuse it.
     */
    public static ComponentName componentName;
    public final Context appContext;
    public final AudioManager audioManager;
    public int videoHeight;
    public List<Listener> listeners;
    public int videoWidth;
    public MetaDataCallback callback;
    public float volume = 1.0F;
    public int state = 0;
    public float playbackSpeed = 1.0F;
    // Packed track indices: bits 0-7 type 1, bits 8-15 type 2, bits 16-31 type 3
    public int packedState;
    public Uri mediaUri;
    /**
     * -1 means the duration is unknown; getKnownDuration maps it to 0, and setDuration shows it as
     * "00:00".
     */
    public int duration = -1;
    public List commandQueue;
    public BaseDrawerLayout player;
    public SessionController mediaTracks;
    public int pendingSeek = -1;
    public int stateFlags;

    public BasePlayer(Context context) {
        // Keeps the application context rather than the caller's, so the player does not hold on
        // to a shorter-lived context.
        appContext = context.getApplicationContext();
        audioManager = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
        if(componentName == null)
            componentName = new ComponentName(context, MediaButtonEventReceiver.class);
    }

    @Override
    public boolean isPlaying() {
        return VideoPlayerHelper.isStatePlaying(this);
    }

    public abstract boolean isPlayable();

    public abstract void setVideoSurface(Surface surface);

    public final boolean getPlayWhenReady() {
        return (stateFlags & FLAG_PLAY_WHEN_READY) != 0;
    }

    public interface MetaDataCallback {

        void playWhenReadyCommitted();

        void pauseCommitted();
    }

    @Override
    public final int getState() {
        return state;
    }

    public final void setState(int value) {
        if(value != state) {
            state = value;
        }
    }

    @Override
    public int getBufferedPercent() {
        return videoWidth;
    }

    @Override
    public int getRotation() {
        return videoHeight;
    }

    /**
     * Sets state 5 before either branch, so a handleStop(true) reached here sees 5 as its entry
     * state and may try requestPlay.
     */
    public boolean suspendPlayback() {
        setState(5);
        if(player != null && player.hasAudioFocus()) {
            player.prepare();
            updatePlayback(true);
            return true;
        } else {
            handleStop(true);
            return false;
        }
    }

    @Override
    public final void play() {
        if(!getPlayWhenReady())
            updatePlayback(false);
    }

    public void stop() {
        handleStop(false);
    }

    public final void handleStop(boolean mayRestart)
    {
        int stateOnEntry = state;
        // State 3, which onPaused sets, is turned into 4 here, and the local copy follows so the
        // restart check below compares against 4.
        if(stateOnEntry == 3) {
            stateOnEntry = 4;
            setState(4);
        }
        if(player != null)
            player.release();
        if(hasListeners()) {
            // Iterating from the end lets a listener remove itself during its callback without
            // another listener being skipped.
            for(int j = listeners.size() - 1; j >= 0; j--)
                listeners.get(j).onError();
            
        }
        // Restarts only when the caller allows it, the player was in state 5 on entry, and nothing
        // moved it off 5 during release or the listener callbacks.
        if(mayRestart && stateOnEntry == 5 && stateOnEntry == state && isPlayable())
            requestPlay();
    }

    public void setSpeed(final float playbackSpeed) {
        if(playbackSpeed != this.playbackSpeed) {
            this.playbackSpeed = playbackSpeed;
            if (player != null)
                player.setVolume(playbackSpeed);
        }
    }

    public void notifyStateChange(boolean flag) {
        VideoPlayerHelper.togglePlayPause(this, flag);
    }

    public void setPlayWhenReady(boolean flag) {
        if(flag != getPlayWhenReady()) {
            // Clears the bit, then ORs it back in only when flag is true; the view is told only
            // when the value actually changes.
            stateFlags = (stateFlags & ~FLAG_PLAY_WHEN_READY) | (flag ? FLAG_PLAY_WHEN_READY : 0);
            if (player != null)
                player.setPlayWhenReady(flag);
        }
    }

    /**
     * With an unknown duration of -1, the upper bound passed to clamp becomes 0.
     */
    public final int clampPosition(int position) {
        return RangeUtils.clamp(position, 0, getKnownDuration());
    }

    public final int getKnownDuration() {
        return Math.max(0, duration);
    }

    @Override
    public void seekBackward(boolean play) {
        // Offsets the position by 15000 in the same units that getCurrentPosition returns;
        // seekForward adds the same amount.
        seekAndPlay(getCurrentPosition() - 15000, play);
    }

    @Override
    public void seekForward(boolean play) {
        seekAndPlay(getCurrentPosition() + 15000, play);
    }

    public void setPlayer(BaseDrawerLayout player) {
        this.player = player;
    }

    public void setDuration(int value) {
        if(duration != value) {
            duration = value;
            String s;
            // Listeners receive the raw value, including -1; only the text label substitutes
            // "00:00".
            if(duration == -1)
                s = "00:00";
            else
                s = TimeFormatter.formatTime(duration);
            timeLabel = s;
            if (player != null)
                player.setProgress(duration);

            if(hasListeners()) {
                for(int i = listeners.size() - 1; i >= 0; i--)
                    listeners.get(i).onProgress(value);
            }
        }
    }

    public void onStarted() {
        if (player != null)
            player.play();

        if(hasListeners()) {
            for(int i = listeners.size() - 1; i >= 0; i--)
                listeners.get(i).onPrepared();
        }
    }

    public void setVideoSize(int width, int height) {
        if(videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            if (player != null)
                player.setSize(width, height);

            if(hasListeners()) {
                for(int i = listeners.size() - 1; i >= 0; i--)
                    listeners.get(i).onVideoSizeChanged(width, height);
            }
        }
    }

    @Override
    public void setDataSourcePath(String path) {
        VideoPlayerHelper.setDataSourcePath(this, path);
    }

    public void onPaused() {
        setState(3);
        if (player != null)
            player.pausePlayback();
        if(hasListeners()) {
            for(int i = listeners.size() - 1; i >= 0; i--)
                listeners.get(i).onCompletion();
        }
    }

    public abstract void updatePlayback(boolean flag);

    public abstract void selectTrack(int index);

    public abstract void deselectTrack(int index);

    public final short getPackedShort() {
        // The arithmetic shift sign-extends, but the short cast keeps only the low 16 bits. A
        // stored -2, packed as 0xfffe0000, reads back as -2.
        return (short)((packedState & 0xffff0000) >> 16);
    }

    public final byte getPackedByte0() {
        return (byte)(packedState & 0xff);
    }

    /**
     * For each track type, -2 means no recorded choice and is skipped, and -1 deselects that
     * type's current index. Any other value is selected only when it differs from the current one.
     * Type 2 uses the trackIndex argument rather than the packed bits 8-15.
     */
    public void applyState(final int trackIndex)
    {
        final byte b = getPackedByte0();
        if (-2 != b)
        {
            if (-1 == b) {
                deselectTrack(getTrackIndex(1));
            } else if(getTrackIndex(1) != b){
                    selectTrack(b);
            }
        }
        // Same rule as type 1, applied to the caller's value. For example, trackIndex 4 while type
        // 2 currently has 4 makes no call.
        if (-2 != trackIndex)
        {
            if (-1 == trackIndex) {
                deselectTrack(getTrackIndex(2));
            } else if(getTrackIndex(2) != trackIndex){
                    selectTrack(trackIndex);
            }
        }
        final short n = getPackedShort();
        if (-2 != n)
        {
            if (-1 == n) {
                    deselectTrack(getTrackIndex(3));
            } else if(getTrackIndex(3) != n) {
                    selectTrack(n);
            }
        }
    }

    /**
     * In states -1 and 2 through 5, snapshots each supported type's current track index into
     * packedState; every other state leaves it untouched.
     */
    public void restoreState() {
        final int state = getState();
        switch (state) {
            default: {
                break;
            }
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (isFormatSupported(1)) {
                    setPackedByte0(getTrackIndex(1));
                }
                if (isFormatSupported(2)) {
                    setPackedByte1(getTrackIndex(2));
                }
                if(isFormatSupported(3)) {
                    setPackedShort(getTrackIndex(3));
                }
                break;
        }
    }

    public final void setPackedByte1(int value)  {
        // Values are truncated to their field width: setPackedByte1(300) stores 0x2c, and
        // setPackedByte0(200) later reads back as -56 through the byte cast.
        packedState = (value << 8 & 0xff00) | (packedState & 0xffff00ff);
    }

    public final void setPackedShort(int value)  {
        packedState = (value << 16 & 0xffff0000) | (packedState & 0xffff);
    }

    public final void setPackedByte0(int value) {
        packedState = (value & 0xff) | (packedState & 0xffffff00);
    }

    public void setCallback(MetaDataCallback c) {
        callback = c;
    }

    public void setMediaUri(Uri uri) {
        mediaUri = uri;
        if (player != null) {
            player.setSource(uri);
        }
    }

    @Override
    public void setUri(Uri uri) {
        // Everything below runs only when the new URI differs from the stored one.
        if (!NullSafe.equals(uri, this.mediaUri)) {
            setMediaUri(uri);
            // Resets size and duration through their setters, so the view and listeners also see
            // 0x0 and -1.
            setVideoSize(0, 0);
            setDuration(-1);
            stateFlags &= ~FLAG_PREPARED;
            // Marks all three track types as "no choice" (packedState 0xfffefefe), so a later
            // applyState leaves selections alone until restoreState records new ones.
            setPackedValues(-2, -2, -2);
            if (isPlayable()) {
                releaseOutput(false);
            } else {
                stateFlags &= ~FLAG_PENDING_SEEK;
                pendingSeek = -1;
                if (uri == null) {
                    setState(0);
                } else {
                    // Forces the surface refresh, since refreshSurface would otherwise skip it
                    // while the state is 5.
                    refreshSurface(true);
                }
            }
        }
    }

    public final void setPackedValues(int v0, int v1, int v2) {
        // Each argument is masked to its field first, so a negative v0 cannot spill into the
        // higher bits.
        packedState = v0 & 0xff | (v1 << 8 & 0xff00) | (v2 << 16 & 0xffff0000);
    }

    public abstract void releaseOutput(boolean z);

    /**
     * Succeeds when there is no view or the view is visible to the user, firing pauseCommitted;
     * otherwise returns false without any callback.
     */
    public boolean requestPause() {
        if (player == null || player.isVisibleToUser()) {
            if (callback != null) {
                callback.pauseCommitted();
            }
            return true;
        }
        return false;
    }

    /**
     * Fails only when a view exists and is not prepared; with no view attached it always commits.
     */
    public boolean requestPlay() {
        if (player != null && !player.isPrepared()) {
            return false;
        }

        if (callback != null) {
            callback.playWhenReadyCommitted();
        }
        return true;
    }

    public final boolean hasQueuedCommands() {
        return commandQueue != null && !commandQueue.isEmpty();
    }

    public final boolean hasListeners() {
        return listeners != null && !listeners.isEmpty();
    }

    public void updateMuted(boolean muted) {
        boolean wasMuted = (stateFlags & FLAG_MUTED) != 0;
        // Forwards to the view and listeners only on an actual change, so repeated calls with the
        // same value do nothing.
        if (wasMuted != muted) {
            if (muted) {
                stateFlags |= FLAG_MUTED;
            } else {
                stateFlags &= ~FLAG_MUTED;
            }
            if (player != null) {
                player.setAutoPlay(muted);
            }
            if (hasListeners()) {
                for(int i = listeners.size() - 1; i >= 0; i--)
                    listeners.get(i).onBuffering(muted);
            }
        }
    }

    public final boolean isLooping() {
        return (stateFlags & FLAG_LOOPING) != 0;
    }

    public void updateLooping(boolean looping) {
        boolean isCurrentlyLooping = (stateFlags & FLAG_LOOPING) != 0;
        if (looping != isCurrentlyLooping) {
            if (looping) {
                stateFlags |= FLAG_LOOPING;
            } else {
                stateFlags &= ~FLAG_LOOPING;
            }
            if (player != null) {
                    player.setLooping(looping);
            }
        }
    }
    
    /**
     * Creates the list lazily and ignores null and any listener already present according to its
     * equals method.
     */
    public void addListener(Listener listener){
        if(listener == null)
            return;

        if(listeners == null)
            listeners = new ArrayList<>(1);

        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public abstract void attachSurface(Surface surface);

    @Override
    public final void updateSurface() {
        refreshSurface(false);
    }

    public final void refreshSurface(boolean force) {
        // While the state is 5, only forced calls such as the one from setUri attach a surface;
        // updateSurface is then a no-op. Without a view, null is attached.
        if(!force && state == 5)
            return;

        Surface surface = null;
        if(player != null)
            surface = player.getSurface();
        attachSurface(surface);
    }

    /**
     * Holds the player through a WeakReference so queued messages do not keep it from being
     * garbage collected; messages arriving after collection are dropped.
     */
    public static class PlayerHandler extends Handler {
        public final WeakReference<BasePlayer> playerRef;

        public PlayerHandler(BasePlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message message) {
            BasePlayer basePlayer = playerRef.get();
            if(basePlayer == null)
                return;

            BaseDrawerLayout player = basePlayer.player;
            if(player == null)
                return;

            // Messages are acted on only when the view is visible or play-when-ready is set. Codes
            // other than 1 through 5 are ignored.
            if(player.isVisibleToUser() || basePlayer.getPlayWhenReady()) {
                switch(message.what) {
                case 1:
                    basePlayer.notifyStateChange(true);
                    return;

                case 3:
                case 4:
                    basePlayer.requestPause();
                    return;

                case 2:
                case 5:
                    basePlayer.requestPlay();
                    return;
                }
            }
        }
    }

}
