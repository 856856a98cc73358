/*
 * Keeps one process-wide MediaPlayer with a four-value state (idle, preparing, playing, paused)
 * over the play list held by MusicRepository. play(int) clamps an index, tells listeners the track
 * changed, replaces the MediaPlayer and prepares it asynchronously. The prepared callback starts
 * it, completion calls next(), and a main-thread handler reports the position once a second while
 * playing. pause, stop and releasePlayer leave that state and notify listeners. Every notification
 * loops over a copy of the listener list, so a listener may add or remove itself during a
 * callback.
 */
package com.obrobex.musiclib.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.music.player.helper.MusicRepository;
import app.music.player.model.MusicItem;
import app.music.player.util.Preferences;
import app.player.mode.PlayMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The one music player of the app (PlayService, the workout screens, the music list and the mini
 * player bar all use it). The play list is MusicRepository's list; next/prev follow the stored
 * PlayMode, and a finished track moves on to the next one.
 */
public class AudioPlayer {
    /**
     * Transitions: play(int) sets PREPARING, startPlayer sets PLAYING, pause sets PAUSE, and
     * releasePlayer returns to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * Period of the progress callbacks, in milliseconds.
     */
    private static final long PROGRESS_INTERVAL = 1000L;

    /**
     * The holder class is initialized on the first get(), and the JVM runs that initialization
     * once, so every caller shares one instance.
     */
    private static class SingletonHolder {
        private static AudioPlayer instance = new AudioPlayer();
    }

    /**
     * Application context, or null until init runs or play(int) falls back to MusicManager's
     * context.
     */
    private Context context;
    private MediaPlayer mediaPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final Random random = new Random();
    private int state = STATE_IDLE;
    /**
     * Index into MusicRepository's list; the list can shrink, so play(int) and getPlayMusic reset
     * an out-of-range value to 0.
     */
    private int playPosition = 0;

    public static AudioPlayer get() {
        return SingletonHolder.instance;
    }

    private AudioPlayer() {
    }

    /** Called by PlayService before the first play. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(OnPlayerEventListener listener) {
        // Null and duplicate registrations are ignored, so each listener hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public List<MusicItem> getMusicList() {
        return MusicRepository.getInstance().getMusicList();
    }

    /** Starts the current track from idle, or resumes it when paused. */
    public void play() {
        // Nothing happens while preparing or playing.
        if (isPausing()) {
            resume();
        } else if (isIdle()) {
            play(playPosition);
        }
    }

    public void play(int position) {
        if (context == null) {
            // Not bound yet: the music data was set up with the application context.
            context = com.obrobex.musiclib.application.MusicManager.getInstance().getContext();
        }
        List<MusicItem> list = getMusicList();
        if (list.isEmpty() || context == null) {
            return;
        }
        // An out-of-range index, such as -1 or the list size, falls back to the first track.
        if (position < 0 || position >= list.size()) {
            position = 0;
        }
        playPosition = position;
        MusicItem music = list.get(position);
        // Listeners hear the new track before preparation starts, so they are told even if the
        // data source then fails.
        for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
            l.onMusicChanged(music);
        }
        try {
            // Releasing the old player also stops progress ticks and sets IDLE before the new
            // player is built.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the state has left PREPARING since prepareAsync was called, the prepared
                    // player is not started.
                    if (isPreparing()) {
                        startPlayer();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion always goes through step(1), so SINGLE mode replays the track and
                    // SHUFFLE picks a random one.
                    next();
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
                        l.onBufferingUpdate(percent);
                    }
                }
            });
            mediaPlayer.setDataSource(context, Uri.parse(music.getUri()));
            // State is set before prepareAsync so that onPrepared finds PREPARING.
            state = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
                l.onPlayStopped();
            }
        }
    }

    /** Plays this track, adding it to the play list first when it is not listed. */
    public void playMusic(MusicItem music) {
        MusicRepository.getInstance().add(music);
        List<MusicItem> list = getMusicList();
        // Plays the first entry with the same URI; a track whose URI is null matches none, so
        // nothing plays.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUri() != null && list.get(i).getUri().equals(music.getUri())) {
                play(i);
                return;
            }
        }
    }

    /** Play button: pauses while playing or preparing, otherwise plays. */
    public void playPause() {
        // Preparing leads to a full stop and IDLE, playing leads to a pause, and a paused or idle
        // player plays.
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        // Progress ticks stop while paused; startPlayer posts them again.
        handler.removeCallbacks(progressRunnable);
        for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
            l.onPlayStopped();
        }
    }

    public void resume() {
        if (isPausing()) {
            startPlayer();
        }
    }

    /** Stops and resets the player; play() then starts the current track from the beginning. */
    public void stop() {
        // Stopping while idle sends no second onPlayStopped.
        if (isIdle()) {
            return;
        }
        releasePlayer();
        for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
            l.onPlayStopped();
        }
    }

    public void next() {
        step(1);
    }

    public void prev() {
        step(-1);
    }

    /** Moves by delta in loop mode; shuffle picks any track and single repeats the current one. */
    private void step(int delta) {
        List<MusicItem> list = getMusicList();
        if (list.isEmpty()) {
            return;
        }
        // The mode is read from preferences on every step, so a change applies to the next track.
        switch (PlayMode.fromValue(Preferences.getPlayMode(context))) {
            case SHUFFLE:
                // Shuffle may pick the current index again.
                play(random.nextInt(list.size()));
                break;
            case SINGLE:
                play(playPosition);
                break;
            case LOOP:
            default:
                // Adding the size keeps the left operand non-negative, because Java's % keeps the
                // sign: with 5 tracks at 0, prev gives (0-1+5)%5 = 4, and next from 4 gives
                // (4+1+5)%5 = 0.
                play((playPosition + delta + list.size()) % list.size());
                break;
        }
    }

    /** The current track, or null when the list is empty. */
    public MusicItem getPlayMusic() {
        List<MusicItem> list = getMusicList();
        if (list.isEmpty()) {
            return null;
        }
        if (playPosition < 0 || playPosition >= list.size()) {
            playPosition = 0;
        }
        return list.get(playPosition);
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    /** Same as isPausing. */
    public boolean isPaused() {
        return isPausing();
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    private void startPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        // Removing the callback before posting keeps only one progress loop running.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
            l.onPlayStarted();
        }
    }

    /**
     * The player is set to null even if reset or release throws, and the state always ends IDLE.
     */
    private void releasePlayer() {
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop reschedules itself only while playing, so a pause or stop ends it.
            if (isPlaying() && mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
                    l.onProgressChanged(position);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };
}
