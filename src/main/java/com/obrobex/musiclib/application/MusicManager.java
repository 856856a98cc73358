/*
 * Process-wide holder of the application context, a main and a secondary music item list, and an
 * activity list. init must run first: it stores the application context, initializes ContextHelper
 * and MusicRepository, then builds the main list, and loadMusicItems reads that stored context for
 * the package name. Each built item is also added to MusicRepository.
 */
package com.obrobex.musiclib.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.music.ExtraIds;
import app.music.player.model.MusicItem;
import app.music.player.helper.ContextHelper;
import app.music.player.helper.MusicRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * app 数据 单例
 */
public class MusicManager {
    /**
     * Holder idiom: the JVM creates the instance once, lazily, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static MusicManager instance = new MusicManager();
    }

    private Context context;

    private final List<MusicItem> secondaryMusicItems = new ArrayList<>();
    private final List<MusicItem> musicItems = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();


    public static MusicManager getInstance() {
        return SingletonHolder.instance;
    }

    public Context getContext() {
        return context;
    }

    public List<MusicItem> getMusicItems() {
        return musicItems;
    }

    public List<MusicItem> getSecondaryMusicItems() {
        return secondaryMusicItems;
    }


    public void loadMusicItems() {
        // Clearing first makes repeated calls replace the list instead of appending duplicates.
        getInstance().getMusicItems().clear();

        String[] featureNames = {"Gym club 2"};
        long[] featureDurations = {  168000
        };

        StringBuilder stringBuilder = new StringBuilder("android.resource://");
        stringBuilder.append(getContext().getPackageName());
        stringBuilder.append("/");
        String prefix = stringBuilder.toString();
        String[] featureUris = {
               prefix + ExtraIds.featured2,
        };

        // The three arrays are indexed in parallel, so featureNames, featureDurations and
        // featureUris must have equal length.
        for (int i = 0; i < featureNames.length; i++) {
            String featureName = featureNames[i];
            String displayName = featureNames[i];

            MusicItem musicItem = new MusicItem();
            musicItem.setId(0);
            musicItem.setTitle(featureName);
            musicItem.setArtist("");
            musicItem.setAlbum("");
            musicItem.setPosition(0L);
            musicItem.setDuration(featureDurations[i]);
            musicItem.setUri(featureUris[i]);
            musicItem.setDisplayName(displayName);

            if (++i <= 20) { //限制系统数据 20 首
                MusicRepository.getInstance().add(musicItem);
            }
            getInstance().getMusicItems().add(musicItem);
        }
    }

    private MusicManager() {
    }

    public void init(Application application) {
        this.context = application.getApplicationContext();
        ContextHelper.init(context);
        MusicRepository.getInstance().init(context);
        loadMusicItems();
    }
}
