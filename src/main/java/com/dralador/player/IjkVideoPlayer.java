/*
 * Plays media through one Android MediaPlayer that it owns, under the ijkplayer IMediaPlayer
 * interface. Control calls pass straight to that player, so its state rules apply: set a data
 * source and display, call prepareAsync, start only after the prepared listener fires, and end
 * with release. Each listener setter wraps the callback so it receives this object rather than the
 * MediaPlayer.
 */
package com.dralador.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The project's ijk player. ijkplayer is not served, so it plays by handing on to Android's
 * MediaPlayer; the listeners get this player, so a subclass sees its own calls.
 */
public class IjkVideoPlayer implements IMediaPlayer {
    /**
     * Created with the object and never replaced, so once release() has run this instance cannot
     * play again; reset() returns it to the idle state instead.
     */
    private final MediaPlayer player = new MediaPlayer();

    public IjkVideoPlayer(Context context) {
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        player.setDataSource(context, uri);
    }

    public void setDataSourceFd(FileDescriptor fd) throws IOException {
        player.setDataSource(fd);
    }

    public void setDataSourcePath(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * Returns at once; the prepared listener signals when start may be called, and the error
     * listener reports a failed preparation.
     */
    public void prepareAsync() throws IllegalStateException {
        player.prepareAsync();
    }

    public void start() throws IllegalStateException {
        player.start();
    }

    public void pause() throws IllegalStateException {
        player.pause();
    }

    public void stop() throws IllegalStateException {
        player.stop();
    }

    public void seekTo(long msec) throws IllegalStateException {
        // MediaPlayer takes int milliseconds, so the long is narrowed; a position past
        // Integer.MAX_VALUE, about 24.8 days, would wrap.
        player.seekTo((int) msec);
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        // Inside the lambda this is the wrapper, not mp, so listeners see the IjkVideoPlayer; a
        // null listener clears the MediaPlayer's listener rather than installing a wrapper around
        // null.
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        // The buffered percent is passed through unchanged.
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        // The listener's boolean becomes MediaPlayer's answer: false, as in Android's contract,
        // also lets the completion listener run.
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }
}
