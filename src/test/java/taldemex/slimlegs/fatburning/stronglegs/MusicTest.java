/*
 * Drives two music paths end to end under Robolectric. The first is the workout screen's music
 * button starting, pausing and switching off the bundled track. The second is the music picker
 * reading songs from a media provider, playing the tapped one and storing it. Both paths share the
 * AudioPlayer singleton and the MusicRepository list, so freshProcess resets them before each
 * test. Playback runs on ShadowMediaPlayer, which can only prepare data sources that were first
 * registered with addMediaInfo. The single test runs the picker steps after the workout music is
 * already switched off, so its later assertions depend on the earlier ones.
 */
package taldemex.slimlegs.fatburning.stronglegs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.activity.BLDoActionActivity;
import com.obrobex.musiclib.activity.MusicActivity;
import com.obrobex.musiclib.service.AudioPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import app.music.ExtraIds;
import app.music.ViewIds;
import app.music.player.helper.MusicRepository;
import app.music.player.model.MusicItem;
import app.player.ui.MusicListAdapter;
import app.player.db.DbManager;
import app.resources.WorkoutManager;
import app.tools.media.music.MusicSettings;
import core.sdk.music.fragment.LocalMusicFragment;

/** Workout music through PlayService and its button; the pick-music screen over the device's songs. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store: audio rows as the media scanner keeps them. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * create(null) opens a database held only in memory, so each provider instance starts
         * empty; the table itself is made in onCreate.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Column names follow MediaStore's audio columns, the same keys addSong fills in.
            db.execSQL("create table audio (_id integer primary key, title text, artist text, album text,"
                    + " duration integer, _display_name text, is_music integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored: every query goes to the one audio table, with projection,
            // selection, arguments and order passed straight through.
            return db.query("audio", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the caller's uri, so each song gets its own content
            // uri; the second insert ends in /2.
            return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void freshProcess() {
        // As PlayService's onCreate does for a new process.
        AudioPlayer.get().init(app);
        // Stopping right after init keeps playback state in the singleton from carrying over
        // between tests.
        AudioPlayer.get().stop();
        // The repository list is a singleton as well; it is cleared so entries from earlier tests
        // do not remain.
        MusicRepository.getInstance().getMusicList().clear();
        BLDoActionActivity.clearState();
    }

    /** Adds a song as the device has it and lets the player decode it; returns its content uri. */
    private Uri addSong(String title, String artist) {
        ContentValues song = new ContentValues();
        song.put("title", title);
        song.put("artist", artist);
        song.put("album", "Road");
        song.put("duration", 200000);
        song.put("_display_name", title + ".mp3");
        song.put("is_music", 1);
        Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        // Registers the uri's data source with a 200000 ms duration and no preparation delay, so
        // the shadowed player has media info to prepare from and does so at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(200000, 0));
        return uri;
    }

    @Test
    public void workoutMusicPlaysAndItsButtonPausesAndStoresThenPickedSongPlaysAndIsKept() {
        // Raw-resource uri of the bundled workout track; its media info gives a 168000 ms duration
        // and a 1000 ms preparation delay, which keeps the player preparing until the looper is
        // advanced by a second.
        Uri featured = Uri.parse("android.resource://" + app.getPackageName() + "/" + ExtraIds.featured2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, featured), new ShadowMediaPlayer.MediaInfo(168000, 1000));
        WorkoutManager manager = WorkoutManager.getInstance(app);
        // Starts the workout with the exercises of the first plan read from the assets, as a
        // non-stretch session.
        Intent start = new Intent(app, BLDoActionActivity.class)
                .putExtra(BLDoActionActivity.EXTRA_ACTION_LIST, manager.loadPlanFromAssets(manager.bodyImagePaths[0][0]).get(0).exercises)
                .putExtra(BLDoActionActivity.EXTRA_IS_STRETCH, false);
        BLDoActionActivity workout = Robolectric.buildActivity(BLDoActionActivity.class, start).setup().get();
        // Only the pending main-looper tasks run here, not the 1000 ms delay, so the track is
        // expected to still be preparing.
        ShadowLooper.idleMainLooper();
        // Turned off while the track is still being prepared, it stays off; on again, it plays.
        assertTrue(AudioPlayer.get().isPreparing());
        workout.findViewById(R.id.btn_music).performClick();
        // One second passes the preparation delay, so a track that was still wanted would be
        // playing by now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(AudioPlayer.get().isPlaying());
        workout.findViewById(R.id.btn_music).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("Gym club 2", AudioPlayer.get().getPlayMusic().getTitle());

        // A tap while playing pauses the track and also stores the choice: MusicSettings reads
        // disabled afterwards.
        workout.findViewById(R.id.btn_music).performClick();
        assertFalse(AudioPlayer.get().isPlaying());
        assertFalse(MusicSettings.isEnabled(app));

        // DeviceMedia is registered only at this point, so none of the workout steps above could
        // see it.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        addSong("Morning Run", "Ana");
        Uri second = addSong("Night Drive", "Ben");
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, new Intent(app, MusicActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        music.findViewById(ViewIds.tv_local_music).performClick();
        ShadowLooper.idleMainLooper();
        // The local tab's fragment has a ListView as its root view; the loop takes it from
        // whichever attached fragment is a LocalMusicFragment, and leaves null if there is none.
        ListView songs = null;
        for (Fragment f : music.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocalMusicFragment) {
                songs = (ListView) f.getView();
            }
        }
        // populateItems lays out the rows, so the count check and the item click act on real child
        // views.
        shadowOf(songs).populateItems();
        assertEquals(2, songs.getAdapter().getCount());
        // Position 1 is the second song; the title check below expects Night Drive.
        shadowOf(songs).performItemClick(1);
        ShadowLooper.idleMainLooper();

        assertTrue(AudioPlayer.get().isPlaying());
        assertEquals("Night Drive", ((TextView) music.findViewById(ViewIds.tv_play_controller_title)).getText().toString());
        // Scans every saved MusicItem for the second song's uri string, so the pick must have been
        // stored and not only played.
        boolean kept = false;
        for (MusicItem item : DbManager.getInstance().getDao(app).loadAll()) {
            kept |= second.toString().equals(item.getUri());
        }
        assertTrue(kept);
        // A list of the play list marks the row that plays.
        ListView playList = new ListView(music);
        // Builds a list over the player's play list to check how the adapter marks rows, separate
        // from any list on screen.
        playList.setAdapter(new MusicListAdapter(AudioPlayer.get().getMusicList()));
        // Gets the row for the player's current play position, with no recycled view.
        View playing = playList.getAdapter().getView(AudioPlayer.get().getPlayPosition(), null, playList);
        assertEquals(View.VISIBLE, playing.findViewById(ViewIds.v_playing).getVisibility());
    }
}
