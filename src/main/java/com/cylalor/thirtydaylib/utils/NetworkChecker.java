package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import app.network.util.connectivity.ConnectivityChecker;

public class NetworkChecker {
    /**
     * checkOnline asks for actual reachability; otherwise only an available network is required.
     */
    public static boolean isConnected(Context context, boolean checkOnline){
        if(checkOnline){
            return ConnectivityChecker.isOnline(context);
        }else{
            return ConnectivityChecker.isNetworkAvailable(context);
        }
    }
};
