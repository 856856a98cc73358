/*
 * Binds a row of playback controls to the shared AudioPlayer: taps on play, next and previous go
 * straight to the player, while the loop and shuffle buttons rotate the stored play mode. As an
 * OnPlayerEventListener it takes player callbacks that update the title text and the play button's
 * selected state. The play mode lives in Preferences and is shown as the loop button's image
 * level, so every mode change writes both the stored value and the icon.
 */
package app.player.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrobex.musiclib.service.AudioPlayer;
import com.obrobex.musiclib.service.OnPlayerEventListener;

import app.music.StringIds;
import app.music.ViewIds;
import app.player.mode.PlayMode;
import app.music.player.model.MusicItem;
import app.music.player.util.Preferences;
import com.cylalor.thirtydaylib.utils.ToastUtils;

public class PlayControllerView implements View.OnClickListener, OnPlayerEventListener {

    private TextView titleView;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView prevButton;
    private ImageView loopButton;
    private ImageView shuffleButton;
    /**
     * Kept for reading and saving the play-mode preference and for resolving toast text.
     */
    private Context context;

    public PlayControllerView(Context context, View root) {
        this.context = context;
        titleView = (TextView) root.findViewById(ViewIds.tv_play_controller_title);
        playButton = (ImageView) root.findViewById(ViewIds.iv_play_controller_play);
        nextButton = (ImageView) root.findViewById(ViewIds.iv_play_controller_next);
        prevButton = (ImageView) root.findViewById(ViewIds.iv_play_controller_prev);
        loopButton = (ImageView) root.findViewById(ViewIds.iv_play_controller_mode_loop);
        shuffleButton = (ImageView) root.findViewById(ViewIds.iv_play_controller_mode_shuffle);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        loopButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        // Seeds the title and play state from the track the player already holds, so the view is
        // current without waiting for a callback; a null track leaves the title as inflated.
        onMusicChanged(AudioPlayer.get().getPlayMusic());
        loopButton.setImageLevel(Preferences.getPlayMode(context));
    }

    // cycles LOOP -> SHUFFLE -> SINGLE -> LOOP and stores the new mode
    private void switchPlayMode() {
        // fromValue turns any stored number other than 1 or 2 into LOOP, so an unset or unknown
        // preference restarts the cycle; for example, a stored 1 (SHUFFLE) becomes SINGLE, 2 is
        // saved and the icon moves to level 2.
        PlayMode mode = PlayMode.fromValue(Preferences.getPlayMode(context));
        switch (mode) {
            case LOOP:
                mode = PlayMode.SHUFFLE;
                ToastUtils.show(context, context.getString(StringIds.mode_shuffle));
                break;
            case SHUFFLE:
                mode = PlayMode.SINGLE;
                ToastUtils.show(context, context.getString(StringIds.mode_one));
                break;
            case SINGLE:
                mode = PlayMode.LOOP;
                ToastUtils.show(context, context.getString(StringIds.mode_loop));
                break;
        }
        Preferences.savePlayMode(context, mode.getValue());
        loopButton.setImageLevel(mode.getValue());
    }

    @Override
    public void onMusicChanged(MusicItem music) {
        if (music == null) {
            return;
        }
        titleView.setText(music.getTitle());
        // Counts a track that is still preparing as playing, so the button shows its playing state
        // as soon as a new track is chosen rather than only once sound starts.
        playButton.setSelected(AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing());
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPlayStopped() {
        playButton.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // The loop and shuffle buttons both switch the play mode.
        int viewId = v.getId();
        if (viewId == ViewIds.iv_play_controller_play) {
            AudioPlayer.get().playPause();
        } else if (viewId == ViewIds.iv_play_controller_next) {
            AudioPlayer.get().next();
        } else if (viewId == ViewIds.iv_play_controller_prev) {
            AudioPlayer.get().prev();
        } else if (viewId == ViewIds.iv_play_controller_mode_loop
                || viewId == ViewIds.iv_play_controller_mode_shuffle) {
            switchPlayMode();
        }
    }

    @Override
    public void onPlayStarted() {
        playButton.setSelected(true);
    }

}
