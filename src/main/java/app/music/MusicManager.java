package app.music;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.player.db.DbManager;
import app.player.state.PlayState;

import com.obrobex.musiclib.service.PlayService;

/**
 * Lazily created singleton that initialises the music library and its database, then binds to
 * PlayService and calls ReadyListener.onReady once the binding connects. stop sends a stop
 * command, stops the service and unbinds the connection saved by start. setVerbose only flips a
 * static flag on PlayState.
 */
public class MusicManager {

    private static MusicManager instance;
    private ServiceConnection connection;
    private ReadyListener listener;

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }

        return instance;
    }

    /**
     * Library and database are set up before binding, so both are ready when onReady fires; each
     * call replaces the stored listener.
     */
    public void start(Application application, ReadyListener listener) {
        this.listener = listener;
        com.obrobex.musiclib.application.MusicManager.getInstance().init(application);
        DbManager.getInstance().initDatabase(application);
        Intent intent = new Intent(application, PlayService.class);
        connection = new PlayServiceConnection();
        application.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void stop(Application application) {
        // A failed stop command or stopService is printed and does not prevent the unbind below.
        try {
            PlayService.startCommand(application, "com.obrobex.musiclib.ACTION_STOP");
            application.stopService(new Intent(application, PlayService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when start never ran or stop already ran, so a repeat stop skips unbinding.
        if (connection != null) {
            application.unbindService(connection);
            connection = null;
        }
    }

    public void setVerbose(boolean verbose) {
        PlayState.enabled = verbose;
    }

    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Called only on connection; a disconnect is logged and the listener is not told.
            if (listener != null) {
                listener.onReady();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e(PlayServiceConnection.class.getSimpleName(), "service disconnected");
        }
    }

    public interface ReadyListener {
        void onReady();
    }
}
