/*
 * Defines the playback contract: state queries, seeking, play and pause, source, mute, fullscreen
 * and speed settings. A nested Listener reports preparation, video size, completion, buffering,
 * progress and errors. VideoPlayerHelper builds its helpers only on these methods.
 */
package com.calculator.calculatorlock.ModVideo;

import android.net.Uri;

public interface VideoPlayer {

    interface Listener {

        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onCompletion();

        void onBuffering(boolean isBuffering);

        void onProgress(int percent);

        void onError();
    }

    boolean isPlaying();

    /**
     * VideoPlayerHelper.isStatePlaying treats a return value of 3 as playing.
     */
    int getState();

    void resume(boolean render);

    int getDuration();

    int getCurrentPosition();

    int getBufferedPercent();

    void seekTo(int milli);

    void play();

    void pause(boolean render);

    void setUri(Uri uri);

    void setDataSourcePath(String url);

    void setMuted(boolean mute);

    void setFullscreen(boolean fullscreen);

    void setSpeed(float speed);

    void seekAndPlay(int seekTime, boolean renderOnly);

    boolean isFormatSupported(int formatSupport);

    void stop();

    int getTrackIndex(int index);

    int getRotation();

    void seekBackward(boolean play);

    void seekForward(boolean play);

    void updateSurface();
}
