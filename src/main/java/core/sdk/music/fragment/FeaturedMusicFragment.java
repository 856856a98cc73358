/*
 * Shows MusicManager's built-in tracks in a plain ListView and plays the tapped one through
 * AudioPlayer.playMusic, which adds it to the play list first. The first visible row is saved with
 * the instance state, and the host calls restoreState after the view exists to scroll back.
 */
package core.sdk.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.music.player.model.MusicItem;
import app.player.ui.MusicListAdapter;

import com.obrobex.musiclib.service.AudioPlayer;

import java.util.List;

/**
 * Tab of the built-in tracks (musiclib MusicManager's list). A row tap plays that track.
 */
public class FeaturedMusicFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String KEY_POSITION = "featured_music_position";
    private ListView listView;
    private List<MusicItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        // The adapter and onItemClick share this one list, so a row position maps directly to its
        // item.
        items = com.obrobex.musiclib.application.MusicManager.getInstance().getMusicItems();
        listView.setAdapter(new MusicListAdapter(items));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AudioPlayer.get().playMusic(items.get(position));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (listView != null) {
            // Only the first visible row is kept, not the pixel offset inside it.
            outState.putInt(KEY_POSITION, listView.getFirstVisiblePosition());
        }
    }

    /** Scrolls back to the row saved by onSaveInstanceState. */
    public void restoreState(Bundle savedState) {
        if (listView != null && savedState != null) {
            // A bundle without the key gives 0, the top row.
            listView.setSelection(savedState.getInt(KEY_POSITION));
        }
    }
}
