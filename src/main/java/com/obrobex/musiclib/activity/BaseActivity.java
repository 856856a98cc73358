package com.obrobex.musiclib.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.obrobex.musiclib.service.PlayService;

/**
 * Base of the music lib screens. It binds PlayService and calls init() once the service is
 * connected, so subclasses set their content in onCreate and use the player from init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ServiceConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connection = new PlayServiceConnection();
        bindService(new Intent(this, PlayService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** Runs once PlayService is bound. */
    protected abstract void init();

    @Override
    protected void onDestroy() {
        if (connection != null) {
            unbindService(connection);
            connection = null;
        }
        super.onDestroy();
    }

    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!isFinishing()) {
                init();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
