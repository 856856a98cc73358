/*
 * Application subclass that, at process start, initializes the music data singleton, the
 * foreground observer and the database, then starts the playback service.
 */
package com.obrobex.musiclib.application;

import android.app.Application;
import android.content.Intent;

import app.player.db.DbManager;
import com.obrobex.musiclib.service.PlayService;

/**
 * 播放器 Application 单例
 *
 */

public class MusicApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MusicManager.getInstance().init(this);//播放器 MusicManager 单例
        ForegroundObserver.init(this);//播放器 application 生命周期

        DbManager.getInstance().initDatabase(this);
        //创建播放服务
        Intent startIntent = new Intent(this, PlayService.class);
        // Runs last, after all three initializations above have completed.
        startService(startIntent);
    }
}
