package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import app.tools.media.music.MusicSettings;

public class NetworkChecker {
    /**
     * Reads the workout-music switch: in half-speed mode the half-speed music setting, otherwise
     * the normal one.
     */
    public static boolean isMusicEnabled(Context context, boolean halfSpeed){
        if(halfSpeed){
            return MusicSettings.isEnabledInHalfSpeed(context);
        }else{
            return MusicSettings.isEnabled(context);
        }
    }
};
