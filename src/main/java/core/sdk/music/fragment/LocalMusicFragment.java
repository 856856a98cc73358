/*
 * Lists the device's music files from MediaStore and plays the tapped one through AudioPlayer.
 * onCreateView attaches an adapter over the still empty items, then loads at once if the read
 * permission is held, or asks for it and loads in onRequestPermissionsResult once it is granted.
 * loadMusic refills items in place, so the adapter keeps its list and only needs
 * notifyDataSetChanged. The first visible row is saved and restored as in the featured tab.
 */
package core.sdk.music.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.music.player.model.MusicItem;
import app.player.ui.MusicListAdapter;

import com.obrobex.musiclib.service.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the audio files on the device (MediaStore). The read permission is asked for when the tab
 * is created; a row tap plays that track.
 */
public class LocalMusicFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String KEY_POSITION = "local_music_position";
    /**
     * onRequestPermissionsResult matches this code to act only on its own request.
     */
    private static final int REQUEST_READ_AUDIO = 101;
    private ListView listView;
    private MusicListAdapter adapter;
    /**
     * Owned by this fragment and shared with the adapter; it is never replaced, only cleared and
     * refilled.
     */
    private final List<MusicItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new MusicListAdapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (ContextCompat.checkSelfPermission(inflater.getContext(), readPermission()) == PackageManager.PERMISSION_GRANTED) {
            loadMusic();
        } else {
            requestPermissions(new String[]{readPermission()}, REQUEST_READ_AUDIO);
        }
        return listView;
    }

    private static String readPermission() {
        // API 33 and later use the audio-only media permission; older versions need the storage
        // read permission.
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_AUDIO" : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied request or an empty result array leaves the list empty.
        if (requestCode == REQUEST_READ_AUDIO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMusic();
        }
    }

    private void loadMusic() {
        // Clearing first keeps a second load from doubling the rows.
        items.clear();
        // The loop below reads these columns by index, so their order here must match indexes 0 to
        // 5.
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                MusicItem item = new MusicItem();
                item.setTitle(cursor.getString(1));
                item.setArtist(cursor.getString(2));
                item.setAlbum(cursor.getString(3));
                item.setPosition(0L);
                item.setDuration(cursor.getLong(4));
                // The row id becomes a content URI, for example id 42 gives the collection URI
                // plus "/42"; playMusic matches tracks by this string and AudioPlayer parses it as
                // the data source.
                item.setUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build().toString());
                item.setDisplayName(cursor.getString(5));
                items.add(item);
            }
        } catch (Exception e) {
            // A failed query keeps the rows read so far, and finally still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after a failure too, so the list shows whatever was read.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // items is the adapter's list, so the position indexes the tapped row.
        AudioPlayer.get().playMusic(items.get(position));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (listView != null) {
            outState.putInt(KEY_POSITION, listView.getFirstVisiblePosition());
        }
    }

    /** Scrolls back to the row saved by onSaveInstanceState. */
    public void restoreState(Bundle savedState) {
        if (listView != null && savedState != null) {
            listView.setSelection(savedState.getInt(KEY_POSITION));
        }
    }
}
