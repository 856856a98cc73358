package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import app.tools.media.music.MusicSettings;

public class NetworkChecker {
    /**
     * Despite the name, this reads the workout-music switch: checkOnline (half-speed mode) reads
     * the half-speed music setting, otherwise the normal one.
     */
    public static boolean isConnected(Context context, boolean checkOnline){
        if(checkOnline){
            return MusicSettings.isEnabledInHalfSpeed(context);
        }else{
            return MusicSettings.isEnabled(context);
        }
    }
};
