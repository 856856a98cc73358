package com.obrobex.musiclib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.music.player.model.MusicItem;

import com.obrobex.musiclib.service.AudioPlayer;
import com.obrobex.musiclib.service.OnPlayerEventListener;

/**
 * Music on/off button of the workout screens. A tap pauses the music when it plays, stops it while
 * it is being prepared and plays it otherwise; the listener hears the new on/off state, and later
 * the icon follows the player.
 */
public class MusicButton extends ImageView implements View.OnClickListener, OnPlayerEventListener {
    private OnMusicButtonClickListener listener;

    public MusicButton(Context context) {
        this(context, null);
    }

    public MusicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        updateIcon();
    }

    public void setOnMusicButtonClickListener(OnMusicButtonClickListener listener) {
        this.listener = listener;
    }

    private boolean isOn() {
        return AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing();
    }

    private void updateIcon() {
        setImageResource(isOn() ? R.drawable.ic_music : R.drawable.ic_music_off);
    }

    /**
     * The icon and the listener get the state the user asked for, even while the track is still
     * being prepared.
     */
    @Override
    public void onClick(View v) {
        boolean on = !isOn();
        if (on) {
            AudioPlayer.get().play();
        } else {
            AudioPlayer.get().playPause();
        }
        setImageResource(on ? R.drawable.ic_music : R.drawable.ic_music_off);
        if (listener != null) {
            listener.onMusicButtonClick(on);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AudioPlayer.get().addListener(this);
        updateIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        AudioPlayer.get().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMusicChanged(MusicItem music) {
    }

    @Override
    public void onPlayStarted() {
        updateIcon();
    }

    @Override
    public void onPlayStopped() {
        updateIcon();
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    public interface OnMusicButtonClickListener {
        void onMusicButtonClick(boolean on);
    }
}
