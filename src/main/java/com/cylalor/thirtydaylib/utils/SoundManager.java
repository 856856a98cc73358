/*
 * Plays short workout sound effects through a SoundPool shared by a lazily created singleton. init
 * loads five clips into the pool and maps the public sound constants to the pool's sample ids.
 * play looks up that id and scales the volume from the music stream, unless the
 * "close_other_sound" preference is set. release frees both pools and, when singlePool exists,
 * drops the singleton so the next getInstance builds a fresh one.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {

    public static int soundDing = 1;
    public static int soundCountdown = 2;
    public static int soundTick = 3;
    /**
     * Unassigned, so it holds 0, and 0 is the whistle's key in soundIds.
     */
    public static int soundWhistle;
    public static int soundCheer = 4;
    private static SoundManager instance;
    private Context context;
    private SoundPool soundPool;
    private AudioManager audioManager;
    private int streamId = 0;
    /**
     * Maps the public constants above to the sample ids returned by SoundPool.load.
     */
    private Map<Integer, Integer> soundIds;

    private SoundPool singlePool;

    public SoundManager(Context context) {
        init(context);
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored while the
     * instance exists.
     */
    public static synchronized SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Any Exception or Error is printed and swallowed, which can leave later fields null; play
        // checks those fields for null and does nothing in that case.
        try {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            soundIds = new HashMap<>();
            soundIds.put(soundWhistle, soundPool.load(context, app.resources.SoundRes.td_whistle, 1));
            soundIds.put(soundDing, soundPool.load(context, app.resources.SoundRes.td_ding, 1));
            soundIds.put(soundCountdown, soundPool.load(context, app.resources.SoundRes.td_countdown, 1));
            soundIds.put(soundTick, soundPool.load(context, app.resources.SoundRes.td_tick, 1));
            soundIds.put(soundCheer, soundPool.load(context, app.resources.SoundRes.td_cheer, 1));

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            singlePool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void play(int soundId) {
        if (context == null || !SoundPrefs.getBoolean(context, "close_other_sound")) {
            if (soundPool != null) {
                if (soundPool != null && soundIds != null && audioManager != null) {
                    float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Scales to 60% of the current music level; for example, level 5 of 15 gives
                    // 5/15*0.6 = 0.2 for both channels.
                    float volume = streamVolumeCurrent / streamVolumeMax * 0.6F;
                    // Plays at priority 1 with no loop and at normal rate.
                    soundPool.play(soundIds.get(soundId), volume, volume, 1, 0, 1.0F);
                }
            }
        }

    }

    /**
     * Both soundPool and singlePool are released here, and the instance is cleared only when
     * singlePool is non-null.
     */
    public void release() {
        if (null != soundPool) {
            try {
                soundPool.release();
                soundPool = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != singlePool) {
            try {
                singlePool.release();
                instance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
